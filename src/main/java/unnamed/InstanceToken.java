/*
 * Immutable record of a token, the app version it was issued for, and its timestamp, with JSON
 * encode and decode helpers. Both helpers log a warning and return null when JSON handling fails.
 * fromJson also accepts a bare token not written as JSON, which yields a null app version and
 * timestamp 0.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstanceToken {
    public static final int FORMAT_VERSION = 0;
    /**
     * Seven days, which is 604,800,000 milliseconds.
     */
    public static final long REFRESH_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(7);
    public final String appVersion;
    public final String token;
    public final long timestamp;

    public InstanceToken(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public static String toJson(String token, long timestamp, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            String message = String.valueOf(e);
            // Capacity is the message length plus 24, the length of the fixed prefix, so the
            // builder does not need to grow.
            StringBuilder sb = new StringBuilder(message.length() + 24);
            sb.append("Failed to encode token: ");
            sb.append(message);
            Log.w("FirebaseInstanceId", sb.toString());
            return null;
        }
    }

    public static InstanceToken fromJson(String jsonString) {
        // A null or empty string gives null rather than a token.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        if (!jsonString.startsWith("{")) {
            return new InstanceToken(jsonString, null, 0);
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            // getString and getLong throw when a key is missing or mistyped, which lands in the
            // catch and returns null.
            return new InstanceToken(json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
        } catch (JSONException e) {
            String message = String.valueOf(e);
            // 23 is the length of this shorter prefix.
            StringBuilder sb = new StringBuilder(message.length() + 23);
            sb.append("Failed to parse token: ");
            sb.append(message);
            Log.w("FirebaseInstanceId", sb.toString());
            return null;
        }
    }
}
