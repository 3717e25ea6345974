/*
 * Shows the cancellation survey: reasons from a string array, a confirm button that becomes active
 * once any reason is picked, and a close button. Picks live in the ViewModel, and the adapter
 * reports changes through onSelectionChanged, which also refreshes the button. Confirming uploads
 * the reasons and then opens the Play Store subscription page for the purchase id from the
 * navigation arguments. Pressing the button while inactive shows a tooltip instead.
 */
package com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentSurveyBinding
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.createBalloon
import com.skydoves.balloon.showAlignTop
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseBindingFragment
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation.CancelSubscriptionReasonFragmentArgs
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.presentation.CancelSubscriptionReasonViewModel
import unnamed.OptionsAdapter
import unnamed.visible

class CancelSubscriptionReasonFragment :
    BaseBindingFragment<FragmentSurveyBinding>(FragmentSurveyBinding::inflate) {

    /**
     * Navigation arguments; only purchaseId is read, when confirming.
     */
    private val viewModel by navArgs<CancelSubscriptionReasonFragmentArgs>()
    private val reasonsViewModel by viewModel<CancelSubscriptionReasonViewModel>()
    private lateinit var adapter: OptionsAdapter

    override fun setupViews() {
        binding.titleTv.text = getString(R.string.cancel_subscription_reason_title)

        // Get the string array from resources
        val optionsList = resources.getStringArray(R.array.cancel_subscription_reasons).toList()

        // Initialize adapter
        adapter = OptionsAdapter(requireContext(), optionsList, reasonsViewModel.selectedOptions, ::onSelectionChanged, {}, true)

        binding.optionsRv.apply {
            layoutManager = LinearLayoutManager(this@CancelSubscriptionReasonFragment.context)
            adapter = this@CancelSubscriptionReasonFragment.adapter
        }

        binding.continueBtn.title = getString(R.string.cancel_subscription_reason_confirm_button)
        // Sets the starting state from the stored selection; at least one pick is needed for the
        // button to be active.
        safeBinding?.let { it.continueBtn.active = reasonsViewModel.selectedOptions.size >= 1 }

        binding.continueBtn.setOnClickListener {
            if (binding.continueBtn.active) {
                // Reasons are sent before the app hands off to the store page.
                reasonsViewModel.uploadReasons()
                // Open the Play Store subscription management page for this SKU
                val context = requireContext()
                val sku = viewModel.purchaseId
                val packageName = context.packageName
                // The sku and package parameters point the store at this app's subscription for
                // that purchase.
                val uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                // Explain why the confirm button is inactive
                val context = requireContext()
                val balloon = createBalloon(context) {
                    setTextResource(R.string.cancel_subscription_reason_inactive_confirm_button_tooltip)
                    setTextSize(15f)
                    setPadding(12)
                    setBackgroundColorResource(R.color.bg_purple_opacity_20)
                    setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    setLifecycleOwner(lifecycleOwner)
                }
                // The balloon is tied to the lifecycle owner and hides itself after 2000 ms, that
                // is 2 seconds.
                balloon.dismissWithDelay(2000L)
                binding.continueBtn.showAlignTop(balloon)
            }
        }

        binding.closeIv.visible()
        binding.closeIv.setOnClickListener { findNavController().popBackStack() }
    }

    private fun onSelectionChanged(newSelected: List<String>) {
        reasonsViewModel.selectedOptions = newSelected
        // Stores the new pick list, then updates the button only while a binding exists.
        safeBinding?.let { it.continueBtn.active = reasonsViewModel.selectedOptions.size >= 1 }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which outlives the view as a fragment field, so the destroyed
        // view's RecyclerView is not kept referenced through it.
        binding.optionsRv.adapter = null
        super.onDestroyView()
    }
}
