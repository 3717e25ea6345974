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
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> { invoke0(target as AuthFragment, argument as String, p1 as Boolean, p2 as List<*>) }
        1 -> { invoke1(target as View, argument as Balloon, p1 as View, p2 as MotionEvent) }
        2 -> { invoke2(target as Array<CoroutineContext?>, argument as Ref.IntRef, p1 as Unit, p2 as ContextElement) }
        3 -> { invoke3(target as Ref.ObjectRef<FilterAdapter?>, argument as FeedFragment, p1 as TrainingFilterType, p2 as Int) }
        else -> { invoke4(target as SettingsFragment, argument as UserInfo, p1 as String, p2 as Bundle) }
    }

    private fun invoke0(target: AuthFragment, argument: String, p1: Boolean, p2: List<*>) {
        // A detached fragment is left as is, so the loader stays visible and no sign-in starts.
        if (!target.isAdded) return
        // Signs in only when p1 is true or the provider list includes "google.com"; otherwise a
        // user-collision error is shown.
        val task = if (p1 || p2.contains("google.com")) {
            target.firebaseAuth.c(
                IdTokenCredential(argument, null)
            )
        } else {
            target.hideLoader()
            target.showErrorMessage(target.getString(R.string.auth_error_user_collision), "user_collision")
            return
        }
        // With no activity the sign-in task still runs, but no completion listener is attached.
        target.activity?.let { task.addOnCompleteListener(it, GoogleLoginCompleteListener(target)) }
    }

    private fun invoke1(target: View, argument: Balloon, p1: View, p2: MotionEvent) = Balloon.e(target, argument, p1, p2)

    private fun invoke2(target: Array<CoroutineContext?>, argument: Ref.IntRef, p1: Unit, p2: ContextElement) {
        // Post-increment stores at the current index, then advances, so repeated calls fill the
        // array in order; going past its end throws.
        val i = argument.element++
        val array = target
        array[i] = p2
    }

    private fun invoke3(target: Ref.ObjectRef<FilterAdapter?>, argument: FeedFragment, p1: TrainingFilterType, p2: Int) {
        val analyticsTracker = argument.analyticsTracker
        // For a non-guest, FAVORITES is never saved. The selection is reset to the stored feed
        // filter and the feed is reloaded.
        if (p1 == TrainingFilterType.FAVORITES && !UserSession.isGuest()) {
            val filtersAdapter = target.element
                ?: throw UninitializedPropertyAccessException("lateinit property filtersAdapter has not been initialized")
            filtersAdapter.selectedKey = TrainingFilterType.fromKey(AppPreferences.feedFilterKey).key
            (target.element
                ?: throw UninitializedPropertyAccessException("lateinit property filtersAdapter has not been initialized")).refresh()
            analyticsTracker.logFilterSelected(p1.key)
            argument.refreshFeed()
            return
        }
        // The filter is saved and pagination is reset before the view model gets the new filter.
        AppPreferences.setFeedFilter(p1.key)
        argument.resetPagination()
        argument.viewModel.setFilter(p1)
        argument.adapter.refresh()
        val binding = argument.binding
        binding.filterList.h0(0)
        (binding.feedList.layoutManager as LinearLayoutManager).z0(binding.feedList, p2)
        analyticsTracker.logFilterSelected(p1.key)
    }

    private fun invoke4(target: SettingsFragment, argument: UserInfo, p1: String, p2: Bundle) {
        target.applyUserInfo(argument)
    }
}
