/*
 * Adds fade-in and fade-out extensions to View that run one AlphaAnimation and then an optional
 * callback. A call does nothing, and never calls onEnd, when the view is already in its target
 * state: fadeIn skips a VISIBLE view, and fadeOut skips any view that is not VISIBLE.
 */
package com.dalbenex.eyecareplus.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

fun View.fadeIn(duration: Long = 300, onEnd: (() -> Unit)? = null) {
    if (visibility != View.VISIBLE) {
        // The view is made visible before the animation starts, so it is drawn while its alpha
        // rises.
        visibility = View.VISIBLE
        val animation = AlphaAnimation(0f, 1f).apply {
            this.duration = duration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    onEnd?.invoke()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(animation)
    }
}

fun View.fadeOut(duration: Long = 300, onEnd: (() -> Unit)? = null) {
    if (visibility == View.VISIBLE) {
        val animation = AlphaAnimation(1f, 0f).apply {
            this.duration = duration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // The animation leaves the view's own alpha unchanged, so the view is hidden
                    // only here at the end; hiding it earlier would cut the fade short.
                    visibility = View.GONE
                    onEnd?.invoke()
                }
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })
        }
        startAnimation(animation)
    }
}
