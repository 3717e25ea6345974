package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Tablets are screens at least 600dp wide at their narrowest.
 */
fun Fragment.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/**
 * A launcher that asks for a runtime permission and hands the answer to onResult; it must be made
 * before the fragment starts.
 */
fun registerNotificationPermission(fragment: Fragment, onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { onResult(it) }
