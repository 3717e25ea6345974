/*
 * The nav argument sets the mode and texts, the form writes into the view model on each change,
 * and authSuccess opens the main screen and finishes the activity. Google sign-in runs through
 * GoogleSignInClickListener and launchCredentialManager, Facebook through signInWithFacebook;
 * failures end in handleAuthResult, which clears the request flags and hides the loader. The
 * flags, loader methods and error entry points are public, so code outside the class can read and
 * call them.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth

import android.content.Intent
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.FacebookAuth
import com.dalbenex.eyecareplus.auth.helper.AuthErrorHandler
import com.dalbenex.eyecareplus.auth.helper.ErrorType
import com.dalbenex.eyecareplus.auth.model.AuthMethod
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.databinding.FragmentAuthBinding
import com.dalbenex.eyecareplus.ui.MainActivity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AuthClickListener
import unnamed.BaseBindingFragment
import unnamed.Navigation
import unnamed.hide
import unnamed.show
import unnamed.toast

/**
 * Sign-in and sign-up with email and password, Google or Facebook. An unknown email signs up with
 * the typed password; once the account is resolved the main screen opens.
 */
class AuthFragment : BaseBindingFragment<FragmentAuthBinding>(FragmentAuthBinding::inflate) {
    /**
     * Koin supplies it, scoped to this fragment.
     */
    val viewModel: AuthViewModel by viewModel()
    private val args: AuthFragmentArgs by navArgs()

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAuth: FirebaseAuth

    /**
     * handleAuthResult clears signInInProgress and requestPending, and a failed credential request
     * clears isWaitingForSsoPermissions; nothing in this class sets them to true or touches
     * pendingAction and signInSource.
     */
    @JvmField var isWaitingForSsoPermissions = false
    @JvmField var pendingAction: String? = null
    @JvmField var signInInProgress = false
    @JvmField var signInSource: String? = null
    @JvmField var requestPending = false

    /**
     * The saved email and password are written back before the text listeners are attached, so
     * those setText calls trigger no validation; validateInput then runs once for them.
     */
    override fun onViewCreated() {
        firebaseAuth = FirebaseAuth.getInstance()
        viewModel.authType = args.authType
        val registration = args.authType == AuthType.REGISTRATION
        with(binding) {
            titleTv.setText(if (registration) R.string.auth_title_registration else R.string.auth_title_login)
            subtitleTv.setText(R.string.auth_subtitle)
            loginRegisterBtn.title = getString(if (registration) R.string.auth_sign_up else R.string.auth_sign_in)
            alreadyHaveAccountTv.setText(if (registration) R.string.auth_have_account else R.string.auth_no_account)
            tryExerciseTitleTv.setText(R.string.trial_before_screen_title)
            termsAndConditionsTv.setText(R.string.terms)
            emailEt.setText(viewModel.email)
            passwordEt.setText(viewModel.password)
            // Every keystroke stores the text and revalidates, which feeds formValid and so the
            // button's active state.
            emailEt.addTextChangedListener { viewModel.email = it.toString(); viewModel.validateInput() }
            passwordEt.addTextChangedListener { viewModel.password = it.toString(); viewModel.validateInput() }
        }
        viewModel.validateInput()
    }

    override fun setupClickListeners() = with(binding) {
        tryExerciseBtn.setOnClickListener(AuthClickListener(this@AuthFragment, 0))
        backIv.setOnClickListener(AuthClickListener(this@AuthFragment, 1))
        loginRegisterBtn.setOnClickListener(AuthClickListener(this@AuthFragment, 2))
        googleButton.setOnClickListener(GoogleSignInClickListener(this@AuthFragment))
        facebookButton.setOnClickListener { signInWithFacebook() }
        alreadyHaveAccountTv.setOnClickListener {
            // Switching mode opens this fragment again with the other AuthType instead of changing
            // the current one.
            val other = if (args.authType == AuthType.REGISTRATION) AuthType.LOGIN else AuthType.REGISTRATION
            findNavController().navigate(AuthFragmentDirections.actionAuthFragmentToAuthFragment(other))
        }
        termsAndConditionsTv.setOnClickListener {
            findNavController().navigate(AuthFragmentDirections.actionAuthFragmentToWebViewFragment(getString(R.string.terms_and_conditions_url)))
        }
    }

    override fun observeViewModel() {
        viewModel.formValid.observe(viewLifecycleOwner) { binding.loginRegisterBtn.active = it }
        // Any emission, whatever its value, opens MainActivity and finishes the host, so back does
        // not return to sign-in.
        viewModel.authSuccess.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        }
    }

    fun showLoader() = binding.loader.root.show()

    fun hideLoader() = binding.loader.root.hide()

    /**
     * A field error goes under the password field, anything else to a toast; either way the
     * running request ends.
     */
    fun handleAuthResult(result: Triple<ErrorType, String, String>) {
        // The flags clear before the message shows, so a new attempt can start while an error is
        // displayed.
        signInInProgress = false
        requestPending = false
        hideLoader()
        if (result.first == ErrorType.FIELD_ERROR) {
            binding.passwordInput.error = result.second
        } else {
            binding.passwordInput.error = null
            requireContext().toast(result.second)
        }
    }

    /**
     * Always a toast, so it also clears any password field error.
     */
    fun showErrorMessage(message: String, tag: String) = handleAuthResult(Triple(ErrorType.TOAST_ERROR, message, tag))

    /**
     * Asks the Credential Manager for a Google ID token. The account's email decides: a free email
     * or one already linked to Google signs in; one taken by another method is a collision.
     */
    fun launchCredentialManager(request: GetCredentialRequest) = viewLifecycleOwner.lifecycleScope.launch {
        // createFrom reads the Google ID token out of the returned credential's data.
        val credential = try {
            GoogleIdTokenCredential.createFrom(CredentialManager.create(requireContext()).getCredential(requireActivity(), request).credential.data)
        } catch (e: GetCredentialException) {
            // Closed or no account: back to the form without an error.
            isWaitingForSsoPermissions = false
            hideLoader()
            return@launch
        }
        // The lookup runs on the account's email; once the fragment is detached the callback
        // stops, since requireActivity would throw. The last lambda answers a failed lookup with
        // the general error.
        viewModel.fetchSignInMethods(credential.id, { available, methods ->
            if (!isAdded) return@fetchSignInMethods
            // E.g. methods ["password"] with the email taken gives the collision toast, while
            // ["google.com"] signs in.
            if (available || methods.contains(GoogleAuthProvider.PROVIDER_ID)) {
                // The null is the access token, not needed with an ID token; the listener is tied
                // to the activity and dropped when it stops.
                firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(credential.idToken, null))
                    .addOnCompleteListener(requireActivity(), GoogleLoginCompleteListener(this@AuthFragment))
            } else {
                showErrorMessage(getString(R.string.auth_error_user_collision), "user_collision")
            }
        }, { handleAuthResult(Triple(ErrorType.TOAST_ERROR, getString(R.string.auth_error_general), "general")) })
    }

    private fun signInWithFacebook() {
        Navigation.getInstance().tracker.logAuthStarted(AuthMethod.FACEBOOK.method)
        showLoader()
        // A null token ends the attempt quietly: the loader hides and no message shows.
        FacebookAuth(this).login { token ->
            if (token == null) return@login hideLoader()
            // A failed sign-in goes to handleAuthResult via AuthErrorHandler, which turns the
            // exception into the Triple it takes.
            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token)).addOnCompleteListener(requireActivity(), OnCompleteListener { task ->
                if (!task.isSuccessful) return@OnCompleteListener handleAuthResult(AuthErrorHandler.propagateError(requireContext(), task.exception))
                val user = task.result.user!!
                // Without additional info the login is tracked as a returning user.
                val isNewUser = task.result.additionalUserInfo?.isNewUser ?: false
                // The loader is not hidden on this path; it stays until the activity finishes or
                // handleAuthResult runs.
                viewModel.onLogin(isNewUser, user.uid, user.email, user.displayName, user.photoUrl, AuthMethod.FACEBOOK)
                Navigation.getInstance().tracker.setUserId(user.uid)
                Navigation.getInstance().tracker.logLogin(AuthMethod.FACEBOOK.method, isNewUser)
            })
        }
    }
}
