/*
 * An ab3 whose n names it "path"; fieldPath starts null and is public.
 */
package unnamed;

public final class PathFieldFilter extends ab3 {

    public sr fieldPath;

    @Override
    public final String n() {
        return "path";
    }
}
