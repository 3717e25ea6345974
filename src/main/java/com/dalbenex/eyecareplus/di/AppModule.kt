/*
 * Wires the app's object graph for the Koin container in three modules: app-wide services built
 * around Firebase and Amplitude, a data layer of remote data sources, repositories and one Room
 * database, and the screens' ViewModels. Each get() resolves a constructor argument by its
 * parameter type from any loaded module, so the ViewModels here are built from singletons defined
 * in the other two. A type with no definition fails only when something first asks for it. Singles
 * are made once per container on first request, and some ViewModels also need parameters that the
 * caller supplies when requesting them.
 */
package com.dalbenex.eyecareplus.di

import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics
import com.dalbenex.eyecareplus.analytics.VisionUpAnalyticsImpl
import com.dalbenex.eyecareplus.app.VisionUpAudioPlayer
import com.dalbenex.eyecareplus.app.VisionUpAudioPlayerImpl
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig
import com.dalbenex.eyecareplus.feed.FeedViewModel
import com.dalbenex.eyecareplus.plan.WorkoutPlanDetailViewModel
import com.dalbenex.eyecareplus.plan.WorkoutPlanDialogViewModel
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthViewModel
import com.dalbenex.eyecareplus.guest.GuestMergeEngine
import com.dalbenex.eyecareplus.guest.GuestStateRepository
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepositoryImpl
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.history.data.StreakRepositoryImpl
import com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasourceImpl
import com.dalbenex.eyecareplus.app.AppDatabase
import androidx.room.Room
import com.dalbenex.eyecareplus.screening.data.EyeCheckRepository
import com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl
import com.dalbenex.eyecareplus.screening.data.remote.ScreeningRemoteDatasourceImpl
import com.dalbenex.eyecareplus.statistics.StatisticsViewModel
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel
import com.dalbenex.eyecareplus.statistics.goal.GoalDialogViewModel
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasourceImpl
import com.dalbenex.eyecareplus.onboarding.data.OnboardingRepository
import com.dalbenex.eyecareplus.onboarding.data.OnboardingRepositoryImpl
import com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel
import com.google.firebase.auth.FirebaseAuth
import unnamed.AnalyticsTracker
import unnamed.AnalyticsEventLogger
import unnamed.GuestStateDao
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.CancelSubscriptionReasonRepository
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.CancelSubscriptionReasonRepositoryImpl
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation.CancelSubscriptionReasonViewModel
import com.dalbenex.eyecareplus.splash.SplashViewModel
import com.dalbenex.eyecareplus.subscription.SubscriptionOfferViewModel
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import com.dalbenex.eyecareplus.trainings.StartTrainingViewModel
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.HeartsRepository
import unnamed.SubscriptionViewModel
import org.koin.dsl.module
import com.dalbenex.eyecareplus.calendarsync.CalendarRepository
import com.dalbenex.eyecareplus.calendarsync.CalendarRepositoryImpl
import com.dalbenex.eyecareplus.history.data.HistoryStatsRepository
import com.dalbenex.eyecareplus.settings.SettingsViewModel
import unnamed.ClientPerformanceManager
import unnamed.OnboardingDataLoader

/**
 * App-wide services that the service locator (AppInjector) hands out.
 */
val appModule = module {
    // Wraps the default Firebase app's remote config, so it is the same object any other
    // getInstance caller sees.
    single { VisionUpRemoteConfig(FirebaseRemoteConfig.getInstance()) }
    // A placeholder Amplitude key: events are built and queued, and nothing is accepted upstream.
    single { Amplitude(Configuration("local", androidContext())) }
    single<VisionUpAnalytics> { VisionUpAnalyticsImpl(get()) }
    single<VisionUpAudioPlayer> { VisionUpAudioPlayerImpl() }
    // Crashlytics is taken straight from Firebase rather than from the container, so these modules
    // cannot swap it.
    single { ClientPerformanceManager(FirebaseCrashlytics.getInstance()) }
    // Only the AnalyticsTracker type is registered, so asking for AnalyticsEventLogger by its own
    // class finds no definition.
    single<AnalyticsTracker> { AnalyticsEventLogger(get()) }
}

/**
 * Every definition here is a single, so all consumers share one instance and any state it holds.
 */
val repositoryModule = module {
    single { UserInfoRemoteDatasourceImpl() }
    single { UserInfoRepositoryImpl(get()) }
    single { GuestStateDao(get()) }
    single { GuestStateRepository(get()) }
    // All five arguments are matched by constructor parameter type, so a new parameter of an
    // unregistered type fails when the engine is first resolved, not at startup.
    single { GuestMergeEngine(get(), get(), get(), get(), get()) }
    single<CancelSubscriptionReasonRepository> { CancelSubscriptionReasonRepositoryImpl() }
    single<HistoryInfoRemoteDatasource> { HistoryInfoRemoteDatasourceImpl() }
    single<HistoryInfoRepository> { HistoryInfoRepositoryImpl(get()) }
    single { BillingRepositoryImpl() }
    single { StreakRemoteDatasourceImpl() }
    single<StreakRepository> { StreakRepositoryImpl(get()) }
    // One database instance per container; Room opens the file on first access, not at build().
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "vision_up.db").build() }
    // The registered type is whatever primaryDao() returns, and the dao belongs to the single
    // database above, so every consumer shares it.
    single { get<AppDatabase>().primaryDao() }
    single { ScreeningRemoteDatasourceImpl() }
    single { ScreeningRepositoryImpl(get(), get(), get(), get()) }
    // Asking for EyeCheckRepository returns the very ScreeningRepositoryImpl instance defined
    // above, so the two types never hold separate state.
    single<EyeCheckRepository> { get<ScreeningRepositoryImpl>() }
    single { OnboardingDataLoader(androidContext()) }
    single { OnboardingRemoteDatasourceImpl() }
    // bind registers this one instance under both the concrete class and OnboardingRepository.
    single { OnboardingRepositoryImpl(get(), get()) } bind OnboardingRepository::class
    single<CalendarRepository> { CalendarRepositoryImpl() }
    single { HistoryStatsRepository() }
}

/**
 * Koin builds a ViewModel only when the owner's ViewModelStore has none, and the store then keeps
 * it across configuration changes.
 */
val viewModelModule = module {
    viewModel { CancelSubscriptionReasonViewModel(get()) }
    // params.get() takes the caller's parametersOf value matched by type; the third argument
    // becomes null instead of failing when its type has no definition.
    viewModel { params -> WorkoutViewModel(get(), get(), getOrNull(), get(), params.get()) }
    viewModel { SubscriptionViewModel() }
    // A fresh flow with no replay and no buffer, held by nothing else, so emissions reach only
    // collectors already active at that moment.
    viewModel { StartTrainingViewModel(HeartsRepository, MutableSharedFlow()) }
    viewModel { SplashViewModel() }
    viewModel { FeedViewModel(get(), get(), get()) }
    viewModel { WorkoutPlanDetailViewModel(get(), get()) }
    viewModel { WorkoutPlanDialogViewModel(get()) }
    viewModel { StatisticsViewModel(get(), get()) }
    viewModel { GoalDialogViewModel(get()) }
    viewModel { ScreeningViewModel(get()) }
    viewModel { OnboardingViewModel(get()) }
    // FirebaseAuth comes from Firebase's default instance, not the container; the other seven
    // arguments are resolved by type.
    viewModel { AuthViewModel(get(), get(), get(), get(), get(), get(), FirebaseAuth.getInstance(), get()) }
    // The source is destructured from the caller's parametersOf and may be null.
    viewModel { (source: String?) -> PaywallViewModel(get(), get(), source) }
    // The last argument must be passed by the caller through parametersOf; the first two come from
    // the container.
    viewModel { params -> SubscriptionOfferViewModel(get(), get(), params.get()) }
    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get(), get()) }
}

/**
 * Every module AppStart loads.
 */
val appModules = listOf(appModule, repositoryModule, viewModelModule)
