/*
 * Value object describing a binary image by name, optional uuid, base address and size, with
 * equality, hashing and a readable string all built from those four fields.
 */
package unnamed;

public final class BinaryImage extends AbstractBinaryImage {

    public final long baseAddress;

    public final long size;

    public final String name;

    public final String uuid;

    /**
     * The argument order differs from the field order: name and uuid come first, then the two
     * longs; uuid may be null, but name is dereferenced in equals and hashCode.
     */
    public BinaryImage(String name, String uuid, long baseAddress, long size) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Address, size and name are compared directly; two null uuids count as equal, while a
        // null and a non-null uuid count as different.
        if (obj instanceof AbstractBinaryImage) {
            BinaryImage binaryImage = (BinaryImage) obj;
            String uuid = this.uuid;
            String otherUuid = binaryImage.uuid;
            return this.baseAddress == binaryImage.baseAddress && this.size == binaryImage.size && this.name.equals(binaryImage.name) && (uuid != null ? uuid.equals(otherUuid) : otherUuid == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long baseAddress = this.baseAddress;
        long size = this.size;
        // Each long is folded to an int by XORing its high and low halves, e.g. 0x100000002
        // becomes 2 ^ 1 = 3, and the fields are then mixed with the multiplier 1000003; a null
        // uuid adds 0.
        int hashCode = ((((((((int) (baseAddress ^ (baseAddress >>> 32))) ^ 1000003) * 1000003) ^ ((int) (size ^ (size >>> 32)))) * 1000003) ^ this.name.hashCode()) * 1000003);
        String uuid = this.uuid;
        return hashCode ^ (uuid == null ? 0 : uuid.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BinaryImage{baseAddress=");
        sb.append(this.baseAddress);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uuid=");
        return ToStringBuilderHelper.appendStringAndBuild(this.uuid, "}", sb);
    }
}
