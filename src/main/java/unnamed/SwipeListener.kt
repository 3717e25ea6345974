package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Closes the fragment's screen when the user swipes it away.
 */
class SwipeListener(private val fragment: Fragment, context: Context) : com.dalbenex.eyecareplus.util.SwipeListener() {
    override fun onSwipe() {
        if (fragment.isAdded) fragment.findNavController().popBackStack()
    }
}
