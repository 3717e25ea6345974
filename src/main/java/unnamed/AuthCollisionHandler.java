/*
 * Handles the result of an email check during email sign-up, as a two-argument callback that
 * receives a flag and a list of sign-in methods. It acts only while the fragment is added. A false
 * flag clears the pending request, hides the loader and shows a user-collision error. A true flag
 * with a valid password starts account creation, and EmailSignUpCompleteListener handles the
 * result. A true flag with an invalid password is reported as a field error with the password
 * requirements hint.
 */
package unnamed;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.auth.helper.ErrorType;
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment;
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthViewModel;
import com.dalbenex.eyecareplus.auth.presentation.auth.EmailSignUpCompleteListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthCollisionHandler implements Function2<Boolean, List<String>, Unit> {
    public final AuthFragment fragment;
    public final String password;
    public final String email;

    public AuthCollisionHandler(AuthFragment authFragment, String password, String email) {
        this.fragment = authFragment;
        this.password = password;
        this.email = email;
    }

    @Override
    public final Unit invoke(Boolean available, List<String> signInMethods) {
        boolean isAvailable = available.booleanValue();
        AuthFragment authFragment = this.fragment;
        // When the fragment is not added, nothing happens, because getString and the loader and
        // error calls need an attached fragment.
        if (authFragment.isAdded()) {
            if (!isAvailable) {
                // requestPending is cleared only on this path; the other two paths leave it as
                // they found it.
                authFragment.requestPending = false;
                authFragment.hideLoader();
                authFragment.showErrorMessage(authFragment.getString(R.string.auth_error_user_collision), "user_collision");
            } else {
                String password = this.password;
                if (authFragment.getViewModel().isPasswordValid(password)) {
                    FirebaseAuth firebaseAuth = authFragment.firebaseAuth;
                    String email = this.email;
                    // Both checks throw on an empty string before any request is sent.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new EmailSignUpCompleteListener(authFragment, email));
                } else {
                    authFragment.handleAuthResult(new Triple(ErrorType.FIELD_ERROR, authFragment.getString(R.string.auth_password_requirements_hint), "password_requirements"));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
