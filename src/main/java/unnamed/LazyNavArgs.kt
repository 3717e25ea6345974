/*
 * Provides navigation arguments lazily. On first access it reads a Bundle from the callback and
 * calls the navigation class's static fromBundle through reflection. It caches the resulting Args
 * on this instance and the Method in a map shared across instances.
 */
package unnamed

import android.os.Bundle
import java.lang.reflect.Method
import java.util.Arrays

class LazyNavArgs<Args : NavArgs>(val navigationClass: KotlinClassRef, val argumentsProvider: Callback) :
    NotificationChannels<Args> {

    var cached: Args? = null

    override val value: Args
        get() = cached ?: run {
            val arguments = argumentsProvider.invoke() as Bundle
            val methods = NavArgsMethods.methodMap
            var method = methods.get(navigationClass) as Method?
            if (method == null) {
                method = ClassMappings.javaClassOf(navigationClass)
                    .getMethod("fromBundle", *Arrays.copyOf(NavArgsMethods.methodSignature, 1))
                methods.put(navigationClass, method)
            }
            @Suppress("UNCHECKED_CAST")
            (method.invoke(null, arguments) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
