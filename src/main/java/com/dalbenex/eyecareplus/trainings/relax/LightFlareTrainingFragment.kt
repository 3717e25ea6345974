/*
 * Runs a relaxation drill that tiles the board with ShapeView icons in a checkerboard and redraws
 * it on a main-looper handler, swapping the phase on each tick. BoardStatesHelper's change
 * listener steps through LightFlaresType in enum order: it cancels the previous loop, posts a
 * LightFlareRunnable and resets the delay to 1000 ms. The runnable reposts itself with a delay
 * that drops by 70 ms per tick, down to 100 ms. The pause hook clears the handler so that the
 * resume hook can restart the current type. Every tile shows the same icon, which is resolved once
 * in onViewReady.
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
import kotlin.math.max
import com.dalbenex.eyecareplus.trainings.model.BoardStatesHelper
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import unnamed.ShapeView
import unnamed.showToast

class LightFlareTrainingFragment : BaseTrainingFragment<FragmentTrainingCanvasAnimationBinding>(FragmentTrainingCanvasAnimationBinding::inflate) {
    private lateinit var handler: Handler
    private var delayMillis = 1000

    private var colorPhase = 0
    private var typeIndex = 0
    /**
     * Drawable id shared by all tiles; set in onViewReady before any runnable is posted.
     */
    private var iconResId: Int = -1

    private val types = LightFlaresType.values()
    private lateinit var boardStatesHelper: BoardStatesHelper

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
        // Indexed by the type's colorSet, so each type gets one primary and secondary color pair.
        colorList = listOf(
            listOf(
                ContextCompat.getColor(requireContext(), R.color.kournikova),
                ContextCompat.getColor(requireContext(), R.color.french_sky_blue)
            ),
            listOf(
                ContextCompat.getColor(requireContext(), R.color.error),
                ContextCompat.getColor(requireContext(), R.color.success)
            )
        )
        // A non-null workoutShapeId is looked up by name among the app's drawables; the random
        // shape is used only when workoutShapeId is null.
        iconResId = workoutShapeId?.let { idString ->
            resources.getIdentifier(idString, "drawable", requireActivity().packageName)
        } ?: TrainingShapesHelper.randomShapeId()
        boardStatesHelper = BoardStatesHelper(types.size, trainingDuration)
        // Each call moves on to the next type, so with four types typeIndex is 4 after the last
        // call.
        boardStatesHelper.setChangeTrainingListener {
            handler.removeCallbacksAndMessages(null)
            handler.post(LightFlareRunnable(types[typeIndex]))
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
        // The second prompt comes only when BoardStatesHelper invokes this callback, while the
        // first prompt plays at once on start.
        boardStatesHelper.registerForCloseEyeMessage {
            showToast(requireContext(), getString(R.string.close_your_ill_eye))
            playSound(R.raw.close_your_impaired_eye)
        }
    }

    override fun onTrainingResume() {
        super.onTrainingResume()
        if (resumePending) {
            boardStatesHelper.resume()
            // typeIndex - 1 is the type last started by the listener; delayMillis is not reset
            // here, so the speed-up carries on from where the pause left it.
            handler.post(LightFlareRunnable(types[typeIndex - 1]))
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
        // Loaded in onCreate so that both clips are ready when onViewReady plays the first one.
        soundPlayer.load(requireContext(), listOf(
            R.raw.close_your_healthy_eye,
            R.raw.close_your_impaired_eye
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boardStatesHelper.stop()
        handler.removeCallbacksAndMessages(null)
    }

    inner class LightFlareRunnable(
        private val type: LightFlaresType
    ): Runnable {
        override fun run() {
            val rows = type.rows
            val cols = type.cols
            val basePhase = colorPhase
            // The pair comes straight from the type, and both colors go to every tile.
            val colorPair = colorList[type.colorSet]
            binding.viewGroupRoot.removeAllViews()

            val shapeWidth = boardWidth / rows
            val shapeHeight = boardHeight / cols

            repeat(rows * cols) { index ->
                val context = requireContext()
                val row = index / rows
                // With rows = 6 for a SMALL type, index 13 gives row 2 and col 1, placing the tile
                // one width right and two heights down.
                val col = index % rows
                val phase = (row + col) % 2 + basePhase
                val shapeView = ShapeView(
                    context,
                    shapeWidth,
                    shapeHeight,
                    phase,
                    iconResId,
                    primaryColor = colorPair[0],
                    secondaryColor = colorPair[1]
                )

                val params = RelativeLayout.LayoutParams(
                    shapeWidth,
                    shapeHeight
                ).apply {
                    setMargins(col * shapeWidth, row * shapeHeight, 0, 0)
                }
                binding.viewGroupRoot.addView(shapeView, params)
            }

            // The repost uses the current delay before it shrinks, so the waits run 1000, 930, 860
            // ms and reach the 100 ms floor after 13 ticks.
            handler.postDelayed(this, delayMillis.toLong())
            // Speed up the flares until the minimum delay is reached
            if (delayMillis > 100) {
                delayMillis -= 70
                delayMillis = max(delayMillis, 100)
            }
            // Flipping after the grid is built means the next tick draws with the opposite base
            // phase.
            colorPhase = 1 - colorPhase
        }
    }

    enum class LightFlaresType(val rows: Int, val cols: Int, val colorSet: Int) {
        BIG_TYPE_1(3, 5, 0),
        BIG_TYPE_2(3, 5, 1),
        SMALL_TYPE_1(6, 10, 0),
        SMALL_TYPE_2(6, 10, 1)
    }
}
