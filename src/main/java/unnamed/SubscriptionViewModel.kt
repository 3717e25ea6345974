package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether the user has a subscription, as this session knows it.
 */
class SubscriptionViewModel : ViewModel() {
    val subscriptionState: LiveData<Boolean> = MutableLiveData(UserSession.isPremium())
}
