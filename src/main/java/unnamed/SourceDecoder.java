/*
 * Decodes a source into a DecodeResult at a requested width and height. handles says whether this
 * decoder accepts a given source.
 */
package unnamed;

public interface SourceDecoder {
    DecodeResult decode(Object source, int width, int height, DecodeOptions decodeOptions);

    boolean handles(Object source);
}
