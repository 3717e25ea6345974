/*
 * Tests objects taken from the Koin GlobalContext: the cancellation-reason view model writes its
 * reasons to Firestore, and UserInfoRepositoryImpl stores a user and reads it back.
 * SessionManager.userInfo is global, so @After clears it and stops Koin.
 */
package com.dalbenex.eyecareplus.di

import com.dalbenex.eyecareplus.apiservice.awaitMain
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation.CancelSubscriptionReasonViewModel
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import unnamed.NotFound

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun stop() {
        SessionManager.userInfo = null
        stopKoin()
    }

    @Test
    fun theChosenCancellationReasonsAreStoredUnderTheUser() {
        SessionManager.userInfo = UserInfo(uid = "leaving-user")
        // The stored userId is expected to be the SessionManager user set just above.
        val viewModel = GlobalContext.get().get<CancelSubscriptionReasonViewModel>()
        viewModel.selectedOptions = listOf("Too expensive", "Not using it")
        viewModel.uploadReasons()
        val reasons = FirebaseFirestore.getInstance().collection("subscriptionCancellationReasons")
        // The upload is not awaited, so this waits until the collection holds a document; single()
        // below then fails if more than one was written.
        awaitMain { runBlocking { !reasons.get().await().isEmpty } }
        val stored = runBlocking { reasons.get().await() }.documents.single()
        assertEquals("leaving-user", stored.getString("userId"))
        assertEquals(listOf("Too expensive", "Not using it"), stored.get("options"))
    }

    @Test
    fun userInfoRepositoryStoresAndReadsBackAUser() = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1").await().user!!
        val repository = GlobalContext.get().get<UserInfoRepositoryImpl>()
        val userInfo = UserInfo(uid = user.uid, email = "ann@example.com", name = "Ann Lee", hearts = 5, goal = 25, favoriteTrainings = listOf("palming"))
        repository.setUserInfo(userInfo)
        // The read returns an equal UserInfo, so every field set here must survive the round trip.
        assertEquals(userInfo, repository.getUserInfo(user.uid))
        // displayNameFirstWord takes the first word of the name: "Ann Lee" gives "Ann".
        assertEquals("Ann", repository.getUserInfo(user.uid)?.displayNameFirstWord)
        // An unknown uid yields the NotFound object itself, checked by identity.
        assertSame(NotFound, repository.readUserInfo("nobody"))
    }
}
