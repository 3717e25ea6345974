/*
 * Base for fragments that build their view through the constructor's inflate function and hold the
 * binding from onCreateView until onDestroyView. Once the view exists, setObservers runs before
 * setupView, so subclass hooks can rely on that order. The session's user info and subscription
 * flag are written to the saved state and put back into SessionManager in onCreate. safeNavigate
 * navigates only when the current destination knows the action; otherwise it records an exception
 * in Crashlytics and runs the fallback.
 */
package com.dalbenex.eyecareplus.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.app.getNavActionName
import com.dalbenex.eyecareplus.util.VisionUpNavigationException
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class BaseFragment<T : ViewBinding>(private val inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T) : Fragment() {

    private var _binding: T? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView; use
     * safeBinding or withSafeBinding where the view may be gone.
     */
    val binding: T
        get() = _binding!!

    val safeBinding: T?
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the session data kept in the saved state.
        if (savedInstanceState != null) {
            // Missing keys give null user info and a false subscription flag.
            SessionManager.userInfo = savedInstanceState.getParcelable(KEY_USER_INFO)
            SessionManager.isSubscribed = savedInstanceState.getBoolean(KEY_IS_SUBSCRIBED)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = inflate(inflater, container, false)
        return binding.root.apply { setWindowInsets(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        setupView()
    }

    /**
     * Pads the screen's root by the system bars, as the activities draw edge to edge.
     */
    @CallSuper
    open fun setWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_USER_INFO, SessionManager.userInfo)
        // A null subscription flag is saved as false.
        outState.putBoolean(KEY_IS_SUBSCRIBED, SessionManager.isSubscribed ?: false)
    }

    open fun setObservers() {}
    open fun setupView() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from referencing the destroyed views while it
        // stays alive.
        _binding = null
    }

    protected fun safeNavigate(directions: NavDirections, fallback: () -> Unit = {}) {
        val directionsId = directions.actionId
        val navController = findNavController()
        // NavController.navigate throws when the current destination has no such action, so the
        // action is checked first.
        if (navController.currentDestination?.getAction(directionsId) != null) {
            navController.navigate(directions)
        } else {
            FirebaseCrashlytics.getInstance().recordException(VisionUpNavigationException(requireContext().getNavActionName(directionsId)))
            fallback()
        }
    }

    protected fun withSafeBinding(block: T.() -> Unit) {
        // Runs block only while a binding exists; otherwise does nothing.
        safeBinding?.let(block)
    }

    companion object {
        const val KEY_USER_INFO = "key_user_info"
        const val KEY_IS_SUBSCRIBED = "key_is_subscribed"
    }
}
