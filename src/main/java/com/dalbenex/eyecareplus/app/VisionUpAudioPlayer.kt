/*
 * Declares the audio API the app uses: long clips preloaded and keyed by resource id, played with
 * a completion callback, plus a SoundPool for short sounds with its own release.
 */
package com.dalbenex.eyecareplus.app

import android.content.Context
import android.media.SoundPool

interface VisionUpAudioPlayer {
    fun initMediaPlayers(context: Context, resourceIds: List<Int>): Int
    fun releaseMediaPlayers()
    fun playMedia(resourceId: Int, onComplete: () -> Unit)

    fun getDuration(resourceId: Int): Int
    fun getSoundPool(): SoundPool
    fun playSound(id: Int?)

    fun releaseSoundPool()
}
