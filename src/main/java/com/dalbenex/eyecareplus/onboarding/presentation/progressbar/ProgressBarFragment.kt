/*
 * Shows an onboarding progress screen and records that it was opened. onCreate reports the opening
 * event. onCreateView inflates the layout and collects its ten required child views into the
 * binding. It fails with an error naming the first view it cannot find. onViewCreated attaches
 * click handlers through that binding, and onDestroyView drops it, so the binding is only usable
 * between those two callbacks.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.progressbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.onboarding.presentation.a
import com.dalbenex.eyecareplus.ui.component.VisionUpCtaButton
import unnamed.ec1
import unnamed.nk1
import unnamed.no
import unnamed.ua3
import unnamed.vp2

class ProgressBarFragment : no() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * activityViewModels scopes the view model to the host activity, so other fragments in the
     * same activity get the same instance.
     */
    val viewModel by activityViewModels<a>()
    /**
     * Null before onCreateView and after onDestroyView; every use below asserts non-null, so it
     * must only be read while the view exists.
     */
    var binding: ec1? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Report the screen opening to both analytics backends
        val analytics = vp2.q().a()
        // The same event name goes to both backends so their counts can be compared.
        analytics.b.a(null, "app_onboarding_progress_opened")
        com.amplitude.core.a.e(analytics.a, "app_onboarding_progress_opened", null, 6)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            R.layout.fragment_progress_bar, container, false
        )
        // missingId is updated before each lookup, so it always holds the ID of the view being
        // fetched. For example, if achieve_tv is found but continue_btn is not, the loop stops
        // with missingId equal to R.id.continue_btn.
        var missingId = R.id.achieve_tv
        val achieveTv = nk1.R(R.id.achieve_tv, view) as TextView?
        if (achieveTv != null) {
            missingId = R.id.continue_btn
            val continueBtn = nk1.R(R.id.continue_btn, view) as VisionUpCtaButton?
            if (continueBtn != null) {
                missingId = R.id.graph_horizontal_bottom_guideline
                val bottomGuideline = nk1.R(R.id.graph_horizontal_bottom_guideline, view) as Guideline?
                if (bottomGuideline != null) {
                    missingId = R.id.graph_vertical_end_guideline
                    val endGuideline = nk1.R(R.id.graph_vertical_end_guideline, view) as Guideline?
                    if (endGuideline != null) {
                        missingId = R.id.graph_vertical_start_guideline
                        val startGuideline = nk1.R(R.id.graph_vertical_start_guideline, view) as Guideline?
                        if (startGuideline != null) {
                            missingId = R.id.login_tv
                            val loginTv = nk1.R(R.id.login_tv, view) as TextView?
                            if (loginTv != null) {
                                missingId = R.id.lottie_progress_bar
                                val lottieProgressBar = nk1.R(R.id.lottie_progress_bar, view) as LottieAnimationView?
                                if (lottieProgressBar != null) {
                                    missingId = R.id.progress_bar_container
                                    val progressBarContainer = nk1.R(R.id.progress_bar_container, view) as ConstraintLayout?
                                    if (progressBarContainer != null) {
                                        missingId = R.id.progress_bar_tv
                                        val progressBarTv = nk1.R(R.id.progress_bar_tv, view) as TextView?
                                        if (progressBarTv != null) {
                                            missingId = R.id.ten_day_progress_tv
                                            val tenDayProgressTv = nk1.R(R.id.ten_day_progress_tv, view) as TextView?
                                            if (tenDayProgressTv != null) {
                                                // Reached only when all ten lookups returned a view;
                                                // the inflated root itself must be a
                                                // ConstraintLayout or this cast throws.
                                                binding = ec1(
                                                    view as ConstraintLayout, achieveTv, continueBtn,
                                                    bottomGuideline, endGuideline, startGuideline, loginTv,
                                                    lottieProgressBar, progressBarContainer, progressBarTv,
                                                    tenDayProgressTv
                                                )
                                                return binding!!.a()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set binding, so the non-null assertions hold here. Both
        // listeners are built from ua3 with this fragment, differing only in the argument 0 or 1.
        binding!!.e.setOnClickListener(ua3(this, 0))
        (binding!!.i as VisionUpCtaButton).setOnClickListener(ua3(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding the view tree after it is
        // destroyed, since the fragment can outlive its view.
        binding = null
    }

}
