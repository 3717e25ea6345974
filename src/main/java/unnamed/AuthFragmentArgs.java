/*
 * Holds the one required authType navigation argument and rebuilds it from a Bundle. fromBundle
 * throws rather than returning when the key is missing, when AuthType cannot be stored in a
 * bundle, or when the stored value is null; equals and hashCode use authType alone.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalbenex.eyecareplus.auth.model.AuthType;

import java.io.Serializable;

public final class AuthFragmentArgs implements NavArgs {

    public final AuthType authType;

    public AuthFragmentArgs(AuthType authType) {
        this.authType = authType;
    }

    public static final AuthFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before reading so the bundle can unmarshal classes loaded by this app's class
        // loader.
        bundle.setClassLoader(AuthFragmentArgs.class.getClassLoader());

        AuthType authType;
        AuthFragmentArgs args;
        lookup: {
            if (bundle.containsKey("authType")) {
                Class<AuthType> authTypeClass = AuthType.class;
                // Enums pass this check because every Java enum implements Serializable, which
                // matches the error message.
                if (!Parcelable.class.isAssignableFrom(authTypeClass) && !Serializable.class.isAssignableFrom(authTypeClass)) {
                    throw new UnsupportedOperationException(authTypeClass.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                // The cast throws ClassCastException if the key holds a value of another type.
                authType = (AuthType) bundle.get("authType");
                if (authType == null) {
                    throw new IllegalArgumentException("Argument \"authType\" is marked as non-null but was passed a null value.");
                }

                args = new AuthFragmentArgs(authType);
                break lookup;
            }

            // Reached only when the key is absent; no default value exists to fall back on.
            throw new IllegalArgumentException("Required argument \"authType\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AuthFragmentArgs)) {
            return false;
        } else {
            AuthFragmentArgs that = (AuthFragmentArgs) other;
            return this.authType == that.authType;
        }
    }

    @Override
    public final int hashCode() {
        return this.authType.hashCode();
    }

    @Override
    public final String toString() {
        return "AuthFragmentArgs(authType=" + this.authType + ")";
    }
}
