/*
 * Sets up the splash screen window: it applies the splash theme values to the activity's theme
 * through one TypedValue, and below Android 13 it also attaches a hierarchy listener to the decor
 * view.
 */
package unnamed

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import com.dalbenex.eyecareplus.splash.SplashActivity

class SplashWindowInitializer(
    splashActivity: SplashActivity
) : ResourceHolder<SplashActivity>(splashActivity, 25) {

    val hierarchyListener = ChildHierarchyListener(this, splashActivity)

    override fun setupSplash() {
        val splashScreen = target as SplashActivity
        val typedValue = TypedValue()
        splashScreen.theme.apply {
            applySplashTheme(this, typedValue)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            (splashScreen.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
        }
    }

}
