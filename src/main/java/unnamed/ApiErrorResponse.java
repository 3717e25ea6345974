/*
 * Builds a failed API response from a JSON error body, keeping the message that AppUtils extracts
 * from that body.
 */
package unnamed;

import com.amplitude.core.utilities.http.HttpStatus;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiErrorResponse extends ApiResponse {
    public final String message;

    public ApiErrorResponse(JSONObject jSONObject) throws JSONException {
        super(HttpStatus.FAILED, 0);
        this.message = AppUtils.getErrorMessage(jSONObject);
    }
}
