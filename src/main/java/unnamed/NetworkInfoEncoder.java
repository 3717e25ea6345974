/*
 * Encoder singleton that writes a network connection info object as two named fields, networkType
 * and mobileSubtype, into the given encoder context. encode casts its two untyped arguments. The
 * first must be a NetworkConnectionInfoImpl and the second an ObjectEncoderContext, or a
 * ClassCastException follows.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$NetworkType;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        NetworkConnectionInfoBase networkConnectionInfoBase = (NetworkConnectionInfoBase) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        NetworkConnectionInfoImpl networkConnectionInfoImpl = (NetworkConnectionInfoImpl) networkConnectionInfoBase;
        NetworkConnectionInfo$NetworkType networkType = networkConnectionInfoImpl.networkType;
        // Fields are added in this order: type first, then subtype.
        objectEncoderContext.add(NETWORK_TYPE_KEY, networkType);
        objectEncoderContext.add(MOBILE_SUBTYPE_KEY, networkConnectionInfoImpl.mobileSubtype);
    }
}
