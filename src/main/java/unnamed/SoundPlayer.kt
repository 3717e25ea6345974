package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool

/**
 * Plays the short clips of a screen: raw resources loaded into MediaPlayers (voice commands) and
 * sounds the caller loads into the SoundPool itself (beeps). Sound ids of the pool are small
 * numbers and never collide with raw resource ids.
 */
class SoundPlayer(maxStreams: Int = 5) {
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(maxStreams)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
        )
        .build()

    val mediaPlayers: MutableMap<Int, MediaPlayer> = HashMap()

    fun soundPool(): SoundPool = soundPool

    /**
     * A clip that cannot be opened is left out; playing it later does nothing.
     */
    fun load(context: Context, ids: List<Int>) {
        for (id in ids) {
            if (id !in mediaPlayers) {
                MediaPlayer.create(context, id)?.let { mediaPlayers[id] = it }
            }
        }
    }

    fun preload(context: Context, soundIds: List<Int>) = load(context, soundIds)

    fun loadSounds(context: Context, soundsId: List<Int>) = load(context, soundsId)

    fun preloadAudio(context: Context, ids: List<Int>) = load(context, ids)

    fun initMediaPlayers(context: Context, rawIds: List<Int>) = load(context, rawIds)

    /**
     * Plays a loaded raw clip from its start, or else a sound of the pool; null does nothing.
     */
    fun play(id: Int?) {
        if (id == null) return
        val player = mediaPlayers[id]
        if (player != null) {
            player.seekTo(0)
            player.start()
        } else {
            soundPool.play(id, 1f, 1f, 1, 0, 1f)
        }
    }

    fun playSound(id: Int?) = play(id)

    /**
     * Plays a loaded raw clip and calls onCompletion when it ends.
     */
    fun play(id: Int, onCompletion: () -> Unit) {
        val player = mediaPlayers[id] ?: return
        player.setOnCompletionListener { onCompletion() }
        player.seekTo(0)
        player.start()
    }

    fun stop() {
        for (player in mediaPlayers.values) {
            if (player.isPlaying) player.pause()
        }
    }

    fun release() {
        for (player in mediaPlayers.values) player.release()
        mediaPlayers.clear()
        soundPool.release()
    }
}
