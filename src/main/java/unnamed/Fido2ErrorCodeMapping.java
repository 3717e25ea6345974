/*
 * Builds a static lookup once, at class load, from twelve Play Services FIDO2 ErrorCode constants
 * to DomError values. Each constant appears exactly once in the pair list.
 */
package unnamed;

import com.google.android.gms.fido.fido2.api.common.ErrorCode;

import java.util.LinkedHashMap;

import kotlin.Pair;

public abstract class Fido2ErrorCodeMapping {
  public static final LinkedHashMap domErrorCodes;

  static {
    // To support another ErrorCode, add one Pair here; the DomError number is passed in unchanged.
    Pair[] pairs = new Pair[] {
        new Pair<>(ErrorCode.UNKNOWN_ERR, new DomError(26)), new Pair<>(ErrorCode.ABORT_ERR, new DomError(0)), new Pair<>(ErrorCode.ATTESTATION_NOT_PRIVATE_ERR, new DomError(16)), new Pair<>(ErrorCode.CONSTRAINT_ERR, new DomError(1)), new Pair<>(ErrorCode.DATA_ERR, new DomError(3)), new Pair<>(ErrorCode.INVALID_STATE_ERR, new DomError(10)), new Pair<>(ErrorCode.ENCODING_ERR, new DomError(4)), new Pair<>(ErrorCode.NETWORK_ERR, new DomError(12)), new Pair<>(ErrorCode.NOT_ALLOWED_ERR, new DomError(14)), new Pair<>(ErrorCode.NOT_SUPPORTED_ERR, new DomError(17)),
        new Pair<>(ErrorCode.SECURITY_ERR, new DomError(22)), new Pair<>(ErrorCode.TIMEOUT_ERR, new DomError(24)) };
    LinkedHashMap map = new LinkedHashMap<>(kotlin.collections.a.M(12));
    kotlin.collections.a.S(map, pairs);
    domErrorCodes = map;
  }
}
