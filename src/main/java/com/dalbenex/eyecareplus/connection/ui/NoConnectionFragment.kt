/*
 * Shows a no-connection screen, watches network state while its view exists, and pops back off the
 * navigation stack once a connection is reported.
 */
package com.dalbenex.eyecareplus.connection.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.databinding.FragmentNoConnectionBinding
import unnamed.BaseBindingFragment
import com.dalbenex.eyecareplus.connection.utils.ConnectionLiveData

class NoConnectionFragment : BaseBindingFragment<FragmentNoConnectionBinding>(
    FragmentNoConnectionBinding::inflate
) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val connectivityLiveData = ConnectionLiveData(requireContext())

        binding!!.apply {
            btnConnectionRefresh.setOnClickListener {
            }
        }

        // Tying the observer to the view lifecycle means updates arrive only while the view is
        // started, and stop when the view is destroyed.
        connectivityLiveData.observe(viewLifecycleOwner) {
            // Back on a network: leave for the screen that sent here.
            if (it) findNavController().navigateUp()
        }
    }
}
