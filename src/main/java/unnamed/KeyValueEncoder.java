package unnamed;

import java.io.IOException;

/**
 * Writes a map entry as two named fields, "key" first and then "value", into an encoder output.
 */
public final class KeyValueEncoder implements ValueEncoder {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final EncodedField KEY_DESCRIPTOR = EncodedField.of("key");
    public static final EncodedField VALUE_DESCRIPTOR = EncodedField.of("value");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MapEntry mapEntry = (MapEntry) obj;
        EncoderOutput encoderOutput = (EncoderOutput) obj2;
        // Only SimpleMapEntry is handled; any other MapEntry type throws ClassCastException here.
        SimpleMapEntry simpleMapEntry = (SimpleMapEntry) mapEntry;
        String key = simpleMapEntry.key;
        encoderOutput.add(KEY_DESCRIPTOR, key);
        encoderOutput.add(VALUE_DESCRIPTOR, simpleMapEntry.value);
    }
}
