package unnamed;

/**
 * Callback that receives one ParsedUserData result.
 */
public interface ParsedUserDataCallback {
    void onResult(ParsedUserData parsedUserData);
}
