/*
 * Runs the email step of sign-in. It shows the keyboard on the email field, restores the text from
 * an activity-scoped view model, and sends each edit back as an EmailChanged event. The view model
 * reports validity results, and only EMAIL results change whether the submit button is activated.
 * A tap submits only while the button is activated. Destroying the fragment resets the stored
 * email to empty.
 */
package com.dalbenex.eyecareplus.auth.emailpass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.widget.addTextChangedListener

import com.dalbenex.eyecareplus.auth.AuthViewModel

import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

import com.dalbenex.eyecareplus.ui.BaseFragment
import unnamed.EmailChanged
import unnamed.FragmentAuthEmailBinding

class EmailFragment : BaseFragment() {
    /**
     * sharedStateViewModel scopes this to the host activity, so PasswordFragment reads the same
     * email through viewModel.email.
     */
    private val viewModel: AuthViewModel by sharedStateViewModel()

    lateinit var binding: FragmentAuthEmailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Empties the stored email, so a fragment created later restores an empty field at setText
        // below.
        viewModel.onEvent(EmailChanged(""))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTextEmail.requestFocus()
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editTextEmail, InputMethodManager.SHOW_IMPLICIT)
        // The stored value is restored before the listener is attached, so restoring it sends no
        // EmailChanged event.
        binding.editTextEmail.setText(viewModel.email)
        binding.editTextEmail.addTextChangedListener { text ->
            viewModel.onEvent(EmailChanged(text.toString()))
        }
        binding.submitButton.setOnClickListener {
            // isActivated does not block clicks, so this check is what ignores taps until the
            // validity observer activates the button.
            if (binding.submitButton.isActivated) {
                imm.hideSoftInputFromWindow(binding.editTextEmail.windowToken, 0)
                viewModel.onEmailSubmitted()
            }
        }

        // Enables the submit button once the email input is valid
        viewModel.inputValidity.observe(viewLifecycleOwner) { (type, validity) ->
            if (type == InputType.EMAIL) {
                binding.submitButton.isActivated = validity
            }
        }
    }
}
