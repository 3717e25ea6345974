/*
 * Navigation action that passes one AuthType argument when moving from the auth screen back to the
 * auth screen. getActionId gives the navigation resource id, and toBundle stores the argument
 * under the key "authType".
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import java.io.Serializable

data class ActionAuthFragmentToAuthFragment(
    val authType: AuthType
) : NavigationAction {
    override fun getActionId(): Int = R.id.action_authFragment_to_authFragment

    override fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared AuthType class, not at the instance, so Parcelable wins
        // when the type implements both interfaces. Enums are Serializable and take the second
        // branch. A type that implements neither makes toBundle throw instead of returning a
        // bundle without the argument.
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
            result.putParcelable("authType", authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
            result.putSerializable("authType", authType as Serializable)
        } else {
            throw UnsupportedOperationException(
                AuthType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
