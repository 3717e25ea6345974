/*
 * Encoder singleton that writes the identifier field of an identifier record under the key
 * "identifier" into the context passed as the second argument.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements gm2 {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final rz0 IDENTIFIER_KEY = rz0.a("identifier");

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // The first argument must be an IdentifierRecordImpl; any other type throws
        // ClassCastException.
        IdentifierRecordImpl identifier = (IdentifierRecordImpl) ((IdentifierRecord) obj);
        hm2 context = (hm2) obj2;
        context.a(IDENTIFIER_KEY, identifier.identifier);
    }
}
