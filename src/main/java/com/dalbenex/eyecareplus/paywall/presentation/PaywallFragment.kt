/*
 * Shows a subscription paywall whose title, benefit cards, exit routes and analytics depend on the
 * navigation source argument: "onboarding_wall", "onboarding_soft", or any other value. setupViews
 * builds the static parts: title, close button, marquee lists, legal links and the CTA.
 * observeViewModel connects PaywallViewModel LiveData to the three plan option rows, the offer
 * description, the loader and navigation. Plan selection goes through viewModel.selectedPeriod:
 * tapping a row sets it, and its observer redraws the checkmarks, button texts and trial lines.
 * Boolean fields guard one-shot actions such as the shown event and auth navigation, and
 * trialExplained is kept across recreation in the saved state bundle.
 */
package com.dalbenex.eyecareplus.paywall.presentation

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.databinding.FragmentPaywallBinding
import com.dalbenex.eyecareplus.databinding.ItemPaywallBenefitBinding
import com.dalbenex.eyecareplus.databinding.ItemPaywallFeedbackBinding
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import com.dalbenex.eyecareplus.paywall.data.model.hasFreeTrial
import com.dalbenex.eyecareplus.paywall.data.model.hasIntroductoryOffer
import com.dalbenex.eyecareplus.paywall.presentation.model.PaywallBenefit
import com.dalbenex.eyecareplus.paywall.presentation.model.TrialLine
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.ui.component.recyclerview.MarqueeTouchListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AppInjector
import unnamed.BaseBindingFragment
import unnamed.BenefitsAdapter
import unnamed.ClickSpan
import unnamed.HeartsRepository
import unnamed.ItemSnapper
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionPlan
import unnamed.UserSession
import unnamed.WorkoutPlanSelector
import unnamed.gone
import unnamed.highlightAll
import unnamed.putInt
import unnamed.showActionSnackbar
import unnamed.visible

class PaywallFragment : BaseBindingFragment<FragmentPaywallBinding>(FragmentPaywallBinding::inflate) {
    /**
     * args.source is the only input that chooses the onboarding or non-onboarding branches,
     * through the three helpers below.
     */
    private val args by navArgs<PaywallFragmentArgs>()
    /**
     * Koin creates the ViewModel with args.source as its construction parameter.
     */
    val viewModel: PaywallViewModel by viewModel { parametersOf(args.source) }
    private val onboardingRepository: GuestOnboardingStore by inject()
    private val analytics = AppInjector.component().tracker

    /**
     * Set once in onCreate, from saved state or from remote config. It decides whether setupRest
     * registers the trial-step result listener and whether updatePlanSelection renders trial
     * lines.
     */
    private var trialExplained = false
    /**
     * Makes logGoldOfferShown fire at most once per fragment instance. onCreate sets it to true on
     * recreation, so a restored fragment does not log again.
     */
    private var isAnalyticsSent = false
    /**
     * Stops openAuth from navigating twice. It also tells onDestroy whether soft onboarding was
     * left through auth.
     */
    private var isNavigatingToAuth = false
    /**
     * Computed from the persisted counter before the counter is incremented, so the very first
     * display reports false.
     */
    private var hasSeenWallBefore = false
    /**
     * Set by a child fragment result. After that, the async plan title in setWallTitle no longer
     * writes the title views.
     */
    private var isTitleOverridden = false
    private var isSetUp = false
    private var isLoaderVisible = false
    /**
     * Held so onDestroyView can remove exactly the instance that was added to the view tree
     * observer.
     */
    private var scrollListener: PaywallScrollListener? = null
    /**
     * Held so a new error replaces the visible snackbar instead of stacking another one, and so it
     * can be dismissed with the view.
     */
    private var noConnectionSnackbar: Snackbar? = null

    /**
     * Exact string comparison. Any other source, for example "first_workout", takes the
     * non-onboarding paths.
     */
    private fun isOnboardingWall() = args.source == "onboarding_wall"

    private fun isOnboardingSoft() = args.source == "onboarding_soft"

    private fun isOnboarding() = isOnboardingWall() || isOnboardingSoft()

    /**
     * The back callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
     * destroyed. Title: onboarding sources get the plan-based title, which is set asynchronously.
     * "first_workout" with the trial-title flag gets a styled two-line title. Everything else gets
     * the fallback. setupRest then runs in every case.
     */
    override fun setupViews() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, PaywallBackCallback())
        if (isOnboarding()) {
            setWallTitle()
        } else {
            when {
                args.source == "first_workout" && HeartsRepository.isTrialTitleEnabled() -> {
                    val line1 = getString(R.string.paywall_trial_title_line1)
                    val line2 = getString(R.string.paywall_trial_title_line2)
                    // The two lines are joined by a newline. The span at line1.length + 1 starts
                    // at the first character after that newline, so the whole second line is drawn
                    // at 65% size.
                    val fullText = "$line1\n$line2"
                    val spannable = SpannableStringBuilder(fullText)
                    val color = requireContext().getColor(R.color.dark_pink)
                    spannable.setSpan(RelativeSizeSpan(0.65f), line1.length + 1, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(RelativeSizeSpan(0.42f), line1.length + 14, line1.length + 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // indexOf styles only the first occurrence of each phrase, and a phrase
                    // missing from the localized strings is simply skipped.
                    listOf("in 2 minutes", "90 days").forEach { word ->
                        val start = fullText.indexOf(word)
                        if (start >= 0) spannable.setSpan(ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // "90 days" has 7 characters, so the span covers exactly that phrase.
                    // RelativeSizeSpans multiply, so inside the 0.65 line its effective size is
                    // 0.65 × 1.2 = 0.78 of the base size.
                    val days = fullText.indexOf("90 days")
                    if (days >= 0) spannable.setSpan(RelativeSizeSpan(1.2f), days, days + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The top view is cleared so the bottom view alone shows both lines.
                    binding!!.titleTvTop.text = ""
                    binding!!.titleTvBottom.text = spannable
                }
                else -> setupTitleFallback()
            }
        }
        setupRest()
    }

    private fun setWallTitle() {
        // A signed-in user's stored plan takes precedence. Guests derive a plan from their
        // onboarding answers.
        val accountPlan = UserSession.user?.plan
        // Runs in the view lifecycle scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val planType =
                if (accountPlan != null) {
                    WorkoutPlanType.fromKey(accountPlan)
                } else {
                    // If loading the answers fails, the answers become null and plan selection
                    // still runs. Any other failure inside runCatching falls back to
                    // WorkoutPlanType.BASIC.
                    runCatching {
                        val answers =
                            try {
                                onboardingRepository.load()
                            } catch (e: Exception) {
                                null
                            }
                        val questions = onboardingRepository.getOnboardingList()
                        WorkoutPlanSelector.selectPlanType(questions, answers)
                    }.getOrDefault(WorkoutPlanType.BASIC)
                }
            // Skipped once the trial step has claimed the title. It also returns quietly if the
            // binding is already gone.
            if (!isTitleOverridden) {
                val paywallBinding = binding ?: return@launch
                val planTitle = getString(planType.titleResId)
                val title = getString(R.string.wall_title, planTitle)
                // The formatted title is split at its first newline: the top view gets the text
                // before it and the bottom view gets the rest. Without a newline, everything goes
                // on top and the bottom is empty. The plan name is highlighted in whichever half
                // contains it.
                val newLine = title.indexOf('\n')
                val topPart = if (newLine >= 0) title.substring(0, newLine) else title
                val bottomPart = if (newLine >= 0) title.substring(newLine + 1) else ""
                val color = requireContext().getColor(R.color.dark_pink)
                paywallBinding.titleTvTop.text = topPart.highlightAll(planTitle, ForegroundColorSpan(color))
                paywallBinding.titleTvBottom.text = bottomPart.highlightAll(planTitle, ForegroundColorSpan(color))
            }
        }
    }

    /**
     * Same split as setWallTitle, but the highlighted phrase comes from its own string resource.
     * For example, "Get\nPremium" gives top "Get" and bottom "Premium".
     */
    private fun setupTitleFallback() {
        val text = getString(R.string.paywall_screen_title)
        val newLine = text.indexOf('\n')
        val topPart = if (newLine >= 0) text.substring(0, newLine) else text
        val bottomPart = if (newLine >= 0) text.substring(newLine + 1) else ""
        val highlight = getString(R.string.paywall_screen_title_highlight)
        val spanColor = ForegroundColorSpan(requireContext().getColor(R.color.dark_pink))
        binding!!.titleTvTop.text = topPart.highlightAll(highlight, spanColor)
        binding!!.titleTvBottom.text = bottomPart.highlightAll(highlight, spanColor)
    }

    /**
     * The close button appears only after 3 seconds. The view-scoped coroutine never shows it if
     * the view is destroyed first. Soft onboarding routes to auth, and other sources pop the back
     * stack, with navigation failures swallowed.
     */
    private fun setupCloseButton() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000L)
            binding!!.closeIv.visible()
            binding!!.closeIv.setOnClickListener {
                if (isOnboardingSoft()) {
                    openAuth(this@PaywallFragment)
                } else {
                    runCatching { findNavController().popBackStack() }
                }
            }
        }
    }

    private fun setupRest() {
        // The hard onboarding wall never gets a close button, and its back press does nothing
        // either (see PaywallBackCallback).
        if (!isOnboardingWall()) {
            setupCloseButton()
        }

        // The listener gets only weak references to the binding and the tracker.
        scrollListener = PaywallScrollListener(WeakReference(binding!!), WeakReference(analytics))
        binding!!.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        val benefitsRv = binding!!.benefitsRv
        ItemSnapper().attach(benefitsRv)
        val isOnboarding = isOnboarding()
        val isOnboardingWall = isOnboardingWall()
        val cardsV2Enabled = AppInjector.component().remoteConfig.getBoolean("wall_cards_v2_enabled")
        // Version-2 cards are used only on the onboarding wall with the remote flag on. Otherwise
        // the list has seven cards, and the first and third vary between onboarding and other
        // sources.
        val benefits =
            if (isOnboardingWall && cardsV2Enabled) {
                listOf(
                    PaywallBenefit(R.drawable.ic_alarm, R.string.wall_card_break_reminders_title, R.string.wall_card_break_reminders_subtitle),
                    PaywallBenefit(R.drawable.ic_progress, R.string.wall_card_look_away_title, R.string.wall_card_look_away_subtitle),
                    PaywallBenefit(R.drawable.ic_exercises, R.string.wall_card_exercises_title, R.string.wall_card_exercises_subtitle),
                    PaywallBenefit(R.drawable.ic_star, R.string.wall_card_plan_title, R.string.wall_card_plan_subtitle),
                    PaywallBenefit(R.drawable.ic_alarm, R.string.wall_card_blink_reminders_title, R.string.wall_card_blink_reminders_subtitle),
                    PaywallBenefit(R.drawable.ic_progress, R.string.wall_card_check_ins_title, R.string.wall_card_check_ins_subtitle),
                    PaywallBenefit(R.drawable.ic_streak_full, R.string.streak_protection_title, R.string.streak_protection_subtitle),
                )
            } else {
                listOf(
                    if (isOnboarding) {
                        PaywallBenefit(R.drawable.ic_progress, R.string.wall_benefit_voiced, R.string.wall_benefit_voiced_subtitle)
                    } else {
                        PaywallBenefit(R.drawable.ic_progress, R.string.benefit_eye_checkup, R.string.benefit_eye_checkup_subtitle)
                    },
                    PaywallBenefit(R.drawable.ic_exercises, R.string.benefit_unlimited_workouts, R.string.benefit_unlimited_workouts_subtitle),
                    if (isOnboarding) {
                        PaywallBenefit(R.drawable.ic_alarm, R.string.wall_benefit_switch_plans, R.string.wall_benefit_switch_plans_subtitle)
                    } else {
                        PaywallBenefit(R.drawable.ic_alarm, R.string.benefit_workout_anytime, R.string.benefit_workout_anytime_subtitle)
                    },
                    PaywallBenefit(R.drawable.ic_star, R.string.benefit_custom_exercises, R.string.benefit_custom_exercises_subtitle),
                    PaywallBenefit(R.drawable.ic_heart_full, R.string.benefit_unlimited_sessions, R.string.benefit_unlimited_sessions_subtitle),
                    PaywallBenefit(R.drawable.ic_noads, R.string.benefit_ad_free_workouts, R.string.benefit_ad_free_workouts_subtitle),
                    PaywallBenefit(R.drawable.ic_streak_full, R.string.streak_protection_title, R.string.streak_protection_subtitle),
                )
            }
        // BenefitsAdapter receives the item list plus a view factory and a binder as function
        // references, as does the feedback list below.
        benefitsRv.adapter = BenefitsAdapter(benefits, ::createBenefitView, ::bindBenefit)
        // Restart the auto-scroll with the new speed
        benefitsRv.scrollSpeed = 3
        benefitsRv.scrollJob?.cancel()
        benefitsRv.scrollJob = null
        benefitsRv.startScrolling()
        // A touch listener is added to the marquee list after auto-scrolling starts.
        benefitsRv.addOnItemTouchListener(MarqueeTouchListener(benefitsRv))

        val feedbacksRv = binding!!.feedbacksTv
        ItemSnapper().attach(feedbacksRv)
        // Feedback texts come from a string array resource. They use the same snapping, speed and
        // restart sequence as the benefits list.
        val feedbacks = resources.getStringArray(R.array.paywall_screen_feedbacks).toList()
        feedbacksRv.adapter = BenefitsAdapter(feedbacks, ::createFeedbackView, ::bindFeedback)
        feedbacksRv.scrollSpeed = 3
        feedbacksRv.scrollJob?.cancel()
        feedbacksRv.scrollJob = null
        feedbacksRv.startScrolling()
        feedbacksRv.addOnItemTouchListener(MarqueeTouchListener(feedbacksRv))

        // Shown only in onboarding. Inside AuthActivity with no Firebase user, the link is a
        // sign-in link; in any other case it opens settings.
        if (isOnboarding()) {
            binding!!.wallLinkTv.let { tv ->
                if (activity is AuthActivity && FirebaseAuth.getInstance().currentUser == null) {
                    tv.text = getString(R.string.wall_sign_in_link)
                    tv.setOnClickListener { onSignInClicked() }
                } else {
                    tv.text = getString(R.string.settings)
                    tv.setOnClickListener { onSettingsClicked() }
                }
                tv.visible()
            }
        }

        // Option titles are static here. Click handlers are attached only when the plans LiveData
        // delivers a list.
        val paywallBinding = binding!!
        paywallBinding.yearlySubscriptionOption.titleTv.text = getString(R.string.paywall_screen_yearly)
        paywallBinding.quarterlySubscriptionOption.titleTv.text = getString(R.string.paywall_screen_quarterly)
        paywallBinding.monthlySubscriptionOption.titleTv.text = getString(R.string.paywall_screen_monthly)

        val termsTv = paywallBinding.termsPrivacyRestoreTv
        val terms = getString(R.string.terms)
        val privacy = getString(R.string.privacy)
        val restore = getString(R.string.restore)
        val linkColor = requireContext().getColor(R.color.black)
        // Each entry pairs text with its spans, and separators carry null. The loop appends each
        // text and applies its spans to just the appended range. For example, if terms is 5
        // characters, its spans cover 0..5, the separator covers 5..8, and privacy starts at 8.
        val parts =
            arrayOf(
                terms to listOf(ClickSpan { viewModel.onTermsClicked() }, ForegroundColorSpan(linkColor)),
                " \u00b7 " to null,
                privacy to listOf(ClickSpan { viewModel.onPrivacyClicked() }, ForegroundColorSpan(linkColor)),
                " \u00b7 " to null,
                restore to listOf(ClickSpan { viewModel.onRestoreClicked() }, ForegroundColorSpan(linkColor)),
            )
        val termsText = SpannableStringBuilder()
        for ((part, spans) in parts) {
            val start = termsText.length
            termsText.append(part)
            spans?.forEach { span ->
                termsText.setSpan(span, start, termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        termsTv.text = termsText
        // LinkMovementMethod dispatches taps to clickable spans inside the text, while the view
        // itself is made non-clickable and non-focusable.
        termsTv.movementMethod = LinkMovementMethod.getInstance()
        termsTv.isClickable = false
        termsTv.isFocusable = false

        paywallBinding.tryBtn.setOnClickListener { viewModel.onTryClicked(requireActivity()) }
        // Registered only when the trial is explained. Any result under this key from a child
        // fragment marks the title as overridden, so a late setWallTitle coroutine leaves it
        // alone.
        if (trialExplained) {
            childFragmentManager.setFragmentResultListener(
                "wall_trial_step_request",
                viewLifecycleOwner,
            ) { _, _ -> isTitleOverridden = true }
        }
    }

    override fun observeViewModel() {
        // Each plan is mapped by type to its option row, and tapping the row selects that plan. A
        // null list attaches nothing, and a new list re-attaches the listeners.
        viewModel.plans.observe(viewLifecycleOwner) { plans ->
            val paywallBinding = binding!!
            plans?.forEach { plan ->
                val option =
                    when (plan.type) {
                        SubscriptionType.MONTHLY -> paywallBinding.monthlySubscriptionOption
                        SubscriptionType.QUARTERLY -> paywallBinding.quarterlySubscriptionOption
                        SubscriptionType.YEARLY -> paywallBinding.yearlySubscriptionOption
                    }
                option.root.setOnClickListener { selectPlan(plan) }
            }
            isSetUp = true
        }
        // Every change of the selected period redraws the rows, the CTA texts and the trial lines.
        viewModel.selectedPeriod.observe(viewLifecycleOwner) { type -> updatePlanSelection(type) }
        viewModel.subscriptionOffer.observe(viewLifecycleOwner) { plan -> binding!!.descriptionTv.text = offerLine(plan) }
        // A change in trial availability re-renders the current selection. Nothing happens while
        // no period is selected.
        viewModel.isTrialAvailable.observe(viewLifecycleOwner) { _ ->
            viewModel.selectedPeriod.value?.let { updatePlanSelection(it) }
        }
        viewModel.isPurchasing.observe(viewLifecycleOwner) { isPurchasing ->
            isLoaderVisible = isPurchasing
            if (isPurchasing) showLoader() else hideLoader()
        }
        // Each error event is consumed once and replaces any no-connection snackbar with a new one
        // that offers retry.
        viewModel.errorMessage.observe(viewLifecycleOwner) { event -> if (event.getContentIfNotHandled() != null) showNoConnection() }
        // Only a successful purchase closes the paywall. A false value leaves it open.
        viewModel.purchaseResult.observe(viewLifecycleOwner) { success ->
            if (success) runCatching { findNavController().popBackStack() }
        }
        // The URL event is consumed once, so the page is not reopened when the observer
        // re-subscribes.
        viewModel.webPage.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { openWebView(it) } }
        // A purchase outside onboarding needs a signed-in user.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) Snackbar.make(binding.root, R.string.paywall_requires_account, Snackbar.LENGTH_LONG).show()
        }
        // Only in onboarding: the first plans state other than LOADING logs the shown event with
        // the current trial availability. trackWallShown ignores whichever of this and the
        // 7-second timer in onCreate comes second.
        if (viewModel.isOnboarding) {
            viewModel.plansState.observe(viewLifecycleOwner) { state ->
                if (state != PaywallViewModel.PlansState.LOADING) trackWallShown(viewModel.isTrialAvailable.value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the parent that the offer opened. It is paired with the close result sent in
        // onDestroy.
        parentFragmentManager.setFragmentResult("key_request_subscription_offer_opened", bundleOf())
        // A restored value wins. On a fresh start, the value requires both the remote flag and an
        // onboarding source.
        trialExplained =
            savedInstanceState?.getBoolean("state_trial_explained") ?: (
                AppInjector.component().remoteConfig.isEnabled("wall_trial_explained_enabled") &&
                    (args.source == "onboarding_wall" || args.source == "onboarding_soft")
            )
        when {
            isOnboarding() -> {
                // First creation only: the seen counter is read, then incremented. For example, a
                // counter of 0 gives hasSeenWallBefore false and stores 1; the next visit reads 1
                // and gives true.
                if (savedInstanceState == null) {
                    val prefs = HeartsRepository.prefs
                    hasSeenWallBefore = prefs.getInt("key_wall_seen_count", 0) > 0
                    prefs.putInt("key_wall_seen_count", prefs.getInt("key_wall_seen_count", 0) + 1)
                    // Fallback timer: if no loaded plans state has logged the event within 7
                    // seconds, it logs with null trial availability. It uses the fragment's scope
                    // rather than the view's.
                    lifecycleScope.launch {
                        delay(7000L)
                        trackWallShown(null)
                    }
                } else {
                    // On recreation the shown event counts as already sent.
                    isAnalyticsSent = true
                }
            }
            else -> analytics.logGoldOfferOpened(args.source)
        }
        AppInjector.component().remoteConfig.let { cfg ->
            cfg.getString("subscription1_id")
            cfg.getString("subscription2_id")
            cfg.getString("subscription3_id")
        }
    }

    /**
     * One-shot: only the first caller logs. Non-onboarding sources never log here.
     */
    private fun trackWallShown(trialAvailable: Boolean?) {
        if (isOnboarding() && !isAnalyticsSent) {
            isAnalyticsSent = true
            analytics.logGoldOfferShown(trialAvailable, args.source, hasSeenWallBefore)
        }
    }

    /**
     * Sends the close result to the parent. The close reason is "onboarding_soft" only when soft
     * onboarding was left through openAuth; otherwise it is null.
     */
    override fun onDestroy() {
        parentFragmentManager.setFragmentResult("key_request_close_subscription_offer", bundleOf())
        analytics.logGoldOfferClosed(if (isOnboardingSoft() && isNavigatingToAuth) "onboarding_soft" else null)
        super.onDestroy()
    }

    /**
     * Releases view-bound state: the snackbar, both adapters and the scroll listener, so nothing
     * outlives the binding.
     */
    override fun onDestroyView() {
        noConnectionSnackbar?.dismiss()
        noConnectionSnackbar = null
        isLoaderVisible = false
        binding!!.benefitsRv.adapter = null
        binding!!.feedbacksTv.adapter = null
        binding!!.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        scrollListener = null
        isSetUp = false
        super.onDestroyView()
    }

    /**
     * Keeps trialExplained so onCreate restores it instead of re-reading remote config.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("state_trial_explained", trialExplained)
    }

    /**
     * Inside AuthActivity, the fragment navigates straight to the destination id. Elsewhere it
     * navigates only with an attached view, unsaved state and a current destination that has the
     * web view action. Otherwise the request is silently dropped.
     */
    private fun openWebView(url: String) {
        if (activity is AuthActivity) {
            navigate(R.id.web_view, bundleOf("url" to url))
            return
        }
        val currentView = view ?: return
        if (!isAdded || parentFragmentManager.isStateSaved) return
        val navController = currentView.findNavController()
        if (navController.currentDestination?.getAction(R.id.action_globalFragment_to_webViewFragment) == null) return
        runCatching {
            val bundle = Bundle()
            bundle.putString("url", url)
            navController.navigate(R.id.action_globalFragment_to_webViewFragment, bundle, null)
        }
    }

    /**
     * Order of precedence: an introductory offer shows intro and regular price, then a free trial
     * shows the days, and otherwise only the price is shown.
     */
    private fun offerLine(plan: SubscriptionPlan): String {
        val price = plan.price
        if (plan.hasIntroductoryOffer()) {
            val lineRes =
                when (plan.type) {
                    SubscriptionType.MONTHLY -> R.string.offer_line_monthly
                    SubscriptionType.QUARTERLY -> R.string.offer_line_quarterly
                    SubscriptionType.YEARLY -> R.string.offer_line_yearly
                }
            return getString(lineRes, plan.introductoryPrice, price)
        }
        if (plan.hasFreeTrial()) {
            // trialDays serves both as the plural quantity and as a format argument. For example,
            // 7 days selects the plural form for 7 and formats it with the price and 7.
            return resources.getQuantityString(R.plurals.paywall_free_trial_days, plan.trialDays, price, plan.trialDays)
        }
        return price
    }

    /**
     * Any navigation exception is swallowed, so a failed navigation leaves the user on the
     * paywall.
     */
    private fun navigate(
        destinationId: Int,
        bundle: Bundle,
    ) {
        runCatching { findNavController().navigate(destinationId, bundle, null) }
    }

    /**
     * The event is logged only when the selection actually changes. The value is assigned even
     * when it is unchanged, which still notifies observers.
     */
    private fun selectPlan(item: SubscriptionPlan) {
        if (viewModel.selectedPeriod.value != item.type) {
            analytics.logPaywallPlanSelected(item.productId)
        }
        viewModel.selectedPeriod.value = item.type
    }

    /**
     * Exactly one of the three rows is marked selected and checked, matching the type.
     */
    private fun updatePlanSelection(type: SubscriptionType) {
        binding!!.monthlySubscriptionOption.root.isSelected = type == SubscriptionType.MONTHLY
        binding!!.monthlySubscriptionOption.checkIv
            .setImageResource(if (type == SubscriptionType.MONTHLY) R.drawable.ic_option_checked else R.drawable.ic_option_unchecked)
        binding!!.quarterlySubscriptionOption.root.isSelected = type == SubscriptionType.QUARTERLY
        binding!!.quarterlySubscriptionOption.checkIv
            .setImageResource(if (type == SubscriptionType.QUARTERLY) R.drawable.ic_option_checked else R.drawable.ic_option_unchecked)
        binding!!.yearlySubscriptionOption.root.isSelected = type == SubscriptionType.YEARLY
        binding!!.yearlySubscriptionOption.checkIv
            .setImageResource(if (type == SubscriptionType.YEARLY) R.drawable.ic_option_checked else R.drawable.ic_option_unchecked)
        val plan = viewModel.plans.value?.find { it.type == type }
        val planLabel =
            when (type) {
                SubscriptionType.MONTHLY -> getString(R.string.paywall_screen_monthly)
                SubscriptionType.QUARTERLY -> getString(R.string.paywall_screen_quarterly)
                SubscriptionType.YEARLY -> getString(R.string.paywall_screen_yearly)
            }
        // In onboarding, the no-trial title is used when the plan is known and has no free trial.
        // Outside onboarding, it is used when the plan has an introductory offer. In all other
        // cases, including plans not yet loaded, the try title is used. For example, onboarding
        // with a yearly plan without a trial formats the no-trial title with the yearly label.
        binding!!.tryBtn.title = (
            getString(
                when {
                    isOnboarding() -> if (plan != null && !plan.hasFreeTrial()) R.string.wall_cta_title_no_trial else R.string.paywall_try_button
                    plan != null && plan.hasIntroductoryOffer() -> R.string.wall_cta_title_no_trial
                    else -> R.string.paywall_try_button
                },
                planLabel,
            )
        )
        // The subtitle follows the same no-trial rule. When the trial is explained, the lines view
        // is hidden if trialLines returns an empty string.
        if (isOnboarding()) {
            binding!!.tryBtn.subtitle =
                getString(if (plan != null && !plan.hasFreeTrial()) R.string.wall_cta_subtitle_no_trial else R.string.wall_cta_subtitle)
            if (trialExplained) {
                val trialLines = trialLines(plan)
                if (trialLines.isEmpty()) {
                    binding!!.wallTrialLinesTv.gone()
                } else {
                    binding!!.wallTrialLinesTv.text = trialLines
                    binding!!.wallTrialLinesTv.visible()
                }
            }
        }
    }

    /**
     * Inflated without attaching to the parent; attaching is left to the list.
     */
    private fun createBenefitView(parent: ViewGroup) = ItemPaywallBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    private fun bindBenefit(item: ItemPaywallBenefitBinding, benefit: PaywallBenefit) {
        item.iconIv.setImageResource(benefit.iconRes)
        item.titleTv.setText(benefit.titleRes)
        item.subtitleTv.setText(benefit.subtitleRes)
    }

    private fun createFeedbackView(parent: ViewGroup) = ItemPaywallFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    private fun bindFeedback(item: ItemPaywallFeedbackBinding, feedback: String) {
        item.feedbackTv.text = feedback
    }

    /** Sign-in from the wall: the auth screen in login mode, the entry path marked "E". */
    private fun onSignInClicked() {
        (activity as? AuthActivity)?.entryPath = "E"
        navigate(R.id.action_global_wall_to_auth, bundleOf("authType" to AuthType.LOGIN))
    }

    private fun onSettingsClicked() {
        navigate(R.id.fragment_settings, Bundle())
    }

    /**
     * Null-safe, so loader updates that arrive after the view is destroyed do nothing.
     */
    private fun showLoader() {
        binding?.let { it.loader.root.visible() }
    }

    private fun hideLoader() {
        binding?.let { it.loader.root.gone() }
    }

    /**
     * Returns without a view. Otherwise the old snackbar is dismissed before the new one is
     * stored, so at most one is held.
     */
    private fun showNoConnection() {
        val paywallBinding = binding ?: return
        noConnectionSnackbar?.dismiss()
        noConnectionSnackbar =
            showActionSnackbar(
                paywallBinding.root,
                getString(R.string.no_connection_description),
                getString(R.string.no_connection_try_again),
            ) { viewModel.onRetryClicked() }
    }

    companion object {
        /**
         * Takes the fragment explicitly so both the close button and the back callback can use it.
         * The flag is set before navigating and reset on failure, which allows a retry. The wall
         * is popped inclusively and the auth screen opens in registration mode.
         */
        fun openAuth(fragment: PaywallFragment) {
            if (!fragment.isNavigatingToAuth) {
                fragment.isNavigatingToAuth = true
                val options =
                    NavOptions.Builder()
                        .setPopUpTo(R.id.fragment_wall, true)
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                runCatching {
                    val bundle = bundleOf("authType" to AuthType.REGISTRATION)
                    fragment.findNavController().navigate(R.id.action_global_wall_to_auth, bundle, options)
                }.onFailure { fragment.isNavigatingToAuth = false }
            }
        }
    }

    /**
     * Builds the lines only when the trial is explained and the plan has a free trial; otherwise
     * it returns an empty string. Output is the today line, then a reminder line only when
     * reminders are enabled in remote config and the notification permission is granted, then the
     * renewal line. That gives 3 or 2 lines, joined by newlines.
     */
    private fun trialLines(plan: SubscriptionPlan?): String {
        val explained = trialExplained
        val remindersEnabled = AppInjector.component().remoteConfig.isTrialReminderEnabled()
        val notificationsGranted =
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") ==
                PackageManager.PERMISSION_GRANTED
        val lines =
            if (explained && plan != null && plan.hasFreeTrial()) {
                val thenLineRes =
                    when (plan.type) {
                        SubscriptionType.MONTHLY -> R.string.wall_trial_line_then_month
                        SubscriptionType.QUARTERLY -> R.string.wall_trial_line_then_quarter
                        SubscriptionType.YEARLY -> R.string.wall_trial_line_then_year
                    }
                listOfNotNull(
                    TrialLine(R.string.wall_trial_line_today, emptyList()),
                    if (!plan.hasFreeTrial() || !remindersEnabled || !notificationsGranted) {
                        null
                    } else {
                        TrialLine(R.string.wall_trial_line_reminder, emptyList())
                    },
                    TrialLine(thenLineRes, listOf(plan.trialDays, plan.price)),
                )
            } else {
                emptyList()
            }
        // Each line's arguments are spread into getString. The renewal line receives trialDays and
        // price, in that order.
        return lines.joinToString("\n") { line -> getString(line.resId, *line.formatArgs.toTypedArray()) }
    }

    /**
     * Enabled from the start. On the onboarding wall, back is consumed and nothing happens; soft
     * onboarding goes to auth; other sources pop the back stack.
     */
    private inner class PaywallBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isOnboardingWall()) return
            if (isOnboardingSoft()) {
                openAuth(this@PaywallFragment)
            } else {
                runCatching { findNavController().popBackStack() }
            }
        }
    }
}
