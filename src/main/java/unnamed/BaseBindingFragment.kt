package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalbenex.eyecareplus.ui.BaseFragment

/**
 * BaseFragment under the hook names most screens use: observeViewModel runs first, then
 * setupViews, setupClickListeners and the no-argument onViewCreated; setupInsets is
 * setWindowInsets.
 */
abstract class BaseBindingFragment<T : ViewBinding>(
    inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T,
) : BaseFragment<T>(inflate) {
    open fun observeViewModel() {}
    open fun setupViews() {}
    open fun setupClickListeners() {}
    open fun onViewCreated() {}
    open fun setupInsets(view: View) = super.setWindowInsets(view)

    final override fun setObservers() = observeViewModel()

    final override fun setupView() {
        setupViews()
        setupClickListeners()
        onViewCreated()
    }

    final override fun setWindowInsets(view: View) = setupInsets(view)
}
