package com.dalbenex.eyecareplus.intro.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent

/**
 * The intro's argument: the content an ad link asked for, if the intro was opened from one.
 */
data class IntroFragmentArgs(val adContent: AdContent? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("adContent", adContent) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IntroFragmentArgs {
            bundle.classLoader = IntroFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return IntroFragmentArgs(bundle.getParcelable("adContent"))
        }
    }
}
