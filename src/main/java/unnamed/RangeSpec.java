/*
 * Immutable record of a name and three ints. When built without the fourth value, extra is -1.
 */
package unnamed;

public final class RangeSpec
{
    public final String name;
    public final int id;
    public final int count;
    public final int extra;
    
    public RangeSpec(final String name, final int id, final int count) {
        this.name = name;
        this.id = id;
        this.count = count;
        // -1 is what the three-argument constructor stores in place of a given extra value.
        this.extra = -1;
    }
    
    public RangeSpec(final String name, final int id, final int count, final int extra) {
        this.name = name;
        this.id = id;
        this.count = count;
        this.extra = extra;
    }
}
