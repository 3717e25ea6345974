/*
 * For tag 0, b tells which classes are assignable to com.google.protobuf.n, and a fetches their
 * message info by passing BUILD_MESSAGE_INFO to m on the result of n.n for that class. Any other
 * tag makes b report false and a throw, so callers should check b before calling a.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class MessageInfoProvider implements oa2 {
    /**
     * The shared instance uses tag 0, the only tag for which a can succeed.
     */
    public static final MessageInfoProvider INSTANCE = new MessageInfoProvider(0);
    public final int tag;

    public MessageInfoProvider(final int i) {
        this.tag = i;
    }

    @Override
    public final p23 a(Class cls) {
        switch (this.tag) {
            case 0:
                if (com.google.protobuf.n.class.isAssignableFrom(cls)) {
                    try {
                        return (p23) com.google.protobuf.n.n(cls.asSubclass(com.google.protobuf.n.class)).m(GeneratedMessageLite$MethodToInvoke.BUILD_MESSAGE_INFO);
                    } catch (Exception e) {
                        // Any exception from the lookup, checked or not, is wrapped with the class
                        // name; classes outside n fail with IllegalArgumentException instead.
                        throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                    }
                }
                throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean b(final Class cls) {
        switch (this.tag) {
            case 0:
                return com.google.protobuf.n.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
