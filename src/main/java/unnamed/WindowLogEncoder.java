/*
 * Encodes a ClientMetrics model into an ObjectEncoderContext as four fields, window,
 * logSourceMetrics, globalMetrics and appNamespace, through one shared INSTANCE. Each field's
 * descriptor carries a ProtobufTag with a number from 1 to 4, built once in the static block
 * before any encode call.
 */
package unnamed;

import java.io.IOException;

public final class WindowLogEncoder implements ObjectEncoder {
    public static final WindowLogEncoder INSTANCE = new WindowLogEncoder();
    public static final FieldDescriptor windowKey;
    public static final FieldDescriptor logSourceMetricsKey;
    public static final FieldDescriptor globalMetricsKey;
    public static final FieldDescriptor appNamespaceKey;

    static {
        // Each key is built the same way: set the tag number on a fresh builder, wrap the built
        // tag in an unmodifiable single-entry map keyed by ProtobufTag.class, and attach that map
        // to the field name.
        ProtobufTagBuilder windowTag = ProtobufTagBuilder.builder();
        windowTag.tag = 1;
        windowKey = new FieldDescriptor("window", StringBuilders.unmodifiable(StringBuilders.singletonMap(ProtobufTag.class, windowTag.build())));
        ProtobufTagBuilder logSourceMetricsTag = ProtobufTagBuilder.builder();
        logSourceMetricsTag.tag = 2;
        logSourceMetricsKey = new FieldDescriptor("logSourceMetrics", StringBuilders.unmodifiable(StringBuilders.singletonMap(ProtobufTag.class, logSourceMetricsTag.build())));
        ProtobufTagBuilder globalMetricsTag = ProtobufTagBuilder.builder();
        globalMetricsTag.tag = 3;
        globalMetricsKey = new FieldDescriptor("globalMetrics", StringBuilders.unmodifiable(StringBuilders.singletonMap(ProtobufTag.class, globalMetricsTag.build())));
        ProtobufTagBuilder appNamespaceTag = ProtobufTagBuilder.builder();
        appNamespaceTag.tag = 4;
        appNamespaceKey = new FieldDescriptor("appNamespace", StringBuilders.unmodifiable(StringBuilders.singletonMap(ProtobufTag.class, appNamespaceTag.build())));
    }

    @Override
    public final void encode(Object model, Object encoderContext) throws IOException {
        ClientMetrics logWindow = (ClientMetrics) model;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Fields are added in tag order 1 to 4, each value passed on without conversion.
        context.add(windowKey, logWindow.window);
        context.add(logSourceMetricsKey, logWindow.logSourceMetrics);
        context.add(globalMetricsKey, logWindow.globalMetrics);
        context.add(appNamespaceKey, logWindow.appNamespace);
    }
}
