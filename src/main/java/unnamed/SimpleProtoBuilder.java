/*
 * Builder subclass that only passes its message on to MessageBuilder.
 */
package unnamed;

public final class SimpleProtoBuilder extends MessageBuilder {
    public SimpleProtoBuilder(com.google.protobuf.n message) {
        super(message);
    }
}
