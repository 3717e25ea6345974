/*
 * Runs a relaxation drill that fills the board with a checkerboard of FlashingShapeView tiles and
 * redraws it on a main-looper handler, swapping the two phases on each tick. BoardStatesHelper
 * drives the sequence: each call of its change listener cancels pending redraws, starts a
 * FlashingShapesRunnable for the next FlashingShapesType and resets the delay, so the types run in
 * enum order. The runnable reposts itself with a delay that shrinks on each tick. colorPhase,
 * delayMillis and typeIndex are shared by the listener, the runnable and the pause and resume
 * hooks.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import com.dalbenex.eyecareplus.util.TrainingShapesHelper
import java.util.Random
import kotlin.math.max
import com.dalbenex.eyecareplus.trainings.model.BoardStatesHelper
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import unnamed.FlashingShapeView
import unnamed.showToast

class FlashingShapesTrainingFragment : BaseTrainingFragment<FragmentTrainingCanvasAnimationBinding>(FragmentTrainingCanvasAnimationBinding::inflate) {
    private lateinit var handler: Handler
    /**
     * Wait before the next redraw; reset to 1000 ms at each type change and lowered by the
     * runnable.
     */
    private var delayMillis = 1000

    /**
     * Flips between 0 and 1 on each redraw and is added to every tile's parity, so each tile swaps
     * its look on every tick.
     */
    private var colorPhase = 0
    /**
     * Index of the next type to start; after the listener runs it is one past the type on screen,
     * which is why resume uses typeIndex - 1.
     */
    private var typeIndex = 0
    private var colorSetIndex = 0

    private val types = FlashingShapesType.values()
    private lateinit var boardStatesHelper: BoardStatesHelper
    private var shapeColor: Int = -1
    private var backgroundColor: Int = -1

    /**
     * Set only by onTrainingPause, so onTrainingResume restarts drawing only after a pause.
     */
    private var resumePending = false

    lateinit var colorList: List<List<Int>>

    override fun onTrainingStop() {
        super.onTrainingStop()
        boardStatesHelper.stop()
    }

    override fun onViewReady(
        savedInstanceState: Bundle?,
        viewState: Bundle?,
        viewBinding: FragmentTrainingCanvasAnimationBinding
    ) {
        handler = Handler(Looper.getMainLooper())
        // Two sets of two colors; the outer index is picked at random below and the inner index
        // comes from the type's colorSet.
        colorList = listOf(
            listOf(
                ContextCompat.getColor(requireContext(), R.color.kournikova),
                ContextCompat.getColor(requireContext(), R.color.error)
            ),
            listOf(
                ContextCompat.getColor(requireContext(), R.color.french_sky_blue),
                ContextCompat.getColor(requireContext(), R.color.success)
            )
        )
        val random = Random()
        colorSetIndex = random.nextInt(2)
        // One random index picks both shapeColor and backgroundColor, so the entries of the two
        // lists stay paired.
        val backgroundAndShapeIndex = random.nextInt(TrainingShapesHelper.backgroundColors.value.size)
        shapeColor = TrainingShapesHelper.shapeColors.value[backgroundAndShapeIndex]
        backgroundColor = TrainingShapesHelper.backgroundColors.value[backgroundAndShapeIndex]
        // The listener below reads types[typeIndex] before incrementing it, so it must fire at
        // most types.size times.
        boardStatesHelper = BoardStatesHelper(types.size, trainingDuration)
        boardStatesHelper.setChangeTrainingListener {
            // Clearing first drops the previous type's self-reposting runnable, so only one redraw
            // loop runs at a time.
            handler.removeCallbacksAndMessages(null)
            handler.post(FlashingShapesRunnable(types[typeIndex]))
            delayMillis = 1000
            typeIndex++
        }
        boardStatesHelper.start()
        Toast.makeText(
            requireContext(),
            getString(R.string.close_your_healthy_eye),
            Toast.LENGTH_SHORT
        ).show()
        playSound(R.raw.close_your_healthy_eye)
        boardStatesHelper.registerForCloseEyeMessage {
            showToast(requireContext(), getString(R.string.close_your_ill_eye))
            playSound(R.raw.close_your_impaired_eye)
        }
    }

    override fun onTrainingResume() {
        super.onTrainingResume()
        if (resumePending) {
            boardStatesHelper.resume()
            handler.post(FlashingShapesRunnable(types[typeIndex - 1]))
            resumePending = false
        }
    }

    override fun onTrainingPause() {
        super.onTrainingPause()
        boardStatesHelper.pause()
        handler.removeCallbacksAndMessages(null)
        resumePending = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.load(requireContext(), listOf(
            R.raw.close_your_healthy_eye,
            R.raw.close_your_impaired_eye
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the handler stops queued runnables from touching the binding after the view is
        // gone.
        boardStatesHelper.stop()
        handler.removeCallbacksAndMessages(null)
    }

    inner class FlashingShapesRunnable(
        private val type: FlashingShapesType
    ): Runnable {
        override fun run() {
            val rows = type.rows
            val cols = type.cols
            val basePhase = colorPhase
            // A single color from the 2x2 colorList; for example colorSetIndex 1 with colorSet 0
            // reads colorList[1][0].
            val colors = colorList[colorSetIndex][type.colorSet]
            binding.viewGroupRoot.removeAllViews()

            // The board holds rows tiles across and cols tiles down, so a BIG type gives a 3-by-5
            // grid of 15 tiles.
            val shapeWidth = boardWidth / rows
            val shapeHeight = boardHeight / cols

            repeat(rows * cols) { index ->
                val context = requireContext()
                // With rows = 3, index 7 gives row 2 and col 1, margins (shapeWidth, 2 *
                // shapeHeight) and parity (2 + 1) % 2 = 1, so its phase is 1 or 2 depending on
                // basePhase.
                val row = index / rows
                val col = index % rows
                val phase = (row + col) % 2 + basePhase
                val shapeView = FlashingShapeView(
                    context,
                    shapeWidth,
                    shapeHeight,
                    phase,
                    shapeColor,
                    backgroundColor,
                    colors
                )

                val params = RelativeLayout.LayoutParams(
                    shapeWidth,
                    shapeHeight
                ).apply {
                    setMargins(col * shapeWidth, row * shapeHeight, 0, 0)
                }
                binding.viewGroupRoot.addView(shapeView, params)
            }

            // The repost uses the delay before it shrinks, so the waits are 1000, 930, 860 ms and
            // so on; the thirteenth decrement gives 90, which max raises to the 100 ms floor.
            handler.postDelayed(this, delayMillis.toLong())
            // Speed up the flashing until the minimum delay is reached
            if (delayMillis > 100) {
                delayMillis -= 70
                delayMillis = max(delayMillis, 100)
            }
            colorPhase = 1 - colorPhase
        }
    }

    enum class FlashingShapesType(val rows: Int, val cols: Int, val colorSet: Int) {
        BIG_TYPE_1(3, 5, 0),  // [Blue&Yellow]
        BIG_TYPE_2(3, 5, 1),  // [Green&Red]
        SMALL_TYPE_1(6, 10, 0),  // [Blue&Yellow]
        SMALL_TYPE_2(6, 10, 1) // [Green&Red]
    }
}
