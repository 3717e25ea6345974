package unnamed

import android.os.Bundle
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's service locator. component(), container(), get() and instance() are four names for
 * this one object; its services come from Koin, which AppStart starts.
 */
object AppInjector : KoinComponent {
    val remoteConfig: VisionUpRemoteConfig by inject()
    val analytics: AnalyticsTracker by inject()

    @JvmStatic
    fun component(): AppInjector = this

    @JvmStatic
    fun container(): AppInjector = this

    @JvmStatic
    fun get(): AppInjector = this

    @JvmStatic
    fun instance(): AppInjector = this

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
