package com.dalbenex.eyecareplus.ui.component.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MarqueeRecyclerView(
    context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    private var autoScrollJob: Job? = null
    private var resumeJob: Job? = null
    private var scrollDelay = 1
    private var paused = false
    private val resumeDelayMs = 2_000L
    /**
     * Cancelled in onDetachedFromWindow; once cancelled, this scope starts no new coroutines, so
     * launches after detach do nothing.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setHasFixedSize(true)
        itemAnimator = null
    }

    private fun startAutoScroll() {
        if (paused) return
        // Cancelling the previous loop keeps only one ticker running when this is called again.
        autoScrollJob?.cancel()
        autoScrollJob = coroutineScope.launch {
            while (isActive) {
                delay(scrollDelay.toLong())
                postOnAnimation {
                    // A frame queued by postOnAnimation can run after the job is cancelled; this
                    // check stops it from acting then.
                    if (autoScrollJob?.isActive == true) {
                        scrollBy(1, ZERO_VALUE)
                    }
                }
            }
        }
    }

    /**
     * After 2,000 ms this clears paused and restarts the loop, since startAutoScroll returns early
     * while paused is set.
     */
    fun resumeAutoScrollWithDelay() {
        resumeJob = coroutineScope.launch {
            delay(resumeDelayMs)
            paused = false
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoScrollJob?.cancel()
        resumeJob?.cancel()
        coroutineScope.cancel()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
        // Start in the middle so the list can scroll endlessly in both directions
        scrollToPosition(Int.MAX_VALUE / 2)
        startAutoScroll()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
