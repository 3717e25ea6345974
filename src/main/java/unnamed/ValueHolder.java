/*
 * Plain mutable holder for a payload with size, time and mode.
 */
package unnamed;

public final class ValueHolder
{
    public Object payload;
    public int size;
    public long timeMillis;
    public int mode;
}
