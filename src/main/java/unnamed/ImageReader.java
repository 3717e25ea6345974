/*
 * Declares the reads an image header parser makes on its source: int, short and byte-run reads
 * that throw an end-of-file exception, and skip by length.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

public interface ImageReader {
    int readInt() throws DefaultImageHeaderParser$Reader$EndOfFileException;

    short readShort() throws DefaultImageHeaderParser$Reader$EndOfFileException;

    long skip(long length);

    int readBytes(int byteCount, byte[] buffer) throws DefaultImageHeaderParser$Reader$EndOfFileException;
}
