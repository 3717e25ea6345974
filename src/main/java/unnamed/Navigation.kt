/*
 * Gives Java callers static access to AppInjector and to NavController lookups. The five injector
 * accessors all return the same AppInjector object. findFragmentNavController and
 * findViewNavController only forward to the matching findNavController overload.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation lookups for Java callers, and the service locator under the names they use for it.
 */
object Navigation {
    @JvmStatic
    fun getInstance(): AppInjector = AppInjector

    @JvmStatic
    fun get(): AppInjector = AppInjector

    @JvmStatic
    fun getComponent(): AppInjector = AppInjector

    @JvmStatic
    fun services(): AppInjector = AppInjector

    @JvmStatic
    fun appServices(): AppInjector = AppInjector

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /**
     * Fully qualified so it reaches the library's Navigation rather than this object of the same
     * name.
     */
    @JvmStatic
    fun findNavController(view: View): NavController = androidx.navigation.Navigation.findNavController(view)

    @JvmStatic
    fun findFragmentNavController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun findViewNavController(view: View): NavController = findNavController(view)
}
