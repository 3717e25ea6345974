package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A view model's state for its screen; post sets it from any thread.
 */
class SingleEvent<T> : MutableLiveData<T>() {
    fun post(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
