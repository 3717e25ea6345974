/*
 * Typed builder over a RecordProto instance: each setter calls copyOnWrite and then hands the
 * value to a static RecordProto setter, building nested builders before storing them.
 */
package unnamed;

public final class RecordBuilder extends MessageBuilder {
    public RecordBuilder(com.google.protobuf.n message) {
        super(message);
    }

    public final void setRecord(ContentBuilder value) {
        copyOnWrite();
        RecordProto record = (RecordProto) this.instance;
        RecordProto.setRecord((Content) value.build(), record);
    }

    public final void setDoubleValue(double value) {
        copyOnWrite();
        RecordProto.setDoubleValue((RecordProto) this.instance, value);
    }

    public final void setMessage(MessagePartBuilder value) {
        copyOnWrite();
        RecordProto.setMessage((RecordProto) this.instance, (MessagePart) value.build());
    }

    /**
     * Writes the same field as setMessage, but takes an already built MessagePart instead of a
     * builder.
     */
    public final void setMessageValue(MessagePart value) {
        copyOnWrite();
        RecordProto.setMessage((RecordProto) this.instance, value);
    }

    public final void setLabel(String value) {
        copyOnWrite();
        // The static setters differ in argument order: label, title and record take the value
        // first, while double and message take the record first.
        RecordProto.setLabel(value, (RecordProto) this.instance);
    }

    public final void setTitle(String value) {
        copyOnWrite();
        RecordProto.setTitle(value, (RecordProto) this.instance);
    }
}
