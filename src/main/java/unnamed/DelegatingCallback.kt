/*
 * Routes five unrelated two-argument callbacks through one class. The kind value, fixed at
 * construction, picks the handler, target and argument are captured up front, and first and second
 * arrive at invoke time. Each branch casts all four values to its handler's types, so a mismatch
 * throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment
import com.dalbenex.eyecareplus.auth.presentation.auth.GoogleLoginCompleteListener
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.dalbenex.eyecareplus.settings.SettingsFragment
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType
import com.dalbenex.eyecareplus.user.UserInfo
import com.skydoves.balloon.Balloon
import kotlin.jvm.internal.Ref

// Two-argument callback; kind selects which of the handlers below runs.
class DelegatingCallback(val kind: Int, val target: Any?, val argument: Any?) : ActionFunction2 {
    /**
     * Kinds 0 to 3 map to fixed handlers, and 4 or any other value, even a negative one, falls to
     * onUserInfoResult.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> { signInWithGoogle(target as AuthFragment, argument as String, first as Boolean, second as List<*>) }
        1 -> { onBalloonTouch(target as View, argument as Balloon, first as View, second as MotionEvent) }
        2 -> { storeContextElement(target as Array<CoroutineContext?>, argument as Ref.IntRef, first as Unit, second as ContextElement) }
        3 -> { onFilterSelected(target as Ref.ObjectRef<FilterAdapter?>, argument as FeedFragment, first as TrainingFilterType, second as Int) }
        else -> { onUserInfoResult(target as SettingsFragment, argument as UserInfo, first as String, second as Bundle) }
    }

    /**
     * A detached fragment makes the call a no-op, so nothing below touches its resources or auth
     * state.
     */
    private fun signInWithGoogle(fragment: AuthFragment, idToken: String, emailAvailable: Boolean, signInMethods: List<*>) {
        if (!fragment.isAdded) return
        // Signs in only when emailAvailable is true or the provider list includes "google.com";
        // otherwise a user-collision error is shown.
        val task = if (emailAvailable || signInMethods.contains("google.com")) {
            fragment.firebaseAuth.c(
                IdTokenCredential(idToken, null)
            )
        } else {
            // The error path hides the loader and returns before any completion listener is
            // attached.
            fragment.hideLoader()
            fragment.showErrorMessage(fragment.getString(R.string.auth_error_user_collision), "user_collision")
            return
        }
        // With no activity, no completion listener is attached to the task.
        fragment.activity?.let { task.addOnCompleteListener(it, GoogleLoginCompleteListener(fragment)) }
    }

    private fun onBalloonTouch(anchor: View, balloon: Balloon, view: View, event: MotionEvent) = Balloon.e(anchor, balloon, view, event)

    private fun storeContextElement(contexts: Array<CoroutineContext?>, indexRef: Ref.IntRef, unit: Unit, element: ContextElement) {
        // Post-increment writes to the current slot and then advances the counter: with element 2,
        // the context goes to slot 2 and the counter becomes 3. An undersized array throws after
        // the counter has already moved.
        val index = indexRef.element++
        contexts[index] = element
    }

    private fun onFilterSelected(adapterRef: Ref.ObjectRef<FilterAdapter?>, fragment: FeedFragment, filterType: TrainingFilterType, position: Int) {
        val analyticsTracker = fragment.analyticsTracker
        // For a guest, FAVORITES is never saved. The selection is reset to the stored feed
        // filter and the feed is reloaded.
        if (filterType == TrainingFilterType.FAVORITES && UserSession.isGuest()) {
            val filtersAdapter = adapterRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property filtersAdapter has not been initialized")
            // The stored key goes through fromKey and back to key, so the adapter's selection
            // shows the saved filter instead of FAVORITES.
            filtersAdapter.selectedKey = TrainingFilterType.fromKey(AppPreferences.feedFilterKey).key
            (adapterRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property filtersAdapter has not been initialized")).refresh()
            // Analytics still logs the rejected FAVORITES choice.
            analyticsTracker.logFilterSelected(filterType.key)
            fragment.refreshFeed()
            return
        }
        // Only non-guest users or non-FAVORITES selections reach this point. The key is persisted,
        // paging is reset and the view model filter is set, in that order.
        AppPreferences.setFeedFilter(filterType.key)
        fragment.resetPagination()
        fragment.viewModel.setFilter(filterType)
        fragment.adapter.refresh()
        val binding = fragment.binding
        binding.filterList.h0(0)
        (binding.feedList.layoutManager as LinearLayoutManager).z0(binding.feedList, position)
        analyticsTracker.logFilterSelected(filterType.key)
    }

    /**
     * Only the UserInfo captured at construction is applied, and requestKey and result are
     * ignored.
     */
    private fun onUserInfoResult(fragment: SettingsFragment, userInfo: UserInfo, requestKey: String, result: Bundle) {
        fragment.applyUserInfo(userInfo)
    }
}
