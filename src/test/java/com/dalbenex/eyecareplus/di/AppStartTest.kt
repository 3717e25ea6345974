package com.dalbenex.eyecareplus.di

import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation.CancelSubscriptionReasonViewModel
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.AppInjector
import unnamed.Navigation
import unnamed.NotFound

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun startsKoinAndTheServiceLocator() {
        assertSame(AppInjector.component().remoteConfig, Navigation.getInstance().remoteConfig)
        assertFalse(AppInjector.get().remoteConfig.isHpWallEnabled())
        assertNotNull(FirebaseCrashlytics.getInstance())
    }

    @Test
    fun viewModelComesFromTheModules() {
        val viewModel = GlobalContext.get().get<CancelSubscriptionReasonViewModel>()
        assertEquals(emptyList<String>(), viewModel.selectedOptions)
    }

    @Test
    fun userInfoRepositoryStoresAndReadsBackAUser() = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1").await().user!!
        val repository = GlobalContext.get().get<UserInfoRepositoryImpl>()
        val userInfo = UserInfo(uid = user.uid, email = "ann@example.com", name = "Ann Lee", hearts = 5, goal = 25, favoriteTrainings = listOf("palming"))
        repository.setUserInfo(userInfo)
        assertEquals(userInfo, repository.getUserInfo(user.uid))
        assertEquals("Ann", repository.getUserInfo(user.uid)?.displayNameFirstWord)
        assertSame(NotFound, repository.readUserInfo("nobody"))
    }
}
