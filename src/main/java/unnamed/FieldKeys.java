/*
 * Holds one shared JsonOptions built from the three keys nm, hd and it.
 */
package unnamed;

public abstract class FieldKeys {
    public static final JsonOptions KEYS = JsonOptions.of("nm", "hd", "it");
}
