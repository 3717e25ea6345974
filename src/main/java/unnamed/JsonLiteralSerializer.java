/*
 * Reads and writes JsonLiteral values. Decoding accepts only a literal element, and encoding picks
 * the first form that the literal's text parses as, with a plain string as the fallback.
 */
package unnamed;

public final class JsonLiteralSerializer implements KSerializer {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final NamedSerialDescriptor descriptor = MessageDigestAlgorithm.buildDescriptor("kotlinx.serialization.json.JsonLiteral");

    @Override
    public final Object deserialize(Decoder decoder) {
        // Any other element, such as an object or an array, reaches the error below, whose message
        // names the element's class.
        JsonElement element = JsonCodecs.asJsonDecoder(decoder).decodeJsonElement();
        if (element instanceof JsonLiteral) {
            return (JsonLiteral) element;
        }
        throw AppUtils.jsonDecodingErrorAt(-1, element.toString(), "Unexpected JSON element, expected JsonLiteral, had " + ReflectionFactory.getOrCreateKotlinClass(element.getClass()));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Boolean bool;
        JsonLiteral value2 = (JsonLiteral) value;
        ArgChecks.checkNotNullParameter(encoder, "encoder");
        ArgChecks.checkNotNullParameter(value2, "value");
        String content = value2.content;
        JsonCodecs.verifyEncoder(encoder);
        // A literal flagged as a string is written as a string even when its text looks numeric,
        // so "42" stays quoted.
        if (value2.isString) {
            encoder.encodeString(content);
            return;
        }
        SerialDescriptor inlineDescriptor = value2.inlineDescriptor;
        // An inline descriptor sends the raw text through its inline encoder, with no number
        // parsing.
        if (inlineDescriptor != null) {
            encoder.encodeInline(inlineDescriptor).encodeString(content);
            return;
        }
        // Order matters here. Signed long is tried before unsigned and double, so 42 is written as
        // a long, 18446744073709551615 (too large for a long) as an inline unsigned long, and 1.5
        // as a double.
        Number longValue = LongParsing.toLongOrNull(content);
        if (longValue != null) {
            encoder.encodeLong(longValue.longValue());
            return;
        }
        UnsignedLong unsignedValue = UnsignedParsing.toULongOrNull(content);
        if (unsignedValue != null) {
            long j = unsignedValue.value;
            encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(j);
            return;
        }
        Number doubleValue = DoubleParsing.toDoubleOrNull(content);
        if (doubleValue != null) {
            encoder.encodeDouble(doubleValue.doubleValue());
            return;
        }
        // Only the exact texts true and false become booleans, so text like abc is written as a
        // string.
        if (content.equals("true")) {
            bool = Boolean.TRUE;
        } else {
            bool = content.equals("false") ? Boolean.FALSE : null;
        }
        if (bool != null) {
            encoder.encodeBoolean(bool);
        } else {
            encoder.encodeString(content);
        }
    }
}
