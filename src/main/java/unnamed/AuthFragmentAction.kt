/*
 * Builds a navigation action that puts one AuthType argument into a Bundle under the key authType
 * and reports a fixed action resource id.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import java.io.Serializable

data class AuthFragmentAction(val authType: AuthType) : NavAction {
    override fun arguments(): Bundle {
        val bundle = Bundle()
        // The check tests the AuthType class, not the value, so the class alone decides the
        // branch. Parcelable takes precedence when the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
            bundle.putParcelable("authType", authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
            bundle.putSerializable("authType", authType as Serializable)
        } else {
            throw UnsupportedOperationException(AuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun actionId(): Int {
        return R.id.action_authFragment_to_authFragment
    }

    override fun toString(): String {
        return "ActionAuthFragmentToAuthFragment(authType=$authType)"
    }
}
