package com.dalbenex.eyecareplus.ui.component.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MarqueeRecyclerView(
    context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    var scrollJob: Job? = null
    var resumeJob: Job? = null
    private var scrollDelay = 1

    /** Pixels moved per tick. */
    var scrollSpeed = 1

    /** Set once the user has touched the list. */
    var userInteracted = false
    private var paused = false
    private val resumeDelayMs = 2_000L
    /**
     * Its coroutines are cancelled in onDetachedFromWindow; the scope itself stays usable, and
     * scrolling restarts in onAttachedToWindow.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setHasFixedSize(true)
        itemAnimator = null
    }

    fun startScrolling() {
        if (paused) return
        // Cancelling the previous loop keeps only one ticker running when this is called again.
        scrollJob?.cancel()
        scrollJob = coroutineScope.launch {
            while (isActive) {
                delay(scrollDelay.toLong())
                postOnAnimation {
                    // A frame queued by postOnAnimation can run after the job is cancelled; this
                    // check stops it from acting then.
                    if (scrollJob?.isActive == true) {
                        scrollBy(scrollSpeed, ZERO_VALUE)
                    }
                }
            }
        }
    }

    /**
     * After 2,000 ms this clears paused and restarts the loop, since startScrolling returns early
     * while paused is set.
     */
    fun resumeAutoScrollWithDelay() {
        resumeJob = coroutineScope.launch {
            delay(resumeDelayMs)
            paused = false
            startScrolling()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScrolling()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollJob?.cancel()
        resumeJob?.cancel()
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
        // Start in the middle so the list can scroll endlessly in both directions
        scrollToPosition(Int.MAX_VALUE / 2)
        startScrolling()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
