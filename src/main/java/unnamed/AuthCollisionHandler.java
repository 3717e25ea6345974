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

/**
 * Continues email sign-up once the email's availability is known. The sign-in method list is only
 * null-checked.
 */
public final class AuthCollisionHandler implements ActionFunction2 {
    public final AuthFragment fragment;
    public final String password;
    public final String email;

    public AuthCollisionHandler(AuthFragment authFragment, String password, String email) {
        this.fragment = authFragment;
        this.password = password;
        this.email = email;
    }

    @Override
    public final Object invoke(Object available, Object signInMethods) {
        boolean booleanValue = ((Boolean) available).booleanValue();
        NullChecks.checkParameterNotNull((List) signInMethods, "<unused var>");
        AuthFragment authFragment = this.fragment;
        // Skipped when the fragment is detached, since getString and its views need an attached
        // fragment.
        if (authFragment.isAdded()) {
            // When the email is not available, end the pending request and show the user-collision
            // error.
            if (!booleanValue) {
                authFragment.requestPending = false;
                authFragment.hideLoader();
                String string = authFragment.getString(R.string.auth_error_user_collision);
                NullChecks.checkValueNotNull(string, "getString(...)");
                authFragment.showErrorMessage(string, "user_collision");
            } else {
                authFragment.getViewModel().getClass();
                String password = this.password;
                // An invalid password shows the requirements hint as a field error and starts no
                // sign-up.
                if (AuthViewModel.isPasswordValid(password)) {
                    FirebaseAuth firebaseAuth = authFragment.firebaseAuth;
                    if (firebaseAuth == null) {
                        NullChecks.throwUninitialized("firebaseAuth");
                        throw null;
                    }
                    String email = this.email;
                    // Both checks throw on empty values before sign-up starts.
                    Preconditions.checkNotEmpty(email);
                    Preconditions.checkNotEmpty(password);
                    EmailSignUpOperation signUp = new EmailSignUpOperation(firebaseAuth, email, password);
                    // The result of the sign-up, success or failure, goes to
                    // EmailSignUpCompleteListener.
                    signUp.execute(firebaseAuth, firebaseAuth.i, firebaseAuth.m).addOnCompleteListener(new EmailSignUpCompleteListener(authFragment, email));
                } else {
                    authFragment.handleAuthResult(new Triple(ErrorType.FIELD_ERROR, authFragment.getString(R.string.auth_password_requirements_hint), "password_requirements"));
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}
