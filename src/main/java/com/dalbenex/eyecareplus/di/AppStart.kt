package com.dalbenex.eyecareplus.di

import android.app.Application
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.entitlement.FirebaseEntitlementBackend
import com.dalbenex.eyecareplus.entitlement.LocalEntitlementCache
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import unnamed.ContextProvider

/**
 * What the current code expects started with the Application: the context holder, the default
 * Firebase app (local options; nothing is sent), Koin with the app's modules, which the service
 * locator AppInjector reads, and the entitlement source.
 */
object AppStart {
    @JvmStatic
    fun start(application: Application) {
        ContextProvider.init(application)
        if (FirebaseApp.getApps(application).isEmpty()) {
            FirebaseApp.initializeApp(
                application,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("local")
                    // A placeholder of the shape the served libraries check; no real key.
                    .setApiKey("A" + "0".repeat(38))
                    .build(),
            )
        }
        // The app's own Remote Config values until a fetched config replaces them: the three
        // subscription products (monthly, yearly, quarterly) the paywall and the offer dialog sell.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "subscription1_id" to "premium_monthly",
                "subscription2_id" to "premium_yearly",
                "subscription3_id" to "premium_quarterly",
            ),
        )
        // A process starts Koin once; a second Application in one process (as in tests) replaces
        // the earlier graph.
        stopKoin()
        startKoin {
            androidContext(application)
            modules(appModules)
        }
        // The entitlement follows the signed-in user from here on.
        EntitlementSource.install(FirebaseEntitlementBackend(), LocalEntitlementCache(application))
    }
}
