/*
 * Abstract Android Binder base that implements RemoteInterface and defines a zero default code.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements RemoteInterface {
    public static final int DEFAULT_CODE = 0;
}
