/*
 * Builder around a protobuf-lite message that works copy-on-write. It holds an immutable default
 * instance and a working instance that starts as a fresh mutable copy. buildPartial freezes the
 * working instance in place and returns it. ensureMutable swaps in a new mutable copy with the
 * frozen contents. build adds a check that the message is initialized.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite$MethodToInvoke;
import androidx.datastore.preferences.protobuf.UninitializedMessageException;

public abstract class MessageLiteBuilder implements Cloneable {
    public GeneratedMessageLite instance;
    public final GeneratedMessageLite defaultInstance;

    public MessageLiteBuilder(GeneratedMessageLite defaultInstance2) {
        this.defaultInstance = defaultInstance2;
        // Rejected because ensureMutable, clone and the working instance are all started from this
        // default.
        if (defaultInstance2.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = defaultInstance2.newMutableInstance();
    }

    public final GeneratedMessageLite build() {
        GeneratedMessageLite buildPartial = buildPartial();
        boolean initialized = GeneratedMessageLite.isInitialized(buildPartial, true);
        if (initialized) {
            return buildPartial;
        }
        throw new UninitializedMessageException(buildPartial);
    }

    public final GeneratedMessageLite buildPartial() {
        // Already frozen, so repeated calls return the same object without more work.
        if (!this.instance.isMutable()) {
            return this.instance;
        }
        GeneratedMessageLite message = this.instance;
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.schemaFor(message.getClass()).makeImmutable(message);
        message.markImmutable();
        return this.instance;
    }

    @Override
    public final Object clone() {
        MessageLiteBuilder builder = (MessageLiteBuilder) this.defaultInstance.dynamicMethod(GeneratedMessageLite$MethodToInvoke.NEW_BUILDER);
        // The clone and this builder now share the frozen message; ensureMutable on either one
        // copies it rather than changing the shared message.
        builder.instance = buildPartial();
        return builder;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            GeneratedMessageLite newInstance = this.defaultInstance.newMutableInstance();
            GeneratedMessageLite current = this.instance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.schemaFor(newInstance.getClass()).mergeFrom(newInstance, current);
            this.instance = newInstance;
        }
    }
}
