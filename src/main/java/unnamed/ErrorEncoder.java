/*
 * Writes an error model into an encoder context as five named fields: type, reason, frames,
 * causedBy and overflowCount. It uses one shared instance and fixed field keys.
 */
package unnamed;

import java.io.IOException;

public final class ErrorEncoder implements ValueEncoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();
    public static final FieldKey TYPE_DESCRIPTOR = FieldKey.of("type");
    public static final FieldKey REASON_DESCRIPTOR = FieldKey.of("reason");
    public static final FieldKey FRAMES_DESCRIPTOR = FieldKey.of("frames");
    public static final FieldKey CAUSEDBY_DESCRIPTOR = FieldKey.of("causedBy");
    public static final FieldKey OVERFLOWCOUNT_DESCRIPTOR = FieldKey.of("overflowCount");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks. A model that is not an ErrorModelImpl, or a
        // context of another type, throws ClassCastException before any field is written.
        ErrorModel errorModel = (ErrorModel) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        ErrorModelImpl errorModelImpl = (ErrorModelImpl) errorModel;
        String type = errorModelImpl.type;
        encoderContext.add(TYPE_DESCRIPTOR, type);
        encoderContext.add(REASON_DESCRIPTOR, errorModelImpl.reason);
        encoderContext.add(FRAMES_DESCRIPTOR, errorModelImpl.frames);
        encoderContext.add(CAUSEDBY_DESCRIPTOR, errorModelImpl.causedBy);
        // overflowCount goes through the int-specific addInt; the other four fields go through the
        // general add.
        encoderContext.addInt(OVERFLOWCOUNT_DESCRIPTOR, errorModelImpl.overflowCount);
    }
}
