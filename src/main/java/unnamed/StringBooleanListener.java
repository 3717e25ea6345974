/*
 * Callback that receives a string together with a boolean.
 */
package unnamed;

public interface StringBooleanListener {
    void onValueChanged(String str, boolean z);
}
