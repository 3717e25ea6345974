package unnamed

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.dalbenex.eyecareplus.R
import com.google.android.material.navigation.NavigationBarView

/**
 * Bottom navigation for a tab screen: a tab opens its destination in the fragment's graph.
 */
class BottomNavSelectListener(private val fragment: Fragment) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, fragment.findNavController())
}

/**
 * Pads the view by the system bars: the top one when [top] is set, and the bottom one plus
 * [extraBottom] pixels.
 */
class InsetsPaddingListener(private val top: Boolean, private val extraBottom: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, if (top) bars.top else view.paddingTop, view.paddingRight, bars.bottom + extraBottom)
        return insets
    }
}

object CommonUtils {
    /** A day count as the streak shows it, e.g. "5 days in a row". */
    @JvmStatic
    fun formatDay(day: Int): String =
        ContextProvider.getContext().resources.getQuantityString(R.plurals.streak_days, day, day)
}

/**
 * The newest eye check as the statistics row shows it: when, its eye health score and band (none
 * for the baseline check) and which check it was ("D30").
 */
class LatestEyeCheck(val timestamp: Long, val acuityScore: Int?, val acuityLabelKey: String?, val modeKey: String)

object LatestEyeCheckFinder {
    /** The newest completed check, or null when there is none. */
    @JvmStatic
    fun findLatest(results: List<ScreeningCheckResult>): LatestEyeCheck? = results.maxByOrNull { it.completedAt }?.let {
        LatestEyeCheck(it.completedAt, it.eyeHealthScore?.toInt(), it.ehsBand, "D${it.dayNumber}")
    }
}
