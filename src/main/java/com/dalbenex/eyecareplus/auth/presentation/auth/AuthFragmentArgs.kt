/*
 * Carries the auth fragment's single required authType argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "authType". When writing, the code picks a Parcelable
 * or Serializable form at run time. Because AuthType is an enum, it is Serializable and not
 * Parcelable, so the Serializable branches are the ones taken. Reading throws
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null authType.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dalbenex.eyecareplus.auth.model.AuthType
import java.io.Serializable

data class AuthFragmentArgs(
    val authType: AuthType
) : NavArgs {
    /**
     * Casting an enum to Parcelable would throw ClassCastException, so the isAssignableFrom check
     * guards that cast and the warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
            result.putParcelable("authType", this.authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
            result.putSerializable("authType", this.authType as Serializable)
        } else {
            // Reached only for a type that is neither Parcelable nor Serializable, which an enum
            // never is.
            throw UnsupportedOperationException(AuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
            result.set("authType", this.authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
            result.set("authType", this.authType as Serializable)
        } else {
            throw UnsupportedOperationException(AuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            // The class loader is set before reading so the stored enum value can be resolved
            // against the app's classes when the bundle is unparcelled.
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader
            val __authType : AuthType?
            if (bundle.containsKey("authType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
                    // For example, a bundle holding LOGIN under "authType" yields
                    // AuthFragmentArgs(LOGIN), while a value of another type makes this cast throw
                    // ClassCastException.
                    __authType = bundle.get("authType") as AuthType?
                } else {
                    throw UnsupportedOperationException(AuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key,
                // though with its own message.
                if (__authType == null) {
                    throw IllegalArgumentException("Argument \"authType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authType\" is missing and does not have an android:defaultValue")
            }
            return AuthFragmentArgs(__authType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthFragmentArgs {
            val __authType : AuthType?
            if (savedStateHandle.contains("authType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthType::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
                    __authType = savedStateHandle.get<AuthType?>("authType")
                } else {
                    throw UnsupportedOperationException(AuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same rule applies as in fromBundle: a key present with null fails, so
                // callers never get a null authType.
                if (__authType == null) {
                    throw IllegalArgumentException("Argument \"authType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authType\" is missing and does not have an android:defaultValue")
            }
            return AuthFragmentArgs(__authType)
        }
    }
}
