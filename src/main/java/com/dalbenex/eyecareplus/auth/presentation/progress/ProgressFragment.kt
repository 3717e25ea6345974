/*
 * Screen with one sign-up button whose label and action depend on
 * AppPreferences.hasCompletedTrial(). When it is true, the button starts the premium trial and
 * opens the wall with source "onboarding_wall", and the back icon is hidden. Otherwise the button
 * logs the click and opens the auth screen for registration.
 */
package com.dalbenex.eyecareplus.auth.presentation.progress

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.databinding.FragmentProgressBinding
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.Navigation
import unnamed.hide

class ProgressFragment :
    BaseBindingFragment<FragmentProgressBinding>(FragmentProgressBinding::inflate) {

    override fun onViewCreated() = with(binding) {
        if (AppPreferences.hasCompletedTrial()) {
            signUpBtn.title = getString(R.string.trial_summary_continue)
            backIv.hide()
        }
        signUpBtn.setOnClickListener {
            // The preference is read again on each tap, so the branch follows its value at click
            // time.
            if (AppPreferences.hasCompletedTrial()) {
                AppPreferences.startPremiumTrial()
                findNavController().navigate(R.id.action_global_to_wall, bundleOf("source" to "onboarding_wall"))
            } else {
                Navigation.get().analytics.logAuthProgressSignUpClicked()
                findNavController().navigate(ProgressFragmentDirections.actionProgressFragmentToAuthFragment(AuthType.REGISTRATION))
            }
        }

        backIv.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so once per fragment instance rather than on each view recreation.
        Navigation.get().analytics.logAuthProgressOpened()
    }
}
