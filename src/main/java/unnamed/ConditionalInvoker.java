/*
 * Callback whose invoke result depends on kind: 0 returns UnitResult.INSTANCE, any other value
 * returns a Boolean, true unless owner.a.m() is true and owner.a.p() is false.
 */
package unnamed;

public final class ConditionalInvoker implements Callback {
    public final int kind;
    public final androidx.room.a owner;

    public ConditionalInvoker(androidx.room.a owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UnitResult.INSTANCE;
            default: {
                androidx.room.a owner = this.owner;
                return Boolean.valueOf(!owner.a.m() || owner.a.p());
            }
        }
    }
}
