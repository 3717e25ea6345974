/*
 * Writes a BuildIdMapping into an ObjectEncoderContext as three named fields, arch, libraryName
 * and buildId, through one shared INSTANCE and static FieldDescriptor keys.
 */
package unnamed;

import java.io.IOException;

public final class AppInfoEncoder implements ObjectEncoder {

    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    public static final FieldDescriptor archKey = FieldDescriptor.of("arch");

    public static final FieldDescriptor libraryNameKey = FieldDescriptor.of("libraryName");

    public static final FieldDescriptor buildIdKey = FieldDescriptor.of("buildId");

    @Override
    public final void encode(Object model, Object encoderContext) throws IOException {
        BuildIdMapping appInfo = (BuildIdMapping) model;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // The fields are read from the BuildIdMappingData subtype, so a BuildIdMapping of any
        // other class fails here with ClassCastException.
        BuildIdMappingData info = (BuildIdMappingData) appInfo;
        String arch = info.arch;
        context.add(archKey, arch);
        context.add(libraryNameKey, info.libraryName);
        context.add(buildIdKey, info.buildId);
    }
}
