package com.dalbenex.eyecareplus.di

import androidx.room.Room
import com.dalbenex.eyecareplus.app.AppDatabase
import com.dalbenex.eyecareplus.auth.AuthViewModel
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.dalbenex.eyecareplus.history.StreakRepositoryImpl
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepositoryImpl
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasourceImpl
import com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasourceImpl
import com.dalbenex.eyecareplus.plan.WorkoutPlanDetailViewModel
import com.dalbenex.eyecareplus.questions.AnsweredQuestionsRepositoryImpl
import com.dalbenex.eyecareplus.subscription.BillingRepositoryImpl
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.dalbenex.eyecareplus.questions.db.AnsweredQuestionsDao
import com.dalbenex.eyecareplus.questions.AnsweredQuestionsRepository
import unnamed.BillingRepository
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import unnamed.HomeViewModel
import unnamed.PlanSelectionViewModel
import unnamed.PlanViewModel
import unnamed.ProgressViewModel
import unnamed.QuestionsDataSource
import unnamed.QuestionsDataSourceImpl
import unnamed.QuestionsViewModel
import com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasource
import com.dalbenex.eyecareplus.history.data.StreakRepository
import unnamed.SubscriptionData
import unnamed.SubscriptionViewModel
import unnamed.SummaryViewModel
import com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasource
import com.dalbenex.eyecareplus.user.UserInfoRepository
import unnamed.WorkoutPlanEditViewModel
import unnamed.WorkoutPlanOverviewViewModel
import unnamed.WorkoutPlanRepository
import unnamed.WorkoutPlanRepositoryImpl

val databaseModule = module {
    // Room opens its store by this file name, so renaming it starts from an empty database.
    // Registered as single so the whole app shares one open database.
    single {
        Room.databaseBuilder(
            androidApplication(),
            AppDatabase::class.java,
            "vision_up.db"
        ).build()
    }

    // The DAO comes from the shared database instance, so every consumer sees the same Room
    // connection.
    single<AnsweredQuestionsDao> { get<AppDatabase>().answeredQuestionsDao() }
}

/**
 * Singles are built on first request. Each get() is resolved by type from all loaded modules, so a
 * missing binding fails only when the dependent is first created.
 */
val repositoryModule = module {
    single<UserInfoRemoteDatasource> { UserInfoRemoteDatasourceImpl() }
    single<UserInfoRepository> { UserInfoRepositoryImpl(get()) }
    single<HistoryInfoRemoteDatasource> { HistoryInfoRemoteDatasourceImpl() }
    single<HistoryInfoRepository> { HistoryInfoRepositoryImpl(get()) }
    single<StreakRemoteDatasource> { StreakRemoteDatasourceImpl() }
    single<StreakRepository> { StreakRepositoryImpl(get()) }
    single<QuestionsDataSource> { QuestionsDataSourceImpl() }
    single<AnsweredQuestionsRepository> { AnsweredQuestionsRepositoryImpl(get(), get()) }
    single<BillingRepository> { BillingRepositoryImpl() }
    single<WorkoutPlanRepository> { WorkoutPlanRepositoryImpl() }
}

val viewModelModule = module {
    viewModel { HomeViewModel(get(), get(), get()) }
    // The Firebase auth instance is passed directly instead of being resolved from the graph.
    viewModel { AuthViewModel(get(), get(), get(), get(), Firebase.auth, get()) }
    viewModel { SubscriptionViewModel(get(), get(), get(), get()) }
    // Callers must supply initialData through parametersOf. Omitting it fails when the ViewModel
    // is resolved.
    viewModel { (initialData: List<SubscriptionData>) -> ProgressViewModel(get(), get(), get(), initialData) }
    // The callback is passed positionally through parametersOf and is not taken from the graph.
    viewModel { (popBackStack: (Any?) -> Unit) -> QuestionsViewModel(get(), get(), popBackStack) }
    viewModel { SummaryViewModel(get(), get()) }
    viewModel { WorkoutPlanDetailViewModel(get(), get()) }
    viewModel { PlanSelectionViewModel(get()) }
    viewModel { PlanViewModel(get()) }
    viewModel { WorkoutPlanOverviewViewModel(get(), get()) }
    viewModel { WorkoutPlanEditViewModel() }
    scope<FeedFragment> {

    }
}
