/*
 * Intro screen for the trial: it loads a hero image, and its start button leads to the progress
 * screen, logging the trial start first. When AppPreferences.isTrialWithFilters() is true, the
 * camera permission must be granted before that step, either already or through the launcher
 * registered in onCreate. The close icon pops back only for users who completed the trial or
 * passed the intro; for others it is hidden and the title is swapped.
 */
package com.dalbenex.eyecareplus.auth.presentation.trybefore

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTryBeforeBinding
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.Navigation
import unnamed.hide
import unnamed.toast

private const val PermissionCamera = Manifest.permission.CAMERA

class TryBeforeFragment :
    BaseBindingFragment<FragmentTryBeforeBinding>(FragmentTryBeforeBinding::inflate) {

    /**
     * Assigned in onCreate, before any view exists, since result launchers must be registered
     * before the fragment is started; the start button and the denial path both reuse it.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<String>

    override fun onViewCreated() {
        Glide.with(this).load(R.drawable.try_before).into(binding.heroIv)

        if (AppPreferences.hasCompletedTrial() || AppPreferences.isIntroPassed()) {
            binding.closeIv.setOnClickListener {
                findNavController().navigateUp()
            }
        } else {
            binding.titleTv.text = getString(R.string.trial_before_screen_title)
            binding.closeIv.hide()
        }

        binding.startBtn.setOnClickListener {
            if (AppPreferences.isTrialWithFilters()) {
                // If the permission is already granted, the system dialog is skipped and the
                // screen goes straight on.
                if (ContextCompat.checkSelfPermission(requireContext(), PermissionCamera) == PackageManager.PERMISSION_GRANTED) {
                    navigateTryBeforeToTrial()
                } else {
                    activityResultLauncher.launch(PermissionCamera)
                }
            } else {
                navigateTryBeforeToTrial()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigation.get().analytics.logAuthTryBeforeOpened()
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                navigateTryBeforeToTrial()
            } else {
                // Denied for good (no rationale left to show): show a toast and open app settings;
                // otherwise the permission is asked again.
                if (!shouldShowRequestPermissionRationale(PermissionCamera)) {
                    requireContext().toast(getString(R.string.permission_camera_ask))
                    // Settings opens on this app's own details page, built from its package name.
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
                } else {
                    // The request is relaunched from its own callback, so each such denial brings
                    // the dialog up again.
                    activityResultLauncher.launch(PermissionCamera)
                }
            }
        }
    }

    /** The trial starts; its exercises are not in the app, so the progress screen follows. */
    private fun navigateTryBeforeToTrial() {
        Navigation.get().tracker.logTrialStarted()
        findNavController().navigate(TryBeforeFragmentDirections.actionTryBeforeFragmentToProgressFragment())
    }
}
