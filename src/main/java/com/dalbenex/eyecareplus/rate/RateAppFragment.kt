/*
 * Shows the rate-app screen from the binding that BaseFragment inflates. The close icon and the
 * rate button each show only a long "WIP" toast and do nothing else.
 */
package com.dalbenex.eyecareplus.rate

import android.widget.Toast
import com.dalbenex.eyecareplus.ui.BaseFragment
import com.dalbenex.eyecareplus.databinding.FragmentRateAppBinding

class RateAppFragment : BaseFragment<FragmentRateAppBinding>(FragmentRateAppBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupView() {
        binding.imgClose.setOnClickListener {
            Toast.makeText(activity, "WIP", Toast.LENGTH_LONG).show()
        }
        binding.btnRateApp.setOnClickListener {
            Toast.makeText(activity, "WIP", Toast.LENGTH_LONG).show()
        }
    }
}
