/*
 * Source with two modes, chosen by kind. Kind 1 reads from an InputStream into a Buffer's writable
 * segment, checking a Timeout first. Kind 0 wraps another SourceWrapper, so each read and close
 * runs after AsyncTimeout.enter and is followed by timedOut checks. That turns an IOException into
 * a timeout exception when the timeout fired. timeout, close and toString also branch on kind.
 * sneakyThrow lets checked exceptions leave methods that do not declare them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SourceWrapper implements Source {
    public final int kind;
    public final Object inner;
    public final Object delegate;

    public SourceWrapper(InputStream input, Timeout timeout) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(input, "input");
        this.inner = input;
        this.delegate = timeout;
    }

    public SourceWrapper(AsyncTimeout asyncTimeout, SourceWrapper sourceWrapper) {
        this.kind = 0;
        this.inner = asyncTimeout;
        this.delegate = sourceWrapper;
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            switch (this.kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    AsyncTimeout asyncTimeout = (AsyncTimeout) this.inner;
                    SourceWrapper sourceWrapper = (SourceWrapper) this.delegate;
                    // The timeout is entered before delegating, so time spent in the inner read
                    // counts against it.
                    asyncTimeout.enter();
                    long result;
                    try {
                        try {
                            // Lets the IOException catch below compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            result = sourceWrapper.read(byteCount, sink);
                        } catch (IOException e) {
                            // If the timeout fired, the IOException becomes the cause of a timeout
                            // exception; otherwise it is rethrown unchanged.
                            throw asyncTimeout.timedOut() ? asyncTimeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.timedOut();
                        throw e;
                    }
                    // A read that returned data but finished after the timeout fired still fails,
                    // with a timeout exception that has no cause, and its result is not returned.
                    if (asyncTimeout.timedOut()) {
                        throw asyncTimeout.newTimeoutException(null);
                    }
                    return result;
                }
                default: {
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    long result = 0L;
                    // A request for 0 bytes returns 0 without checking the timeout or touching the
                    // stream.
                    if (byteCount != 0L) {
                        if (byteCount < 0L) {
                            String message = KeyBuilder.formatMessage(byteCount, "byteCount < 0: ");
                            throw new IllegalArgumentException(message.toString());
                        }
                        try {
                            ((Timeout) this.delegate).throwIfReached();
                            Segment segment = sink.writableSegment(1);
                            // Reads no more than the free space in one 8192-byte segment. With
                            // limit 8000 and byteCount 1000, at most 192 bytes are read, so
                            // callers may get fewer bytes than asked.
                            int iMin = (int) Math.min(byteCount, 8192 - segment.limit);
                            int read = ((InputStream) this.inner).read(segment.data, segment.limit, iMin);
                            if (read == -1) {
                                // At end of stream, a segment that received no bytes is popped
                                // from the buffer head and returned to the pool.
                                if (segment.pos == segment.limit) {
                                    sink.head = segment.pop();
                                    SegmentPool.recycle(segment);
                                }
                                result = -1L;
                            } else {
                                // Bytes land after the old limit, so limit and the buffer size
                                // both advance by the count read.
                                segment.limit += read;
                                long size = sink.size;
                                result = read;
                                sink.size = size + result;
                            }
                        } catch (AssertionError e) {
                            // An AssertionError for which AppUtils.isGetsocknameError is true is
                            // rethrown as an IOException; any other AssertionError propagates as
                            // is.
                            if (AppUtils.isGetsocknameError(e)) {
                                throw new IOException(e);
                            }
                            throw e;
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // Kind 0 exposes its AsyncTimeout, and kind 1 the Timeout given to its
                // constructor.
                return (AsyncTimeout) this.inner;
            default:
                return (Timeout) this.delegate;
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    AsyncTimeout asyncTimeout = (AsyncTimeout) this.inner;
                    SourceWrapper sourceWrapper = (SourceWrapper) this.delegate;
                    asyncTimeout.enter();
                    try {
                        try {
                            // Lets the IOException catch below compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            sourceWrapper.close();
                        } catch (IOException e) {
                            throw asyncTimeout.timedOut() ? asyncTimeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.timedOut();
                        throw e;
                    }
                    if (asyncTimeout.timedOut()) {
                        throw asyncTimeout.newTimeoutException(null);
                    }
                    return;
                }
                default:
                    ((InputStream) this.inner).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.source(" + ((SourceWrapper) this.delegate) + ")";
            default:
                return "source(" + ((InputStream) this.inner) + ")";
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time. The RuntimeException return
        // type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
