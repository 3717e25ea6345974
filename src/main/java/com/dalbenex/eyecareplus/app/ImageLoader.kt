/*
 * Glide wrapper that loads a URL into an ImageView as a circle-cropped image with no animation and
 * an optional placeholder; it also clears Glide's disk cache.
 */
package com.dalbenex.eyecareplus.app


import com.dalbenex.eyecareplus.EyeCarePlusApplication
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object ImageLoader {
    fun into(imageView: ImageView, url: String, @DrawableRes placeHolder: Int?) {
        // Uses the application context, so the request follows the application lifecycle rather
        // than the view's.
        val requestManager = Glide
            .with(EyeCarePlusApplication.getInstance().applicationContext)
            .load(url)

        placeHolder?.let {
            requestManager.placeholder(it)
        }

        requestManager
            .dontAnimate()
            .circleCrop()
            .into(imageView)
    }

    fun clearCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }
}
