/*
 * Wraps the AndroidX multiple-permission request for fragments. A launcher from registerCallback
 * is created first, checkPermissions filters out permissions already granted, and
 * requestPermissions launches the launcher with what remains; the result map reaches the proceed
 * lambda.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionUtils {
    fun registerCallback(
        fragment: Fragment,
        proceed: (Map<String, Boolean>) -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        // AndroidX only accepts this registration before the fragment is started, so call it
        // during the fragment's creation.
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            proceed(it)
        }
    }

    fun checkPermissions(fragment: Fragment, requiredPermissions: List<String>): List<String> {
         // Returns only the permissions still missing, and an empty list when all are granted.
         // requireContext throws if the fragment is not attached.
         return requiredPermissions.filter { !checkHasPermission(fragment.requireContext(), it) }
    }

    fun requestPermissions(permissionsResultLauncher: ActivityResultLauncher<Array<String>>, requiredPermissions: List<String>) {
        permissionsResultLauncher.launch(requiredPermissions.toTypedArray())
    }

    private fun checkHasPermission(
        context: Context,
        permissionToCheck: String,
    ): Boolean {
        // Any status other than PERMISSION_GRANTED counts as missing.
        return ContextCompat.checkSelfPermission(context, permissionToCheck) == PackageManager.PERMISSION_GRANTED
    }
}
