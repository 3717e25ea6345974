package com.dalbenex.eyecareplus.analytics

import com.amplitude.android.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.EventPlugin
import com.amplitude.core.platform.Plugin
import org.koin.core.context.GlobalContext
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The events the app's Amplitude tracks from here on. */
class AmplitudeEvents {
    private val seen = LinkedBlockingQueue<BaseEvent>()

    init {
        GlobalContext.get().get<Amplitude>().add(object : EventPlugin {
            override val type = Plugin.Type.Enrichment
            override lateinit var amplitude: com.amplitude.core.Amplitude
            override fun track(payload: BaseEvent) = payload.also { seen.add(it) }
        })
    }

    /** The next event of that type; Amplitude's own session events come in between. */
    fun next(type: String): BaseEvent = generateSequence { seen.poll(20, TimeUnit.SECONDS)!! }.first { it.eventType == type }
}
