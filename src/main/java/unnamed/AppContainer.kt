package unnamed

import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's services as the screens reach them: the service locator.
 */
fun appContainer(): AppInjector = AppInjector

/**
 * remoteConfig() as the screens write it reads the locator's remote config.
 */
operator fun VisionUpRemoteConfig.invoke(): VisionUpRemoteConfig = this

val VisionUpRemoteConfig.config: FirebaseRemoteConfig
    get() = firebaseRemoteConfig

/**
 * Whether the notification primer may be offered.
 */
fun VisionUpRemoteConfig.isNotificationPrimerEnabled(): Boolean = getBoolean("notification_primer_enabled")
