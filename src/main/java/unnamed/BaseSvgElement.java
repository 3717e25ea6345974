/*
 * Base for SVG elements that carry optional id, flag, style and child-list fields, all null until
 * filled in; toString delegates to describe() from XmlNode.
 */
package unnamed;

import com.caverock.androidsvg.j;

import java.util.ArrayList;

public abstract class BaseSvgElement extends XmlNode {
    public String identifier = null;
    public Boolean flag = null;
    public j baseStyle = null;
    public j style = null;
    public ArrayList items = null;

    @Override
    public final String toString() {
        return describe();
    }
}
