package com.dalbenex.eyecareplus.auth.presentation.progress

import android.os.Bundle
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentProgressBinding
import unnamed.BaseBindingFragment

class ProgressFragment :
    BaseBindingFragment<FragmentProgressBinding>(FragmentProgressBinding::inflate) {

    override fun onViewCreated() = with(binding) {
        // After a completed trial the button continues without a subtitle and back is hidden; the
        // click handler re-reads the flag when tapped.
        if (AppPreferences.hasCompletedTrial()) {
            signUpBtn.title = getString(R.string.trial_summary_continue)
            signUpBtn.subtitle = ""
            backIv.hide()
        }
        signUpBtn.setOnClickListener {
            if (AppPreferences.hasCompletedTrial()) {
                AppPreferences.startPremiumTrial()
                logicHelpers.onProgressContinue()
                findNavController().navigateFromProgressToPremiumScreen()
            } else {
                logicHelpers.onProgressSignUp()
                findNavController().navigateFromProgressToAuthGraph(SignUpFragment::class.java)
            }
        }

        backIv.setOnClickListener {
            logicHelpers.onProgressBack()
            findNavController().navigateFromProgressToTrialCompleted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so the shown event is not logged again when
        // the view is recreated.
        EyeCarePlusApplication.instance.appComponent().logicHelpers.onProgressShown()
    }
}
