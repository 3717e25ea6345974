/*
 * Looks up entries by string key and reports an enabled flag.
 */
package unnamed;

public interface ItemStore {
    StoreEntry lookupEntry(String key);
    public boolean isEnabled();
}
