/*
 * Writes a log request into an encoder context as a single field, logRequest. That field holds the
 * request's list of log events and is written through one shared instance.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ValueEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldKey LOGREQUEST_DESCRIPTOR = FieldKey.of("logRequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogRequest logRequest = (LogRequest) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        ArrayList logEvents = ((LogRequestImpl) logRequest).logEvents;
        encoderContext.add(LOGREQUEST_DESCRIPTOR, logEvents);
    }
}
