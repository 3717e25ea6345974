/*
 * Value type pairing a width with a height; ZERO uses the default dimension for both sides.
 */
package unnamed;

public final class ImageSize {
    public final ArgumentChecksKt width;
    public final ArgumentChecksKt height;
    public static final ImageSize ZERO = new ImageSize(DefaultDimension.INSTANCE, DefaultDimension.INSTANCE);

    public ImageSize(ArgumentChecksKt width, ArgumentChecksKt height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize other = (ImageSize) obj;
        return ChecksKt.areEqual(this.width, other.width) && ChecksKt.areEqual(this.height, other.height);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the width hash plus the height hash, so swapping width and height
        // usually changes the result.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text starts with Size rather than the class name.
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
