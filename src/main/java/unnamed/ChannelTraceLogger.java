/*
 * Sends channel log messages to two places. Every message goes to the java.util.logging logger
 * held by TraceRecorder when that logger accepts the mapped level. Non-DEBUG messages also become
 * timestamped trace events, but only while the recorder's events collection is non-null. The
 * tracer's lock guards every read of that collection. logFormatted builds the message text only
 * when one of the two places will use it, then hands it to logMessage, which runs the same level
 * checks again.
 */
package unnamed;

import io.grpc.ChannelLogger$ChannelLogLevel;
import io.grpc.InternalChannelz$ChannelTrace$Event$Severity;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;

public final class ChannelTraceLogger extends FirebaseAnalyticsProvider
{
    /**
     * Shared recorder: its lock guards its events collection, and a null collection means trace
     * events are not being recorded.
     */
    public final TraceRecorder tracer;
    public final TimeSource timeProvider;
    
    public ChannelTraceLogger(final TraceRecorder tracer, final TimeSource timeProvider) {
        this.tracer = tracer;
        // Only the time source is null-checked here; the tracer is stored unchecked.
        ArgChecks.checkNotNull(timeProvider, "time");
        this.timeProvider = timeProvider;
    }
    
    // Maps channel log levels onto java.util.logging levels
    public static Level toJavaLevel(final ChannelLogger$ChannelLogLevel level) {
        // Ordinals 3 and 2 both give FINE, 1 gives FINER, and 0 or any other ordinal falls through
        // to FINEST.
        switch (level.ordinal()) {
            default: {
                return Level.FINEST;
            }
            case 3: {
                return Level.FINE;
            }
            case 2: {
                return Level.FINE;
            }
            case 1: {
                return Level.FINER;
            }
        }
    }
    
    @Override
    public final void logMessage(final ChannelLogger$ChannelLogLevel level, final String message) {
        final TraceRecorder tracer = this.tracer;
        final LogId logId = tracer.logId;
        final Level javaLevel = toJavaLevel(level);
        // Writing to the Java logger does not depend on tracing being on, so a message can reach
        // the logger, the trace, both or neither.
        if (TraceRecorder.logger.isLoggable(javaLevel)) {
            TraceRecorder.writeLog(logId, javaLevel, message);
        }
        if (this.isTraceEnabled(level) && level != ChannelLogger$ChannelLogLevel.DEBUG) {
            InternalChannelz$ChannelTrace$Event$Severity severity = null;
            // Ordinal 3 becomes an error event and 2 a warning; every other non-DEBUG level is
            // recorded as info.
            switch (level.ordinal()) {
                case 3: {
                    severity = InternalChannelz$ChannelTrace$Event$Severity.CT_ERROR;
                    break;
                }
                case 2: {
                    severity = InternalChannelz$ChannelTrace$Event$Severity.CT_WARNING;
                    break;
                }
                default: {
                    severity = InternalChannelz$ChannelTrace$Event$Severity.CT_INFO;
                    break;
                }
            }
            // The timestamp is taken before the lock, so it marks when the message was logged, not
            // when it was stored.
            final long timestamp = this.timeProvider.now();
            ArgChecks.checkNotNull(message, "description");
            ArgChecks.checkNotNull(severity, "severity");
            final TraceEvent event = new TraceEvent(message, severity, timestamp, null);
            // The collection is read again under the lock and null-checked, because isTraceEnabled
            // released the lock before this point.
            synchronized (tracer.lock) {
                final Collection events = tracer.events;
                if (events != null) {
                    events.add(event);
                }
            }
        }
    }
    
    @Override
    public final void logFormatted(final ChannelLogger$ChannelLogLevel level, final String message, final Object... args) {
        // Stays null when neither sink wants this level, so no formatting work is done; logMessage
        // then fails both checks again and ignores the null.
        Object format = null;
        final Level javaLevel = toJavaLevel(level);
        if (this.isTraceEnabled(level) || TraceRecorder.logger.isLoggable(javaLevel)) {
            // Example: the pattern "{0} of {1}" with arguments 3 and 5 gives "3 of 5".
            format = MessageFormat.format(message, args);
        }
        this.logMessage(level, (String)format);
    }
    
    public final boolean isTraceEnabled(final ChannelLogger$ChannelLogLevel level) {
        // True only for a non-DEBUG level while the events collection exists. The collection is
        // checked under the tracer's lock.
        if (level != ChannelLogger$ChannelLogLevel.DEBUG) {
            final TraceRecorder tracer = this.tracer;
            synchronized (tracer.lock) {
                if (tracer.events != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
