/*
 * Shows a full-screen subscription offer with monthly, yearly and quarterly plans, whose product
 * ids are read from remote config in onCreate. onCreateView builds the layout, a fixed benefits
 * list and click listeners that differ only by an action index. onViewCreated asks the view model
 * to connect to billing, then fills prices, trial texts and savings badges each time
 * loadedSubscriptionsList emits. A finished purchase comes back through onPurchaseUpdated, which
 * is handed to the view model when it is created; a subscription event then posts fragment results
 * chosen by navArgs.source and pops this screen. Fragment results and analytics events tell the
 * caller when the offer opens and closes.
 */
package com.dalbenex.eyecareplus.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentSubscriptionOfferBinding
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics
import unnamed.AppInjector as AppGraph
import unnamed.NotificationData as AppNotification
import unnamed.NotificationHelper
import unnamed.PreferenceStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubscriptionOfferFragment : DialogFragment() {

    /**
     * Nullable because it exists only between onCreateView and onDestroyView; every binding!!
     * below relies on being called while the view is alive.
     */
    private var binding: FragmentSubscriptionOfferBinding? = null
    private val navArgs: SubscriptionOfferFragmentArgs by navArgs()
    /**
     * Set in onCreate, which always runs before onViewCreated registers the observer that reads
     * these ids.
     */
    private lateinit var sub1IdMonthly: String
    private lateinit var sub2IdYearly: String
    private lateinit var sub3IdQuarterly: String
    /**
     * The Koin delegate is lazy, so this lambda runs on first access, after onPurchaseUpdated
     * below has been initialised during construction.
     */
    val viewModel: SubscriptionOfferViewModel by viewModel {
        parametersOf(onPurchaseUpdated)
    }
    private val analytics: VisionUpAnalytics = AppGraph.get().analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the flag is on and the intro video has not been shown, navigation moves to it, but
        // the rest of onCreate still runs and the offer is still set up.
        if (AppGraph.get().remoteConfig.isEnabled("show_onboarding_video_flow")) {
            if (!PreferenceStore.isIntroVideo2Shown) {
                findNavController().navigate(R.id.fragment_intro_video2)
            }
        }
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        // Results here carry empty bundles; the request key alone is the signal to the listener.
        setFragmentResult("key_request_subscription_offer_opened", bundleOf())
        AppGraph.get().analytics.logGoldOfferOpened(navArgs.source)

        val remoteConfig = AppGraph.get().remoteConfig
        sub1IdMonthly = remoteConfig.getString("subscription1_id")
        sub2IdYearly = remoteConfig.getString("subscription2_id")
        sub3IdQuarterly =
            remoteConfig.getString("subscription3_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscriptionOfferBinding.inflate(inflater, container, false)
        val view = binding!!.root
        // One listener instance is shared by the three views, so touches on any of them reach the
        // same handler.
        val touchListener = OfferTouchListener(this, requireContext())
        binding!!.scrollView.setOnTouchListener(touchListener)
        binding!!.benefitsRecycler.setOnTouchListener(touchListener)
        binding!!.loadingView.setOnTouchListener(touchListener)
        // loadingView and the overlay are always toggled in opposite directions: the overlay shows
        // while billing data is pending, loadingView once prices are filled.
        binding!!.loadingView.visibility = View.VISIBLE
        binding!!.loadingOverlayBinding.root.visibility = View.GONE

        val benefitsList = listOf(
            SubscriptionOfferBenefit(
                R.drawable.ic_exercises,
                R.string.all_exercises_and_plans,
                R.string.all_exercises_and_plans_description
            ),
            SubscriptionOfferBenefit(
                R.drawable.ic_alarm,
                R.string.flexible_hours,
                R.string.flexible_hours_description
            ),
            SubscriptionOfferBenefit(
                R.drawable.ic_star_tequilla,
                R.string.benefit_favorites,
                R.string.benefit_favorites_description
            ),
            SubscriptionOfferBenefit(
                R.drawable.ic_heart_full,
                R.string.unlimited_hearts,
                R.string.unlimited_hearts_description
            ),
            SubscriptionOfferBenefit(
                R.drawable.ic_noads,
                R.string.no_ads,
                R.string.no_ads_description
            )
        )

        val benefitsAdapter = BenefitsAdapter(requireContext(), benefitsList)
        binding!!.benefitsRecycler.adapter = benefitsAdapter

        // One shared click listener; the index selects the action
        binding!!.closeButton.setOnClickListener(SubscriptionOfferClickListener(this, 0))

        // Indices 0 to 6 are each used once across the seven views, so the index is the only thing
        // that tells these listeners apart.
        with(binding!!) {
            purchaseButton.setOnClickListener(
                SubscriptionOfferClickListener(this@SubscriptionOfferFragment, 1)
            )
            yearlySaveBadge.setOnClickListener(
                SubscriptionOfferClickListener(this@SubscriptionOfferFragment, 2)
            )
            restoreButton.setOnClickListener(
                SubscriptionOfferClickListener(this@SubscriptionOfferFragment, 3)
            )
            quarterlySaveBadge.setOnClickListener(
                SubscriptionOfferClickListener(this@SubscriptionOfferFragment, 4)
            )
            privacyButton.setOnClickListener(
                SubscriptionOfferClickListener(this@SubscriptionOfferFragment, 5)
            )
        }

        // Registered on the view tree observer, so it is called on every scroll change of the
        // scroll view.
        binding!!.scrollView.viewTreeObserver.addOnScrollChangedListener(
            OfferScrollListener(
                binding!!.scrollView,
                this
            )
        )

        binding!!.continueButton.setOnClickListener(SubscriptionOfferClickListener(this, 6))

        return view
    }

    /**
     * Sent in onDestroy rather than onDestroyView, so the close signal and analytics fire once per
     * fragment instance, not each time the view is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        setFragmentResult("key_request_close_subscription_offer", bundleOf())
        analytics.logGoldOfferClosed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; observers are tied to
        // viewLifecycleOwner, so they stop before this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switches to the overlay while the view model connects to billing and loads products.
        binding!!.loadingView.visibility = View.GONE
        binding!!.loadingOverlayBinding.root.visibility = View.VISIBLE

        viewModel.connectToBillingService()

        // The emitted list is ignored; each plan is looked up again by its id, and a plan with no
        // details is simply left unfilled.
        viewModel.loadedSubscriptionsList.observe(viewLifecycleOwner) {

            val monthlySubscription = viewModel.getSubscriptionDetails(sub1IdMonthly)
            monthlySubscription?.let {
                // Takes the first offer and its first pricing phase with a positive amount, which
                // skips a free-trial phase: phases [0, 4_990_000] give the 4.99 phase and its
                // formatted price.
                val price = it.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                    it.priceAmountMicros > 0L
                }
                binding!!.monthlyPriceText.text = getString(
                    R.string.monthly_price, price.formattedPrice
                )

                // Trial lengths are fixed here (3, 10 and 7 days for monthly, yearly and
                // quarterly) rather than read from the pricing phases.
                binding!!.monthlyTrialText.text = getString(
                    R.string.free_trial_days,
                    3,
                    getString(R.string.day)
                )
            }

            val yearlySubscription = viewModel.getSubscriptionDetails(sub2IdYearly)
            yearlySubscription?.let {
                val price = it.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                    it.priceAmountMicros > 0L
                }
                binding!!.yearlyPriceText.text = getString(
                    R.string.yearly_price, price.formattedPrice
                )

                binding!!.yearlyTrialText.text = getString(
                    R.string.free_trial_days,
                    10,
                    getString(R.string.day)
                )
            }

            val quarterlySubscription = viewModel.getSubscriptionDetails(sub3IdQuarterly)
            quarterlySubscription?.let {
                val price = it.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                    it.priceAmountMicros > 0L
                }
                binding!!.quarterlyPriceText.text = getString(
                    R.string.quarterly_price, price.formattedPrice
                )

                binding!!.quarterlyTrialText.text = getString(
                    R.string.free_trial_days,
                    7,
                    getString(R.string.day)
                )
            }

            // The safe-call chain turns a missing plan into an empty string, so the description
            // format always gets its three price arguments.
            val yearlyPriceText = viewModel.getSubscriptionDetails(sub2IdYearly)
                ?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                ?.first { it.priceAmountMicros > 0L }?.formattedPrice ?: ""

            val monthlyPriceText = viewModel.getSubscriptionDetails(sub1IdMonthly)
                ?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                ?.first { it.priceAmountMicros > 0L }?.formattedPrice ?: ""

            val quarterlyPriceText = viewModel.getSubscriptionDetails(sub3IdQuarterly)
                ?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                ?.first { it.priceAmountMicros > 0L }?.formattedPrice ?: ""

            binding!!.descriptionText.text = getString(
                R.string.subscription_offer_description,
                yearlyPriceText,
                monthlyPriceText,
                quarterlyPriceText
            )

            val monthlySubscription3 = viewModel.getSubscriptionDetails(sub1IdMonthly)
            val yearlySubscription3 = viewModel.getSubscriptionDetails(sub2IdYearly)
            if (monthlySubscription3 != null && yearlySubscription3 != null) {
                val monthlyPrice =
                    monthlySubscription3.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                        it.priceAmountMicros > 0L
                    }.priceAmountMicros / 1_000_000.0
                val yearlyPrice =
                    yearlySubscription3.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                        it.priceAmountMicros > 0L
                    }.priceAmountMicros / 1_000_000.0
                // Percent saved against paying monthly for a year; toInt truncates the ratio,
                // which rounds the saving up. Example: monthly 4.99, yearly 29.99 gives 29.99 /
                // 59.88 = 0.5008, so 50.08, then 50, so saving 50.
                val saving = 100 - ((yearlyPrice / (monthlyPrice * 12)) * 100).toInt()

                // A yearly price at or above twelve months of the monthly one gives zero or a
                // negative value, and the badge is hidden instead.
                if (saving > 0) {
                    binding!!.yearlySaveBadge.text = getString(R.string.save_offer, saving)
                } else {
                    binding!!.yearlySaveBadge.visibility = View.GONE
                }
            } else {
                binding!!.yearlySaveBadge.visibility = View.GONE
            }

            val monthlySubscription2 = viewModel.getSubscriptionDetails(sub1IdMonthly)
            val quarterlySubscription2 = viewModel.getSubscriptionDetails(sub3IdQuarterly)

            if (monthlySubscription2 != null && quarterlySubscription2 != null) {
                val monthlyPrice =
                    monthlySubscription2.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                        it.priceAmountMicros > 0L
                    }.priceAmountMicros / 1_000_000.0
                val quarterlyPrice =
                    quarterlySubscription2.subscriptionOfferDetails!![0].pricingPhases!!.pricingPhaseList.first {
                        it.priceAmountMicros > 0L
                    }.priceAmountMicros / 1_000_000.0
                // Same rule over three months. Example: monthly 4.99, quarterly 11.99 gives 11.99
                // / 14.97 = 0.8009, so 80, so saving 20.
                val saving = 100 - ((quarterlyPrice / (monthlyPrice * 3)) * 100).toInt()

                if (saving > 0) {
                    binding!!.quarterlySaveBadge.text = getString(R.string.save_offer, saving)
                } else {
                    binding!!.quarterlySaveBadge.visibility = View.GONE
                }
            } else {
                binding!!.quarterlySaveBadge.visibility = View.GONE
            }

            // Every branch above has finished, so the overlay is hidden only after all texts and
            // badges are set.
            binding!!.loadingView.visibility = View.VISIBLE
            binding!!.loadingOverlayBinding.root.visibility = View.GONE
        }

        // Results are set before popBackStack so listeners on the previous screen receive them as
        // this one closes.
        viewModel.userSubscribedEventLiveData.observe(viewLifecycleOwner) {
            analytics.logUserSubscribed()
            // Sources from favourites get an extra result on top of the general one below.
            if (navArgs.source == "favorite_feed"
                || navArgs.source == "favorite_workout"
            ) {
                setFragmentResult("key_request_subscribe_after_favorite", bundleOf())
            }
            setFragmentResult("key_request_user_subscribed", bundleOf())
            // Only these four sources also get the show-plans result; any other source receives
            // just key_request_user_subscribed.
            if (
                navArgs.source == "feed" ||
                navArgs.source == "statistics" ||
                navArgs.source == "splash" ||
                navArgs.source == "login"
            ) {
                setFragmentResult("key_request_show_plans", bundleOf())
            }
            NotificationHelper.show(
                requireActivity(),
                AppNotification(
                    NotificationType.GENERAL_NOTIFICATION,
                    requireActivity().getString(R.string.notification_user_subscribed_title),
                    requireActivity().getString(R.string.notification_user_subscribed_body)
                )
            )
            findNavController().popBackStack()
        }

        // The state value itself is not inspected; any non-null result from getContentIfNotHandled
        // brings the overlay back while a purchase is in progress.
        viewModel.subscribingStateEventLiveData.observe(viewLifecycleOwner) {
            val state = it.getContentIfNotHandled()
            if (state != null) {
                binding!!.loadingView.visibility = View.GONE
                binding!!.loadingOverlayBinding.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passed to the view model through parametersOf: true triggers updateSubscription, which leads
     * to the subscribed event observed above; false only logs a cancellation and leaves the screen
     * open.
     */
    private val onPurchaseUpdated = { purchaseCompleted: Boolean ->
        if (purchaseCompleted) {
            viewModel.updateSubscription()
        } else {
            analytics.logUserSubscriptionCanceled()
        }
    }
}
