/*
 * Implements the audio player with one MediaPlayer per resource id, kept in a map, plus a lazily
 * built single-stream SoundPool. initMediaPlayers must run before playMedia or getDuration.
 * Otherwise the lookups find nothing, playback is skipped and onComplete is not called. The map is
 * owned here and emptied by releaseMediaPlayers.
 */
package com.dalbenex.eyecareplus.app

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool

class VisionUpAudioPlayerImpl : VisionUpAudioPlayer {

    private var soundPool: SoundPool? = null
    private val mediaPlayers: MutableMap<Int, MediaPlayer> = mutableMapOf()

    override fun initMediaPlayers(context: Context, resourceIds: List<Int>): Int {
        // Re-initialising releases every player created before, so the map only holds the current
        // set.
        if (mediaPlayers.isNotEmpty()) {
            releaseMediaPlayers()
        }
        var totalDuration = 0
        resourceIds.forEach { res ->
            val mediaPlayer = MediaPlayer.create(context, res)
            // put returns the player already stored under a duplicate id, and that player is
            // released. Its duration still counts: ids [a, a] of 1000 ms each return 2000.
            mediaPlayers.put(res, mediaPlayer)?.release()
            totalDuration += mediaPlayer.duration
        }
        return totalDuration
    }

    override fun releaseMediaPlayers() {
        val iterator = mediaPlayers.iterator()
        while (iterator.hasNext()) {
            iterator.next().value?.release()
            iterator.remove()
        }
    }

    override fun playMedia(resourceId: Int, onComplete: () -> Unit) {
        try {
            mediaPlayers[resourceId]?.start()
            mediaPlayers[resourceId]?.setOnCompletionListener {
                onComplete()
            }
        } catch (exception: Exception) {
            // Any exception while starting playback still fires onComplete, so a caller waiting on
            // the callback continues.
            onComplete()
        }
    }

    /**
     * Returns 0 both for an unknown id and when reading the duration throws.
     */
    override fun getDuration(resourceId: Int): Int = try {
        mediaPlayers[resourceId]?.duration ?: 0
    } catch (e: Exception) {
        0
    }

    override fun getSoundPool(): SoundPool {
        if (soundPool == null) {
            // Built only on the first call. With one max stream, at most one sound from this pool
            // plays at a time.
            soundPool = SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_ASSISTANT)
                        .build()
                )
                .build()
        }
        return soundPool!!
    }

    override fun playSound(id: Int?) {
        // A null id is skipped, and the call does nothing until getSoundPool has created the pool.
        id?.let { soundPool?.play(it, 1f, 1f, 1, 0, 1f) }
    }

    override fun releaseSoundPool() {
        soundPool?.release()
    }
}
