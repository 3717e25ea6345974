/*
 * Protobuf-lite message that holds a latitude and a longitude as doubles, with field numbers 1 and
 * 2. The m method is the runtime's dispatch point. It creates instances and builders, and supplies
 * field metadata, the shared default instance and a lazily built parser. The static setters write
 * the fields directly on a given message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class LatLngMessage extends com.google.protobuf.n {
  private static final LatLngMessage DEFAULT_INSTANCE;
  public static final int LATITUDE_FIELD_NUMBER = 1;
  public static final int LONGITUDE_FIELD_NUMBER = 2;
  private double latitude_;
  private double longitude_;
  
  public static ProtoAdapter newBuilder() {
    return (ProtoAdapter) DEFAULT_INSTANCE.l();
  }
  
  static {
    LatLngMessage defaultInstance = new LatLngMessage();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.n.w(LatLngMessage.class, defaultInstance);
  }
  
  @Override
  public final Object m(GeneratedMessageLite$MethodToInvoke invoke) {
    switch (invoke) {
      case NEW_MUTABLE_INSTANCE:
        return new LatLngMessage();
      case NEW_BUILDER:
        return new ProtoAdapter(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
        {
          // Backing field names, listed in field-number order: latitude, then longitude.
          Object[] fields = {"latitude_", "longitude_"};
          LatLngMessage instance = DEFAULT_INSTANCE;
          return new SchemaInfo(instance, "", fields);
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        {
          // Double-checked lazy creation: the volatile PARSER lets the fast path skip locking, and
          // the second read inside the lock keeps two threads from each creating a parser.
          MessageParser parser = PARSER;
          if (parser == null) {
            MessageParser created;
            synchronized (LatLngMessage.class) {
              created = PARSER;
              if (created == null) {
                created = new LiteMessageParser(DEFAULT_INSTANCE);
                PARSER = created;
              }
            }
            return created;
          }
          return parser;
        }
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports the message as initialized; the set request below is accepted and
        // ignored.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }
  
  public final double getLatitude() {
    return this.latitude_;
  }
  
  public final double getLongitude() {
    return this.longitude_;
  }
  
  public static LatLngMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Writes straight into the given message, so passing DEFAULT_INSTANCE would change what every
   * getDefaultInstance caller sees.
   */
  public static void setLatitude(LatLngMessage $receiver, double value) {
    $receiver.latitude_ = value;
  }
  
  public static void setLongitude(LatLngMessage $receiver, double value) {
    $receiver.longitude_ = value;
  }
  
  private static volatile MessageParser PARSER;
}
