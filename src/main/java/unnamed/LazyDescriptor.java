/*
 * Acts as a PrimitiveType whose real descriptor is built by a callback only when first needed.
 * Every query is passed through getDelegate to that descriptor, so its construction is deferred
 * until one of these methods is called.
 */
package unnamed;

import java.util.List;

public final class LazyDescriptor implements PrimitiveType {
    public final NotificationChannels lazyDelegate;

    public LazyDescriptor(Callback callback) {
        // Kotlin's lazy runs the callback at most once and caches its result for every later call.
        this.lazyDelegate = kotlin.LazyKt.lazy(callback);
    }

    public final PrimitiveType getDelegate() {
        // The first call here runs the callback, and any later call reuses the same descriptor.
        return (PrimitiveType) this.lazyDelegate.getValue();
    }

    @Override
    public final String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override
    public final int getElementIndex(String str) {
        // A null name is rejected here before the delegate is built or asked.
        Intrinsics.checkNotNullParameter(str, "name");
        return getDelegate().getElementIndex(str);
    }

    @Override
    public final ConfigurableBase getKind() {
        return getDelegate().getKind();
    }

    @Override
    public final int getElementsCount() {
        return getDelegate().getElementsCount();
    }

    @Override
    public final String getElementName(int i) {
        return getDelegate().getElementName(i);
    }

    @Override
    public final List getElementAnnotations(int i) {
        return getDelegate().getElementAnnotations(i);
    }

    @Override
    public final PrimitiveType getElementDescriptor(int i) {
        return getDelegate().getElementDescriptor(i);
    }

    @Override
    public final boolean isElementOptional(int i) {
        return getDelegate().isElementOptional(i);
    }
}
