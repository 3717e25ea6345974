/*
 * Wraps a serial descriptor to describe the nullable form of the same type. Element queries, kind,
 * annotations and inline status are forwarded to the wrapped descriptor, but the wrapper always
 * reports itself nullable and adds '?' to the serial name. Equality and hashing depend only on the
 * wrapped descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableDescriptor implements SerialDescriptor, NullableMarker {
    public final SerialDescriptor original;
    public final String serialName;
    public final Set childNames;

    public NullableDescriptor(SerialDescriptor serialDescriptor) {
        ArgChecks.checkNotNullParameter(serialDescriptor, "original");
        this.original = serialDescriptor;
        // For example, an original named "Foo" gives "Foo?".
        this.serialName = serialDescriptor.getSerialName() + '?';
        // Computed once here from the original and then returned by getSerialNames on every call.
        this.childNames = DescriptorUtils.cachedSerialNames(serialDescriptor);
    }

    @Override
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getSerialNames() {
        return this.childNames;
    }

    @Override
    public final boolean isNullable() {
        // Always true, whatever the wrapped descriptor reports.
        return true;
    }

    @Override
    public final int getElementIndex(String name) {
        ArgChecks.checkNotNullParameter(name, "name");
        return this.original.getElementIndex(name);
    }

    @Override
    public final PriceFormatKt getKind() {
        return this.original.getKind();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullableDescriptor)) {
            return false;
        }
        // Two wrappers are equal when their originals are; a wrapper never equals its own
        // original, because the instanceof check fails for it.
        return ArgChecks.areEqual(this.original, ((NullableDescriptor) other).original);
    }

    @Override
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public final String getElementName(int index) {
        return this.original.getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override
    public final int hashCode() {
        // The original's hash times 31; e.g. an original hash of 7 gives 217.
        return this.original.hashCode() * 31;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override
    public final boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override
    public final String toString() {
        // Built from the original's toString rather than from serialName, so the two strings can
        // differ.
        return this.original + "?";
    }
}
