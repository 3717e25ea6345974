package com.dalbenex.eyecareplus.auth.presentation.trybefore

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.databinding.FragmentTryBeforeBinding
import unnamed.BaseBindingFragment

class TryBeforeFragment :
    BaseBindingFragment<FragmentTryBeforeBinding>(FragmentTryBeforeBinding::inflate) {

    lateinit var activityResultLauncher: ActivityResultLauncher<String>

    override fun onViewCreated() {
        Glide.with(this).load(R.drawable.try_before).into(binding.heroIv)

        // Close is wired only after a completed trial or a passed intro; otherwise it is hidden
        // and the start button is the only way on.
        if (AppPreferences.hasCompletedTrial() || AppPreferences.isIntroPassed()) {
            binding.closeIv.setOnClickListener {
                logicHelpers.onTryBeforeClose()
                findNavController().navigateFromTryBeforeToOnboarding()
            }
        } else {
            binding.titleTv.text = getString(R.string.trial_before_screen_title)
            binding.closeIv.hide()
        }

        binding.startBtn.setOnClickListener {
            if (AppPreferences.isTrialWithFilters()) {
                // Only the filters trial needs the camera; if permission is already held, the
                // launcher is skipped.
                if (requireContext().hasPermission(PermissionCamera)) {
                    logicHelpers.onTryBeforePermissionEnabled()
                    findNavController().navigateTryBeforeToTrial()
                } else {
                    logicHelpers.onCameraPermissionShown()
                    activityResultLauncher.launch(PermissionCamera)
                }
            } else {
                logicHelpers.onTryBeforeStartTrial()
                findNavController().navigateTryBeforeToTrial()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EyeCarePlusApplication.instance.appComponent().logicHelpers.onTryBeforeCreated()
        // The launcher must be registered in onCreate, before the fragment starts; registering
        // later throws.
        activityResultLauncher = registerForActivityResult(PermissionContract()) {
            if (it.second) {
                logicHelpers.onCameraPermissionEnabled()
                findNavController().navigateTryBeforeToTrial()
            } else {
                // Denied with third set: show a toast and open app settings; otherwise
                // enableCamera is called.
                if (it.third) {
                    logicHelpers.onCameraPermissionAsk()
                    toastManager.showPlainToast(getString(R.string.permission_camera_ask))
                    startAppSettingsIntent()
                } else {
                    logicHelpers.onCameraPermissionCancelled()
                    enableCamera()
                }
            }
        }
    }
}
