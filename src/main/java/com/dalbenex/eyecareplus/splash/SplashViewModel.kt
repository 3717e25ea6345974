package com.dalbenex.eyecareplus.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.Event
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import com.dalbenex.eyecareplus.history.data.StreakRepository
import com.dalbenex.eyecareplus.paywall.data.BillingRepository
import com.dalbenex.eyecareplus.ui.BaseViewModel
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The start-up work behind the splash: purchases, the signed-in user's document and history, and
 * the server entitlement run side by side. Each reports through proceed(); the launch event fires
 * once all have reported, or when the splash's cap runs out first (started is shared with it).
 */
class SplashViewModel : BaseViewModel() {
    val billingRepository: BillingRepository by inject()
    val userInfoRepository: UserInfoRepositoryImpl by inject()
    val historyInfoRepository: HistoryInfoRepository by inject()
    val historyStatsRepository: StreakRepository by inject()

    val started = AtomicBoolean(false)
    val isNavigated = AtomicBoolean(false)
    val launchEvent = SingleEvent<Unit>()

    private val user = FirebaseAuth.getInstance().currentUser
    private val pending = AtomicInteger(if (user != null) 3 else 2)

    init {
        viewModelScope.launch { getPurchases() }
        viewModelScope.launch { awaitServerEntitlement() }
        user?.let { viewModelScope.launch { getUserInfoAndHistory(it.uid, it.email) } }
    }

    fun isLoggedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    /**
     * A signed-in account without a user document is signed out, so the routing sends it to sign-in
     * or onboarding rather than to the main screen.
     */
    fun onUserNotFound() = FirebaseAuth.getInstance().signOut()

    fun proceed() {
        if (pending.decrementAndGet() <= 0 && started.compareAndSet(false, true)) launchEvent.trigger(Unit)
    }

    class SingleEvent<T> : MutableLiveData<Event<T>>() {
        fun trigger(content: T) = postValue(Event(content))
    }
}
