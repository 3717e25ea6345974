/*
 * Plays a raw sound resource once through a new MediaPlayer that frees itself when done, and names
 * the default background music resource.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.media.MediaPlayer

import com.dalbenex.eyecareplus.R

object AudioHelper {

    fun playCommand(context: Context, resourceId: Int) {
        val mediaPlayer = MediaPlayer.create(context, resourceId)
        mediaPlayer?.apply {
            setOnCompletionListener { mp -> mp.release() }
            setOnErrorListener { mp, _, _ ->
                mp.release()
                // Returning true marks the error as handled, so the completion listener is not
                // called after this release.
                true
            }
            start()
        }
    }

    fun getDefaultBackgroundMusicId(): Int {
        return R.raw.background_music4
    }
}
