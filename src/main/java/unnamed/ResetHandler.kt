package unnamed

import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.helper.ErrorType
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment

/**
 * Failure callback of the email check after an unknown-user sign-in: shows the general error on
 * the form while the fragment is added.
 */
class ResetHandler(private val fragment: AuthFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.handleAuthResult(Triple(ErrorType.TOAST_ERROR, fragment.getString(R.string.auth_error_general), "general"))
        }
    }
}
