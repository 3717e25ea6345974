package unnamed;

import io.grpc.ChannelLogger$ChannelLogLevel;
import io.grpc.InternalChannelz$ChannelTrace$Event$Severity;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;

public final class ChannelTraceLogger extends FirebaseAnalyticsProvider
{
    public final TraceRecorder tracer;
    public final TimeSource timeProvider;
    
    public ChannelTraceLogger(final TraceRecorder tracer, final TimeSource timeProvider) {
        this.tracer = tracer;
        ArgChecks.checkNotNull(timeProvider, "time");
        this.timeProvider = timeProvider;
    }
    
    // Maps channel log levels onto java.util.logging levels
    public static Level toJavaLevel(final ChannelLogger$ChannelLogLevel channelLogger$ChannelLogLevel) {
        switch (channelLogger$ChannelLogLevel.ordinal()) {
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
    public final void logMessage(final ChannelLogger$ChannelLogLevel channelLogger$ChannelLogLevel, final String s) {
        // Two independent sinks. The java.util.logging output depends only on the logger level,
        // while the channel trace needs tracing enabled and never takes DEBUG.
        final TraceRecorder tracer = this.tracer;
        final LogId logId = tracer.logId;
        final Level javaLevel = toJavaLevel(channelLogger$ChannelLogLevel);
        if (TraceRecorder.logger.isLoggable(javaLevel)) {
            TraceRecorder.writeLog(logId, javaLevel, s);
        }
        if (this.isTraceEnabled(channelLogger$ChannelLogLevel) && channelLogger$ChannelLogLevel != ChannelLogger$ChannelLogLevel.DEBUG) {
            InternalChannelz$ChannelTrace$Event$Severity internalChannelz$ChannelTrace$Event$Severity = null;
            switch (channelLogger$ChannelLogLevel.ordinal()) {
                case 3: {
                    internalChannelz$ChannelTrace$Event$Severity = InternalChannelz$ChannelTrace$Event$Severity.CT_ERROR;
                    break;
                }
                case 2: {
                    internalChannelz$ChannelTrace$Event$Severity = InternalChannelz$ChannelTrace$Event$Severity.CT_WARNING;
                    break;
                }
                default: {
                    internalChannelz$ChannelTrace$Event$Severity = InternalChannelz$ChannelTrace$Event$Severity.CT_INFO;
                    break;
                }
            }
            // The timestamp is read only when an event will be recorded.
            final long x = this.timeProvider.now();
            ArgChecks.checkNotNull(s, "description");
            ArgChecks.checkNotNull(internalChannelz$ChannelTrace$Event$Severity, "severity");
            final TraceEvent event = new TraceEvent(s, internalChannelz$ChannelTrace$Event$Severity, x, null);
            // events is checked again under the lock because isTraceEnabled released it. A null
            // collection means tracing is off, and the event is dropped.
            synchronized (tracer.lock) {
                final Collection events = tracer.events;
                if (events != null) {
                    events.add(event);
                }
            }
        }
    }
    
    @Override
    public final void logFormatted(final ChannelLogger$ChannelLogLevel channelLogger$ChannelLogLevel, final String s, final Object... array) {
        // MessageFormat runs only when a sink could take the message. Otherwise a null string goes
        // on to logMessage.
        Object format = null;
        final Level javaLevel = toJavaLevel(channelLogger$ChannelLogLevel);
        if (this.isTraceEnabled(channelLogger$ChannelLogLevel) || TraceRecorder.logger.isLoggable(javaLevel)) {
            final String s2 = s;
            final Object[] array2 = array;
            format = MessageFormat.format(s2, array2);
        }
        this.logMessage(channelLogger$ChannelLogLevel, (String)format);
    }
    
    /**
     * DEBUG never reaches the trace. Other levels do whenever tracer.events is non-null, read
     * under tracer.lock.
     */
    public final boolean isTraceEnabled(final ChannelLogger$ChannelLogLevel channelLogger$ChannelLogLevel) {
        if (channelLogger$ChannelLogLevel != ChannelLogger$ChannelLogLevel.DEBUG) {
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
