/*
 * Stateless encoder that writes a SimpleContentSource's content under the "content" field key of a
 * ValueEncoderContext; any other source or context type fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ContentFieldEncoder implements Encoder {
    public static final ContentFieldEncoder INSTANCE = new ContentFieldEncoder();
    public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

    @Override
    public final void encode(Object source, Object context) throws IOException {
        ((ValueEncoderContext) context).add(CONTENT_KEY, ((SimpleContentSource) source).content);
    }
}
