package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Tells the feed that something it shows has changed.
 */
class FeedEvents : MutableLiveData<Unit>()
