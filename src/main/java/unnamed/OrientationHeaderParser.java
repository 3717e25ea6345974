/*
 * Gives Glide image orientation and nothing else. The type is always UNKNOWN and alpha is always
 * false, while orientation is read from the stream by StreamOrientationReader. The ByteBuffer
 * overload wraps the buffer as a stream and reuses the stream path.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class OrientationHeaderParser implements ImageHeaderParser {

    @Override
    public ImageHeaderParser$ImageType getType(InputStream is) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public boolean hasAlpha(InputStream is, ArrayPool byteArrayPool) {
        return false;
    }

    @Override
    public boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
        return false;
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) {
        final int orientation = new StreamOrientationReader(is).getOrientation();
        // A reader result of zero becomes -1, Glide's value for an unknown orientation.
        return orientation != 0 ? orientation : -1;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
        AtomicReference local = ByteBufferCache.reference;
        return getOrientation(new ByteBufferInputStream(byteBuffer), byteArrayPool);
    }
}
