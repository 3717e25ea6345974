/*
 * Incomplete job state that always reports itself active, returns itself from getSelf and returns
 * false from h.
 */
package unnamed;

public final class AlwaysActiveJob extends kotlinx.coroutines.internal.a implements IncompleteState {
    @Override
    public final AlwaysActiveJob getSelf() {
        return this;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
