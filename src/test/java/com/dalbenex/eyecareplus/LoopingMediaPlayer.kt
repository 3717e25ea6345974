package com.dalbenex.eyecareplus

import android.media.MediaPlayer
import android.os.Handler
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The phone's media player, looping as the phone does. Robolectric's own schedules a looping sound's next pass twice at
 * each completion (once on restarting, once after the event), so its passes double each time and a short looping sound
 * never lets the clock move on; here a restart first drops the passes already scheduled.
 */
@Implements(MediaPlayer::class)
class LoopingMediaPlayer : ShadowMediaPlayer() {
    override fun doStart() {
        val handler = ShadowMediaPlayer::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(this) as Handler
        (mediaInfo?.events as Map<*, *>?)?.values?.forEach { handler.removeMessages(1, it) }
        super.doStart()
    }
}
