package unnamed;

/**
 * Decodes a source object that handles reports as accepted.
 */
public interface SourceDecoder {
    DecodeResult decode(Object obj, int i, int i2, DecodeOptions decodeOptions);

    boolean handles(Object obj);
}
