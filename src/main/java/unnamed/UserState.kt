package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * An observable flag of a view model: update sets it and tells the observers.
 */
class UserState : MutableLiveData<Boolean>() {
    fun update(value: Boolean) = setValue(value)
}
