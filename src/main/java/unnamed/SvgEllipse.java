/*
 * Holds an ellipse's centre and radii in four fields, and transform returns its element name,
 * "ellipse".
 */
package unnamed;

public final class SvgEllipse extends TransformableSelection {
    public com.caverock.androidsvg.i cx;
    public com.caverock.androidsvg.i cy;
    public com.caverock.androidsvg.i rx;
    public com.caverock.androidsvg.i ry;

    @Override
    public final String transform() {
        return "ellipse";
    }

}
