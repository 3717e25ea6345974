/*
 * Builds the feed screen's view binding by hand. It inflates the feed layout, looks up each
 * required child by id, and passes the found views, in constructor order, to FragmentFeedBinding.
 * A missing id stops the build with a NullPointerException that names the resource, so a layout
 * without one of these views fails on its first inflation. A few ids are only checked for presence
 * and not kept, and the loader view gets its own nested binding. FeedFragment hands this object to
 * its base class, which calls it with the inflater, the parent and the attach flag.
 */
package com.dalbenex.eyecareplus.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.customview.SwipeableRecyclerView
import com.dalbenex.eyecareplus.customview.TimerTextView
import com.google.android.material.divider.MaterialDivider
import com.dalbenex.eyecareplus.databinding.FragmentFeedBinding
import com.dalbenex.eyecareplus.databinding.LayoutLoaderBinding

/**
 * Because it is a function object of type (LayoutInflater, ViewGroup?, Boolean) ->
 * FragmentFeedBinding, it can be passed straight to BaseBindingFragment's constructor as the
 * inflate step.
 */
internal object FeedBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFeedBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeedBinding {
        // Inflating with attach set to false returns the layout's own root, not the parent, so the
        // lookups below search the feed layout. A given parent still supplies the root's layout
        // params.
        val root = inflater.inflate(R.layout.fragment_feed, parent, false)
        // When attaching is requested, the root is added afterwards. With a null parent nothing is
        // added, yet the binding is still built.
        if (attachToParent) {
            parent?.addView(root)
        }
        // This is only a presence check: the result is dropped and the binding has no field for
        // this divider, but the layout must still contain it. findChildViewById searches the
        // root's descendants for the id, and getResourceName gives the full package:type/entry
        // name for the message.
        ViewBindings.findChildViewById<MaterialDivider>(root, R.id.greeting_divider)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.greeting_divider))
            )
        val greetingTv = ViewBindings.findChildViewById<TextView>(root, R.id.greeting_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.greeting_tv))
            )
        val imgCrown = ViewBindings.findChildViewById<ImageView>(root, R.id.img_crown) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.img_crown))
        )
        // Checked and dropped in the same way as the divider above, so the binding keeps no
        // reference to this image.
        ViewBindings.findChildViewById<ImageView>(root, R.id.img_my_workout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.img_my_workout))
            )
        val imgOfferCardClose =
            ViewBindings.findChildViewById<ImageView>(root, R.id.img_offer_card_close) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.img_offer_card_close))
            )
        val imgUserHearts = ViewBindings.findChildViewById<ImageView>(root, R.id.img_user_hearts) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.img_user_hearts))
        )
        val imgWorkout = ViewBindings.findChildViewById<ImageView>(root, R.id.img_workout) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.img_workout))
        )
        val layoutContent = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_content) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_content))
        )
        // Another presence-only check: the greeting row must exist, but only its children are
        // kept.
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_greeting) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_greeting))
        )
        // Looked up as a plain View, because only its root is needed to build the nested loader
        // binding.
        val layoutLoading = ViewBindings.findChildViewById<View>(root, R.id.layout_loading) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_loading))
        )
        // layout_loading gets its own LayoutLoaderBinding, reached from the fragment as
        // binding.layoutLoading.
        val layoutLoadingBinding = LayoutLoaderBinding.bind(layoutLoading)
        val layoutMyWorkoutCard =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_my_workout_card)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_my_workout_card))
                )
        val layoutOfferCard = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_offer_card)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_offer_card))
            )
        val layoutWorkout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_workout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layout_workout))
            )
        // A presence-only check for this animation view. lvWorkout below is the animation view the
        // binding keeps.
        ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lv_heart_fillboom) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.lv_heart_fillboom))
        )
        val lvWorkout = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lv_workout) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.lv_workout))
        )
        val messageTv = ViewBindings.findChildViewById<TextView>(root, R.id.message_tv) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.message_tv))
        )
        // The result is assigned as SwipeableRecyclerView, so a view of another class at this id
        // fails the cast here instead of returning null.
        val rvFeed = ViewBindings.findChildViewById<SwipeableRecyclerView>(root, R.id.rv_feed) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rv_feed))
        )
        val rvFilters = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_filters) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rv_filters))
        )
        val tvMyWorkout = ViewBindings.findChildViewById<TextView>(root, R.id.tv_my_workout) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_my_workout))
        )
        val tvOfferCardLine = ViewBindings.findChildViewById<TextView>(root, R.id.tv_offer_card_line)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_offer_card_line))
            )
        val tvOfferCardTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_offer_card_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_offer_card_title))
            )
        val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_time) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_time))
        )
        val tvUserHearts = ViewBindings.findChildViewById<TextView>(root, R.id.tv_user_hearts) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_user_hearts))
        )
        val tvWorkoutTimer = ViewBindings.findChildViewById<TimerTextView>(root, R.id.tv_workout_timer)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_workout_timer))
            )
        // The arguments are positional and must follow FragmentFeedBinding's constructor order.
        // The four presence-only views are not passed. The root cast throws ClassCastException
        // unless the layout's root is a FrameLayout.
        return FragmentFeedBinding(
            root as FrameLayout,
            greetingTv,
            imgCrown,
            imgOfferCardClose,
            imgUserHearts,
            imgWorkout,
            layoutContent,
            layoutLoadingBinding,
            layoutMyWorkoutCard,
            layoutOfferCard,
            layoutWorkout,
            lvWorkout,
            messageTv,
            rvFeed,
            rvFilters,
            tvMyWorkout,
            tvOfferCardLine,
            tvOfferCardTitle,
            tvTime,
            tvUserHearts,
            tvWorkoutTimer
        )
    }
}
