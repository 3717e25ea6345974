/*
 * Holds a user info repository and a new UserState created for each view model instance.
 */
package unnamed;

import com.dalbenex.eyecareplus.user.UserInfoRepository;

public final class UserViewModel extends KoinHolder {
    public final UserInfoRepository user;
    public final UserState stateHolder;

    public UserViewModel(UserInfoRepository user) {
        this.user = user;
        this.stateHolder = new UserState();
    }
}
