package unnamed;

/**
 * Single-method callback that receives parsed user data.
 */
public interface ResultCallback3 {
    void onResult(ParsedUserData parsedUserData);
}
