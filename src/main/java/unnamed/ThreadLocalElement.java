/*
 * A coroutine context element that puts a value into a ThreadLocal while the coroutine runs and
 * restores the previous value afterwards. Its key wraps the ThreadLocal, and lookup and removal
 * match by that key. fold and plus use the helpers in Preconditions3.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ThreadLocalElement implements ContextElement {

    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadLocalKey key;

    public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    public ContextKey getKey() {
        return key;
    }

    /**
     * Returns the value it replaced. That value must later be passed to setValue, or the thread
     * keeps this element's value.
     */
    public Object updateThreadContext(CoroutineContext context) {
        ThreadLocal threadLocal = this.threadLocal;
        Object oldValue = threadLocal.get();
        threadLocal.set(value);
        return oldValue;
    }

    /**
     * Restores the state that updateThreadContext returned.
     */
    public void setValue(Object oldState) {
        threadLocal.set(oldState);
    }

    public Object fold(Object initial, ActionFunction2 operation) {
        return Preconditions3.fold(this, initial, operation);
    }

    public ContextElement get(ContextKey key) {
        if (this.key.equals(key)) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        // Removing this element's own key leaves an empty context; any other key leaves the
        // element in place.
        return this.key.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Preconditions3.plus(context, this);
    }

    public String toString() {
        return "ThreadLocal(value=" + value + ", threadLocal = " + threadLocal + ")";
    }
}
