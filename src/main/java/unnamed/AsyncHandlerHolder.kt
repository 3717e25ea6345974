/*
 * Builds an asynchronous Handler by calling Handler.createAsync through reflection. When the class
 * loads, it tries once to wrap a main-looper async handler in a MainHandlerDispatcher.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class AsyncHandlerHolder {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Any reflection or construction failure is caught here, so class initialization
            // itself does not throw.
            runCatching {
                MainHandlerDispatcher(createAsyncHandler(Looper.getMainLooper()), false)
            }.getOrNull()
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper?): Handler {
            // createAsync is invoked as a static method with a null receiver.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
    }


}
