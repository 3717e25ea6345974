/*
 * Immutable pair of a name and a ValueData value.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final ValueData value;

    public NamedValue(String str, ValueData valueData) {
        this.name = str;
        this.value = valueData;
    }
}
