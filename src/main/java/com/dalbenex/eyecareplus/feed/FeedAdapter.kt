/*
 * Renders a mixed feed of training cards, intro cards, questions and native ads from one mutable
 * list of AppItem. getItemViewType maps each item's class to a view-type constant,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item to that
 * holder's bindData. Click listeners are attached once per holder and read the current item from
 * items at click time, then forward it to the constructor callbacks. Every holder inherits a
 * left-swipe listener from BaseFeedViewHolder, and favourite and lock state come from
 * SessionManager on each bind. The helper methods below insert, move and remove items in the same
 * list the holders read.
 */
package com.dalbenex.eyecareplus.feed

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieDrawable
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.AppItem
import com.dalbenex.eyecareplus.app.AppItemIntro
import com.dalbenex.eyecareplus.app.AppItemNativeAd
import com.dalbenex.eyecareplus.app.AppItemTraining
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.app.makeGone
import com.dalbenex.eyecareplus.app.makeInvisible
import com.dalbenex.eyecareplus.app.makeVisible
import com.dalbenex.eyecareplus.databinding.ItemFeedIntroBinding
import com.dalbenex.eyecareplus.databinding.ItemNativeAdBinding
import com.dalbenex.eyecareplus.databinding.ItemQuestionBinding
import com.dalbenex.eyecareplus.databinding.ItemTrainingBinding
import com.dalbenex.eyecareplus.questions.InputAnswer
import com.dalbenex.eyecareplus.questions.Question
import com.dalbenex.eyecareplus.questions.QuestionType
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.util.OnSwipeTouchListener
import com.dalbenex.eyecareplus.util.SafeClickListener
import com.dalbenex.eyecareplus.util.ViewHelper
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd

/**
 * items is read by position in every holder and changed in place by insertAd, moveItemToPosition
 * and removeAds, so the list contents and the adapter notifications must stay in step. The
 * callbacks only report events; apart from the favourite tint, the adapter changes no state when
 * they fire.
 */
class FeedAdapter(
    val context: Context,
    val items: MutableList<AppItem>,
    val onLeftSwipeCallback: (index: Int) -> Unit,
    private val onClicked: (item: AppItem) -> Unit,
    private val onHowToClicked: (trainingType: String) -> Unit,
    private val onQuestionAnswered: (questionId: Long, answer: InputAnswer?) -> Unit,
    val onFavoriteClicked: (trainingTypeKey: String) -> Unit,
    private val onLockClicked: () -> Unit
) : RecyclerView.Adapter<FeedAdapter.BaseFeedViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Both tints are resolved once at construction and reused by TrainingViewHolder.bindData; the
     * favourite click handler resolves the same colours again itself.
     */
    private val colorFavorite = ContextCompat.getColor(context, R.color.tequilla)
    private val colorNotFavorite = ContextCompat.getColor(context, R.color.secondary_purple)

    companion object {
        // getItemViewType returns -1 for any item class not listed here, and onCreateViewHolder
        // builds a TrainingViewHolder for that value.
        const val VIEW_TYPE_TRAINING = 0
        const val VIEW_TYPE_NATIVE_AD = 1
        const val VIEW_TYPE_QUESTION = 2
        const val VIEW_TYPE_INTRO = 3
    }

    inner class TrainingViewHolder(val binding: ItemTrainingBinding) : BaseFeedViewHolder(binding.root) {
        /**
         * Listeners are set once when the holder is created, not in bindData, so each click looks
         * up items[layoutPosition] to act on whatever item the recycled holder currently shows.
         */
        init {
            binding.tvName.setOnClickListener {
                val item = items[layoutPosition]
                onClicked(item)
            }
            binding.tvHowTo.setOnClickListener {
                // The cast assumes this holder only ever displays AppItemTraining, which
                // getItemViewType guarantees for positions it maps to VIEW_TYPE_TRAINING.
                val item = items[layoutPosition] as AppItemTraining
                onHowToClicked(item.key)
            }
            binding.imgFavorite.setOnClickListener(object : SafeClickListener(200){
                override fun performClick(v: View) {
                    val training = items[layoutPosition] as AppItemTraining
                    // Only subscribers get an immediate tint flip and tooltip. neededAdd is true
                    // when there is no favourites list or it lacks this key; for example,
                    // favourites ["a"] and key "b" give neededAdd true, a tequilla tint and the
                    // "added" popup. Removing only re-tints to purple, with no popup.
                    if (SessionManager.userInfo?.isSubscribed == true) {
                        val neededAdd = SessionManager.userInfo?.favoriteTrainings == null ||
                                !SessionManager.userInfo!!.favoriteTrainings!!.contains(training.key)

                        binding.imgFavorite.setColorFilter(
                            ContextCompat.getColor(context, if (neededAdd) R.color.tequilla else R.color.secondary_purple),
                            PorterDuff.Mode.SRC_IN
                        )
                        if (neededAdd) {
                            //show tool tip that added to favorites
                            val trainingType = TrainingType.fromKey(training.key)
                            ViewHelper.showPopupWindowBelowAnchor(
                                context,
                                binding.imgFavorite,
                                context.getString(R.string.favorite_add_tooltip, context.getString(trainingType.titleResId))
                            )
                        }
                    }
                    // The callback fires for subscribers and non-subscribers alike; the adapter
                    // does not edit SessionManager's favourites, and updateChangedFavorites is how
                    // changed keys get rebound later.
                    onFavoriteClicked(training.key)
                }
            })
        }

        /**
         * Items of any other class leave the views untouched.
         */
        override fun bindData(item: AppItem) {
            if (item is AppItemTraining) {
                val trainingType = TrainingType.fromKey(item.key)
                binding.apply {
                    imgCharacter.setImageResource(item.backgroundImgResId)
                    tvName.text = context.getString(trainingType.titleResId)
                    tvHeartsActive.text = trainingType.heartsActivate.toString()
                    tvDescription.text = context.getString(trainingType.descriptionResId)

                    // The lock shows for a non-free training when the user is not subscribed. Its
                    // click listener is set on each such bind; when hidden, the view is gone, so
                    // any earlier listener cannot be reached.
                    val neededShowLock = !TrainingType.isFree(item.key) && !SessionManager.isUserSubscribed()
                    if (neededShowLock) {
                        binding.lockIv.setOnClickListener {
                            onLockClicked()
                        }
                        binding.lockIv.makeVisible()
                    } else {
                        binding.lockIv.makeGone()
                    }

                    // Same rule as the click handler: highlighted only when the key is in the
                    // favourites list and the user is subscribed, so a lapsed subscription shows
                    // every card unhighlighted.
                    imgFavorite.setColorFilter(
                        if (SessionManager.userInfo?.favoriteTrainings?.contains(item.key) == true && SessionManager.userInfo?.isSubscribed == true) {
                            colorFavorite
                        } else {
                            colorNotFavorite
                        }, PorterDuff.Mode.SRC_IN
                    )

                }
            }
        }
    }


    inner class IntroViewHolder(val binding: ItemFeedIntroBinding) : BaseFeedViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val item = items[layoutPosition]
                onClicked(item)
            }
            binding.tvHowTo.setOnClickListener {
                val item = items[layoutPosition]
                // The how-to link acts only for intro items that carry a training type; for others
                // the tap does nothing.
                if (item is AppItemIntro) {
                    item.trainingType?.let { trainingType: TrainingType -> onHowToClicked(trainingType.key) }
                }
            }
        }

        override fun bindData(item: AppItem) {
            if (item is AppItemIntro) {
                binding.tvTitle.text = context.getString(item.titleResId)
                // A static image takes priority over an animation; with neither, both views are
                // hidden. The elvis chain moves on only when a let block is skipped or its last
                // call yields null.
                item.backgroundImgResId?.let {
                    binding.imgIntro.setImageResource(it)
                    binding.imgIntro.makeVisible()
                    binding.lvIntro.makeGone()
                } ?: item.backgroundAnimResId?.let {
                    binding.lvIntro.setAnimation(it)
                    binding.lvIntro.setRepeatCount(LottieDrawable.INFINITE)
                    binding.lvIntro.playAnimation()
                    binding.imgIntro.makeInvisible()
                    binding.lvIntro.makeVisible()
                } ?: run {
                    binding.imgIntro.makeInvisible()
                    binding.lvIntro.makeInvisible()
                }
                // With a training type, the training group replaces the swipe-up hint. Without
                // one, the hint appears, turned 90 degrees, only when showSwipeUp is set.
                item.trainingType?.let {
                    binding.groupTraining.makeVisible()
                    binding.lvSwipeUp.makeGone()
                    binding.tvName.setText(context.getString(it.titleResId))
                    binding.tvDescription.setText(context.getString(it.descriptionResId))
                } ?: run {
                    binding.groupTraining.makeGone()
                    if (item.showSwipeUp) {
                        binding.lvSwipeUp.makeVisible()
                        binding.lvSwipeUp.rotation = 90f
                    } else {
                        binding.lvSwipeUp.makeGone()
                    }
                }

                // Rotation and the filter hint are set in both branches because holders are
                // recycled; without the else branches a reused view would keep the previous
                // intro's 90-degree rotation or visible hint.
                if (item.titleResId == R.string.feed_intro_app) {
                    binding.lvIntro.setRotation(90f)
                } else {
                    binding.lvIntro.rotation = 0f
                }

                if (item.titleResId == R.string.feed_intro_filter) {
                    binding.lvSwipeFilters.makeVisible()
                } else {
                    binding.lvSwipeFilters.makeGone()
                }
            }
        }
    }

    inner class QuestionViewHolder(val binding: ItemQuestionBinding) : BaseFeedViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val item = items[layoutPosition]
                onClicked(item)
            }
        }

        override fun bindData(item: AppItem) {
            if (item is Question) {
                binding.tvQuestion.setText(item.question)
                // TEST questions get a fresh answers adapter on every bind and require answers to
                // be non-null. Only a correct pick is reported, and its answer argument is null.
                if (QuestionType.fromCode(item.questionType) == QuestionType.TEST) {
                    binding.rvAnswers.adapter = QuestionAnswersAdapter(
                        binding.rvAnswers.context,
                        item.answers!!
                    ) {
                        if (it.isCorrect) {
                            onQuestionAnswered(item.id, null)
                        }
                    }
                    binding.rvAnswers.makeVisible()
                    binding.cardInput.makeGone()
                    binding.cardAnswer.makeGone()
                } else {
                    binding.rvAnswers.makeGone()
                    binding.cardAnswer.makeGone()
                    binding.cardInput.makeVisible()
                    binding.edittextAnswer.setText("")
                    // Sending swaps the input card for the answer card and reports an InputAnswer
                    // built from the user's uid, the question id and the trimmed text; userInfo
                    // and its uid must be non-null here. The displayed answer is the untrimmed
                    // text.
                    binding.btnSendAnswer.setOnClickListener {
                        binding.cardInput.makeGone()
                        binding.cardAnswer.makeVisible()
                        binding.tvAnswer.text = binding.edittextAnswer.text
                        onQuestionAnswered(
                            item.id, InputAnswer(
                                SessionManager.userInfo!!.uid!!,
                                item.id,
                                binding.edittextAnswer.text?.trim().toString()
                            )
                        )
                    }
                }
            }
        }
    }

    inner class AdViewHolder(val binding: ItemNativeAdBinding) : BaseFeedViewHolder(binding.root) {
        override fun bindData(item: AppItem) {
            // The cast assumes the item at this position is an AppItemNativeAd, which holds for
            // positions getItemViewType maps to VIEW_TYPE_NATIVE_AD.
            val unifiedNativeAd = (item as AppItemNativeAd).ad
            // Set the media view.
            binding.adView.run {
                // Asset views are registered on the ad view before they are filled, and
                // setNativeAd is called only after every asset is set.
                mediaView = binding.mvMedia

                headlineView = binding.tvHeadline
                bodyView = binding.tvBody
                callToActionView = binding.btnCallToAction
                iconView = binding.imgAppIcon
                starRatingView = binding.ratingBarStars
                advertiserView = binding.tvAdvertiser
            }

            (binding.adView.headlineView as TextView).text = unifiedNativeAd.headline

            if (unifiedNativeAd.mediaContent != null) {
                binding.adView.mediaView?.mediaContent = unifiedNativeAd.mediaContent!!
            }

            // A missing body, call-to-action or icon is made invisible, keeping its layout space,
            // while missing rating and advertiser views below are made gone.
            if (unifiedNativeAd.body == null) {
                binding.adView.bodyView?.makeInvisible()
            } else {
                binding.adView.bodyView?.makeVisible()
                (binding.adView.bodyView as TextView).text = unifiedNativeAd.body
            }

            if (unifiedNativeAd.callToAction == null) {
                binding.adView.callToActionView?.makeInvisible()
            } else {
                binding.adView.callToActionView?.makeVisible()
                (binding.adView.callToActionView as Button).text = unifiedNativeAd.callToAction
            }

            if (unifiedNativeAd.icon == null || unifiedNativeAd.icon?.drawable == null) {
                binding.adView.iconView?.makeInvisible()
            } else {
                (binding.adView.iconView as ImageView).setImageDrawable(
                    unifiedNativeAd.icon?.drawable
                )
                binding.adView.iconView?.makeVisible()
            }

            // The star rating and advertiser share one slot: a rating hides the advertiser, and
            // without a rating the advertiser shows only if the ad supplies one.
            if (unifiedNativeAd.starRating == null) {
                binding.adView.starRatingView?.makeGone()

                if (unifiedNativeAd.advertiser == null) {
                    binding.adView.advertiserView?.makeGone()
                } else {
                    (binding.adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
                    binding.adView.advertiserView?.makeVisible()
                }
            } else {
                binding.adView.advertiserView?.makeGone()

                (binding.adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating!!.toFloat()
                binding.adView.starRatingView?.makeVisible()
            }

            // Tells the SDK that the native ad view has been populated with this ad.
            binding.adView.setNativeAd(unifiedNativeAd)

            // For ads with video content a lifecycle callback is attached; its onVideoEnd only
            // delegates to the base implementation.
            val vc = unifiedNativeAd.mediaContent?.videoController

            if (vc != null && vc.hasVideoContent()) {
                vc.videoLifecycleCallbacks =
                    object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {

                            super.onVideoEnd()
                        }
                    }
            }

        }
    }

    /**
     * Being an inner class, every holder can reach the adapter's context, items and callbacks; the
     * swipe listener is installed here so all four holder types report left swipes the same way.
     */
    abstract inner class BaseFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bindData(item: AppItem)


        init {
            itemView.setOnTouchListener(object : OnSwipeTouchListener(context) {
                override fun onSwipeLeft() {
                    // adapterPosition is NO_POSITION while a holder is being removed or before
                    // layout catches up, so such swipes are dropped instead of reporting an
                    // invalid index.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onLeftSwipeCallback(position)
                    }
                }

                // Right swipes are recognised but deliberately ignored.
                override fun onSwipeRight() {
                    //DO nothing
                }
            })
        }
    }

    /**
     * The else branch makes an unknown view type, such as the -1 from getItemViewType, render as a
     * training card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        return when (viewType) {
            VIEW_TYPE_NATIVE_AD -> {
                val binding = ItemNativeAdBinding.inflate(inflater, parent, false)
                AdViewHolder(binding)
            }
            VIEW_TYPE_QUESTION -> {
                val binding = ItemQuestionBinding.inflate(inflater, parent, false)
                QuestionViewHolder(binding)
            }
            VIEW_TYPE_INTRO -> {
                val binding = ItemFeedIntroBinding.inflate(inflater, parent, false)
                IntroViewHolder(binding)
            }
            VIEW_TYPE_TRAINING -> {
                val binding = ItemTrainingBinding.inflate(inflater, parent, false)
                TrainingViewHolder(binding)
            }
            else -> {
                val binding = ItemTrainingBinding.inflate(inflater, parent, false)
                TrainingViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AppItemTraining -> VIEW_TYPE_TRAINING
            is AppItemNativeAd -> VIEW_TYPE_NATIVE_AD
            is Question -> VIEW_TYPE_QUESTION
            is AppItemIntro -> VIEW_TYPE_INTRO
            else -> -1
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        holder.bindData(items[position])
    }


    /**
     * Rebinds each training whose key is in changedFavorites. For example, items [intro, training
     * "x", ad] with ["x"] calls notifyItemChanged(1), and bindData then re-reads the tint from
     * SessionManager.
     */
    fun updateChangedFavorites(changedFavorites: Array<String>) {
        for (item in items) {
            if (item is AppItemTraining && changedFavorites.contains(item.key)) {
                notifyItemChanged(items.indexOf(item))
            }
        }
    }

    /**
     * Throws for a position outside the list, unlike getItemAt.
     */
    fun getItem(position: Int): AppItem {
        return items[position]
    }

    /**
     * The item at position, or null outside 0 until itemCount.
     */
    fun getItemAt(position: Int): AppItem? = items.getOrNull(position)

    /**
     * Shows the ad at position, which may be itemCount (the end).
     */
    fun insertAd(position: Int, ad: NativeAd) {
        // The list is changed before the notification so the RecyclerView sees the new item at
        // position when it asks for it.
        items.add(position, AppItemNativeAd(ad))
        notifyItemInserted(position)
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    fun getItemPosition(item: AppItem): Int {
        return items.indexOf(item)
    }

    /**
     * Only the last ad in the list is considered. With ads at 3 and 8, position 5 or 2 gives 8,
     * and position 9 gives -1.
     */
    fun getNextAdPosition(position: Int): Int {
        return items.findLast { it is AppItemNativeAd }
            ?.let { nativeAdItem ->
                val adIndex = items.indexOf(nativeAdItem)
                if (adIndex > position) adIndex else -1
            } ?: -1
    }

    /**
     * newPosition counts in the list after removal, so [A, B, C] moved from 0 to 2 becomes [B, C,
     * A]. No notification is sent; the caller must tell the RecyclerView.
     */
    fun moveItemToPosition(curPosition: Int, newPosition: Int) {
        val item = items[curPosition]
        items.removeAt(curPosition)
        items.add(newPosition, item)
    }

    /**
     * Each pass removes the first remaining ad and notifies at once, so every notifyItemRemoved
     * index matches the list at that moment. Ads at 2 and 5 are removed as index 2, then index 4.
     */
    fun removeAds() {
        var index = items.indexOf(items.find { it is AppItemNativeAd })
        while (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            index = items.indexOf(items.find { it is AppItemNativeAd })
        }
    }

}
