/*
 * Runs the password step. Edits go to the shared view model as PasswordChanged events, and
 * PASSWORD validity results activate the submit button. On submit it asks the view model to check
 * the stored email, then creates a Firebase account for a new user or signs an existing one in.
 * Either success posts the "key_request_open_app" fragment result. Failures go through showResult,
 * which shows the error and hides the loading overlay. Each openApp emission from the view model
 * also posts that result.
 */
package com.dalbenex.eyecareplus.auth.emailpass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult

import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.AuthViewModel
import com.dalbenex.eyecareplus.auth.ErrorType
import com.facebook.appevents.k
import com.google.firebase.auth.FirebaseAuth

import kotlin.Pair

import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

import com.dalbenex.eyecareplus.ui.BaseFragment
import unnamed.FragmentAuthPasswordBinding
import unnamed.PasswordChanged
import unnamed.hide
import unnamed.toast

class PasswordFragment : BaseFragment() {
    private val viewModel: AuthViewModel by sharedStateViewModel()

    lateinit var binding: FragmentAuthPasswordBinding
    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private lateinit var appEventsLogger: k

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is built here and not as a field initializer, because requireContext() throws
        // before the fragment is attached.
        appEventsLogger = k(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthPasswordBinding.inflate(inflater, container, false)
        // Each emission, whatever its value, posts the open-app result with an empty bundle and
        // hides the loading overlay.
        viewModel.openApp.observe(viewLifecycleOwner) { closeApp ->
            setFragmentResult("key_request_open_app", bundleOf())
            binding.layoutLoading.hide()
        }
        return binding.root
    }

    override fun onDestroy() {
        // Empties the stored password, so a later instance restores an empty field in
        // onViewCreated.
        viewModel.onEvent(PasswordChanged(""))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editTextPassword.requestFocus()
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editTextPassword, InputMethodManager.SHOW_IMPLICIT)
        // The text is restored before the listener is attached, so restoring it sends no
        // PasswordChanged event.
        binding.editTextPassword.setText(viewModel.password)
        binding.editTextPassword.addTextChangedListener { text ->
            viewModel.onEvent(PasswordChanged(text.toString()))
        }
        binding.submitButton.setOnClickListener {
            // A tap is ignored unless the PASSWORD validity observer below has activated the
            // button.
            if (binding.submitButton.isActivated) {
                imm.hideSoftInputFromWindow(binding.editTextPassword.windowToken, 0)
                // The overlay stays visible until showResult or the openApp observer hides it.
                binding.layoutLoading.visibility = View.VISIBLE
                viewModel.checkEmail(viewModel.email, { isNewUser, _ ->
                    val email = viewModel.email.trim().toString()
                    val password = viewModel.password
                    // A new user gets an account, an existing one is signed in
                    if (isNewUser) {
                        firebaseAuth.createUserWithEmailAndPassword(
                            email,
                            password
                        ).addOnCompleteListener { task ->
                            if (!isAdded) return@addOnCompleteListener
                            // This runs asynchronously. The isAdded guard above drops results that
                            // arrive after detach, since setFragmentResult and getString need an
                            // attached fragment.
                            if (task.isSuccessful) {
                                setFragmentResult("key_request_open_app", bundleOf())
                            } else {
                                // Firebase's localized message appears as a field error. The
                                // general string is used when the exception or its message is
                                // null.
                                showResult(
                                    Pair(
                                        ErrorType.INPUT_ERROR,
                                        task.exception?.localizedMessage
                                            ?: getString(R.string.auth_error_general)
                                    )
                                )
                            }
                        }
                    } else
                        firebaseAuth.signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener { task ->
                                if (!isAdded) return@addOnCompleteListener
                                // Sign-in handles its outcome the same way as account creation.
                                if (task.isSuccessful) {
                                    setFragmentResult("key_request_open_app", bundleOf())
                                } else {
                                    showResult(
                                        Pair(
                                            ErrorType.INPUT_ERROR,
                                            task.exception?.localizedMessage
                                                ?: getString(R.string.auth_error_general)
                                        )
                                    )
                                }
                            }
                }, {
                    // This is the error callback of the email check itself, so the general message
                    // appears as a toast rather than under the field.
                    showResult(
                        Pair(
                            ErrorType.TOAST_ERROR,
                            getString(R.string.auth_error_general),
                        )
                    )
                })
            }
        }

        viewModel.inputValidity.observe(viewLifecycleOwner) { (type, validity) ->
            if (type == InputType.PASSWORD) {
                binding.submitButton.isActivated = validity
            }
        }
    }

    /**
     * The error type decides where the message appears. INPUT_ERROR puts it on the input layout,
     * TOAST_ERROR shows a toast, and any other type shows nothing.
     */
    fun showResult(pair: Pair<ErrorType, String>) {
        val (type, message) = pair
        when (type) {
            ErrorType.INPUT_ERROR -> binding.inputLayout.error = message
            ErrorType.TOAST_ERROR -> {
                // This clears a field error left from an earlier attempt, so it does not stay
                // beside the toast.
                binding.inputLayout.error = null
                requireContext().toast(message, binding.root)
            }
            else -> {}
        }
        // This runs for every error type and ends the loading state started at submit.
        binding.layoutLoading.visibility = View.GONE
    }

}
