package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes ClientMetrics as protobuf fields: window 1, logSourceMetrics 2, globalMetrics 3,
 * appNamespace 4.
 */
public final class WindowLogEncoder implements ObjectEncoder {
    public static final WindowLogEncoder INSTANCE = new WindowLogEncoder();
    public static final FieldDescriptor windowKey;
    public static final FieldDescriptor logSourceMetricsKey;
    public static final FieldDescriptor globalMetricsKey;
    public static final FieldDescriptor appNamespaceKey;

    static {
        // Tags are wire field numbers. Changing one breaks decoding of data already written with
        // the old number.
        ProtobufTagBuilder builder = ProtobufTagBuilder.builder();
        builder.tag = 1;
        HashMap map = StringBuilders.singletonMap(ProtobufTag.class, builder.build());
        windowKey = new FieldDescriptor("window", StringBuilders.unmodifiable(map));
        ProtobufTagBuilder builder2 = ProtobufTagBuilder.builder();
        builder2.tag = 2;
        HashMap map2 = StringBuilders.singletonMap(ProtobufTag.class, builder2.build());
        logSourceMetricsKey = new FieldDescriptor("logSourceMetrics", StringBuilders.unmodifiable(map2));
        ProtobufTagBuilder builder3 = ProtobufTagBuilder.builder();
        builder3.tag = 3;
        HashMap map3 = StringBuilders.singletonMap(ProtobufTag.class, builder3.build());
        globalMetricsKey = new FieldDescriptor("globalMetrics", StringBuilders.unmodifiable(map3));
        ProtobufTagBuilder builder4 = ProtobufTagBuilder.builder();
        builder4.tag = 4;
        HashMap map4 = StringBuilders.singletonMap(ProtobufTag.class, builder4.build());
        appNamespaceKey = new FieldDescriptor("appNamespace", StringBuilders.unmodifiable(map4));
    }

    @Override
    public final void encode(Object model, Object encoderContext) throws IOException {
        ClientMetrics logWindow = (ClientMetrics) model;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(windowKey, logWindow.window);
        context.add(logSourceMetricsKey, logWindow.logSourceMetrics);
        context.add(globalMetricsKey, logWindow.globalMetrics);
        context.add(appNamespaceKey, logWindow.appNamespace);
    }
}
