/*
 * Listeners and an adapter for the subscription offer screen, each holding the fragment and
 * calling into its navigation controller or view model. The click listener turns a button index
 * into closing, buying a product whose id is read from remote config at tap time, restoring, or
 * opening the privacy page. The touch listener passes every touch to a gesture detector, which
 * closes the offer on a qualifying fling. The scroll listener logs analytics once per instance,
 * and the adapter binds one benefit card per item.
 */
package com.dalbenex.eyecareplus.subscription

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.ItemPaywallBenefitBinding
import com.dalbenex.eyecareplus.util.Constants
import unnamed.AppInjector

/**
 * The offer's buttons by index: 0 close, 1 buy monthly, 2 buy yearly, 3 restore, 4 buy quarterly,
 * 5 privacy policy, 6 continue (buys monthly, as the purchase button).
 */
class SubscriptionOfferClickListener(private val fragment: SubscriptionOfferFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val remoteConfig = AppInjector.remoteConfig
        // Any index other than 0 to 6 matches no branch, so that click does nothing.
        when (action) {
            0 -> fragment.findNavController().popBackStack()
            // Keys are read on every click, so a remote config change takes effect on the next
            // tap; index 4 maps to the third key, after index 2.
            1, 6 -> buy(remoteConfig.getString("subscription1_id"))
            2 -> buy(remoteConfig.getString("subscription2_id"))
            4 -> buy(remoteConfig.getString("subscription3_id"))
            // Restore goes straight to the view model, with no analytics call, unlike the purchase
            // buttons.
            3 -> fragment.viewModel.restore()
            5 -> fragment.findNavController().navigate(
                R.id.action_globalFragment_to_webViewFragment, bundleOf("url" to Constants.URL_PRIVACY_POLICY)
            )
        }
    }

    /**
     * The click is logged before the purchase call, so it is counted even when purchase returns
     * early because the products have not loaded yet.
     */
    private fun buy(productId: String) {
        AppInjector.analytics.logGoldOfferCTAClicked(productId)
        fragment.viewModel.purchase(fragment.requireActivity(), productId)
    }
}

/**
 * A downward fling while the offer is scrolled to its top closes it; touches still scroll.
 */
class OfferTouchListener(private val fragment: SubscriptionOfferFragment, context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(start: MotionEvent?, end: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // If the fragment's view or scroll view is gone, the safe-call chain yields null,
            // which is not equal to 0, so the fling is ignored.
            val atTop = fragment.view?.findViewById<ScrollView>(R.id.scrollView)?.scrollY == 0
            // The fling must move at least 200 px down and reach 500 px/s downward; for example,
            // 250 px at 800 px/s closes the offer, while 150 px at any speed does not.
            if (start == null || !atTop || end.y - start.y < 200 || velocityY < 500) return false
            fragment.findNavController().popBackStack()
            return true
        }
    })

    /**
     * Returning false leaves the event unconsumed, so the scroll view still handles it after the
     * detector has seen it.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}

/**
 * Reports the first scroll of the offer once.
 */
class OfferScrollListener(private val scrollView: ScrollView, private val fragment: SubscriptionOfferFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * The flag belongs to this instance only; a new listener logs again.
     */
    private var reported = false

    override fun onScrollChanged() {
        // Callbacks at scroll position 0 are skipped, so the top position never counts as a
        // scroll, and nothing is logged once the view is destroyed.
        if (reported || scrollView.scrollY == 0 || fragment.view == null) return
        reported = true
        AppInjector.analytics.logGoldOfferScrolled()
    }
}

/**
 * The offer's benefits, one card each.
 */
class BenefitsAdapter(private val context: Context, private val items: List<SubscriptionOfferBenefit>) :
    RecyclerView.Adapter<BenefitsAdapter.Holder>() {
    class Holder(val binding: ItemPaywallBenefitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemPaywallBenefitBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * The item's resource ids are used directly for the icon, title and subtitle.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.iconIv.setImageResource(item.iconResId)
        holder.binding.titleTv.setText(item.titleResId)
        holder.binding.subtitleTv.setText(item.descriptionResId)
    }

    override fun getItemCount() = items.size
}
