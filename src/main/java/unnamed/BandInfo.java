/*
 * Immutable value holding a label, a color hex string and a message, with equality, hashing and a
 * text form all built from those three fields.
 */
package unnamed;

public final class BandInfo {

    public final String label;

    public final String colorHex;

    public final String message;

    public BandInfo(String label, String colorHex, String message) {
        this.label = label;
        this.colorHex = colorHex;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BandInfo)) {
            return false;
        }
        BandInfo bandInfo = (BandInfo) obj;
        // Each field pair is compared with null-tolerant equality, so two instances match when
        // every pair is both null or equal.
        return Intrinsics.areEqual(this.label, bandInfo.label) && Intrinsics.areEqual(this.colorHex, bandInfo.colorHex) && Intrinsics.areEqual(this.message, bandInfo.message);
    }

    @Override
    public final int hashCode() {
        // All three fields feed the hash, the same fields equals compares, so equal instances give
        // equal codes.
        int combined = BundleUtils2.hashCombine(this.label.hashCode() * 31, 31, this.colorHex);
        return this.message.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // The text form lists the fields in order: label, colorHex, then message.
        StringBuilder builder = BundleUtils2.buildPrefix("EhsBandInfo(label=", this.label, ", colorHex=", this.colorHex, ", message=");
        builder.append(this.message);
        builder.append(")");
        return builder.toString();
    }
}
