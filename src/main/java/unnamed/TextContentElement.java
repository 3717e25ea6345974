/*
 * Accepts only ic3 children into the list i; any other node makes e throw SVGParseException naming
 * that node.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

public abstract class TextContentElement extends tb3 {
    @Override
    public final void e(yb3 node) throws SVGParseException {
        if (!(node instanceof ic3)) {
            throw new SVGParseException("Text content elements cannot contain " + node + " elements.");
        }
        this.i.add(node);
    }
}
