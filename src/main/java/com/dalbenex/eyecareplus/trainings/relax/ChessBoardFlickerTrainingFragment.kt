/*
 * Flickers a chessboard grid on the canvas and switches boards whenever BoardStatesHelper calls
 * its change listener. setupTraining builds the color pairs and the helper. The helper's listener
 * posts a FlickerRunnable on a main-thread handler, and each run redraws the grid, reposts itself
 * with a shorter delay and flips colorSetIndex. pauseTimer and resumeTimer pause the helper, drop
 * pending runs and restart the current board. The helper is also stopped on finish and when the
 * view is destroyed.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import kotlin.math.max
import unnamed.BaseCanvasTrainingFragment
import com.dalbenex.eyecareplus.trainings.model.BoardStatesHelper
import unnamed.ChessCellView
import unnamed.showToast

/**
 * Relaxation training that shows flickering chess boards in alternating colors.
 * Each new board starts slowly and flickers faster over time.
 */
class ChessBoardFlickerTrainingFragment :
    BaseCanvasTrainingFragment<FragmentTrainingCanvasAnimationBinding>(FragmentTrainingCanvasAnimationBinding::inflate) {

    private val primaryLightColor = R.color.primary_light
    private val primaryDarkColor = R.color.primary_dark

    private val successColor = R.color.success
    private val errorColor = R.color.error

    private val kournikovaColor = R.color.kournikova
    private val frenchSkyBlueColor = R.color.french_sky_blue

    private val boardTypes = ChessBoardType.values()
    /**
     * Index of the next board to show; after each change it is one past the board on screen, which
     * resumeTimer relies on.
     */
    private var boardIndex = 0
    private lateinit var boardStatesHelper: BoardStatesHelper

    private lateinit var colorSets: Array<Pair<Int, Int>>
    /**
     * Alternates between 0 and 1 on every run and is added to each cell's parity, so the value
     * passed to ChessCellView changes from one flick to the next.
     */
    private var colorSetIndex = 0

    /**
     * Set by pauseTimer so that only the next resumeTimer restarts the helper and the flicker.
     */
    private var resumePending: Boolean = false

    private lateinit var handler: Handler
    /**
     * Milliseconds until the next redraw; reset to 1000 on each board change.
     */
    private var flickerDelay = 1000

    /**
     * Three 3-by-5 boards, then three 6-by-10 boards; colorSet is an index into colorSets.
     */
    enum class ChessBoardType(val rows: Int, val cols: Int, val colorSet: Int) {
        BIG_TYPE_1(3, 5, 0),
        BIG_TYPE_2(3, 5, 1),
        BIG_TYPE_3(3, 5, 2),
        SMALL_TYPE_1(6, 10, 0),
        SMALL_TYPE_2(6, 10, 1),
        SMALL_TYPE_3(6, 10, 2)
    }

    /**
     * Also stops the board helper, even when the base ignores a repeated finish.
     */
    override fun notifyTrainingFinished() {
        super.notifyTrainingFinished()
        boardStatesHelper.stop()
    }

    override fun setupTraining(
        savedInstanceState: Bundle?,
        arguments: Bundle?,
        binding: FragmentTrainingCanvasAnimationBinding
    ) {
        colorSets = arrayOf(
            Pair(ContextCompat.getColor(requireContext(), primaryLightColor), ContextCompat.getColor(requireContext(), primaryDarkColor)),
            Pair(ContextCompat.getColor(requireContext(), kournikovaColor), ContextCompat.getColor(requireContext(), frenchSkyBlueColor)),
            Pair(ContextCompat.getColor(requireContext(), errorColor), ContextCompat.getColor(requireContext(), successColor))
        )

        handler = Handler(Looper.getMainLooper())

        boardStatesHelper = BoardStatesHelper(
            boardTypes.size,
            trainingDuration
        )
        // On a board change, drops any pending run of the old board, draws the new one at once and
        // restarts the slow flicker.
        boardStatesHelper.setChangeTrainingListener {
            handler.removeCallbacksAndMessages(null)
            handler.post(FlickerRunnable(boardTypes[boardIndex]))
            flickerDelay = 1000
            boardIndex++
        }

        boardStatesHelper.start()

        Toast.makeText(
            requireContext(),
            getString(R.string.close_your_healthy_eye),
            Toast.LENGTH_SHORT
        ).show()

        playSoundOrVibrate(R.raw.close_your_healthy_eye)
        // The helper's close-eye message switches the prompt to the other eye.
        boardStatesHelper.registerForCloseEyeMessage {
            requireContext().showToast(getString(R.string.close_your_ill_eye))

            playSoundOrVibrate(R.raw.close_your_impaired_eye)
        }
    }

    override fun resumeTimer() {
        super.resumeTimer()

        if (resumePending) {
            // Continue the board timer from where it was paused
            boardStatesHelper.resume()
            // boardIndex already points past the board on screen, so the current board is at
            // boardIndex minus one.
            handler.post(FlickerRunnable(boardTypes[boardIndex - 1]))
            resumePending = false
        }
    }

    override fun pauseTimer() {
        super.pauseTimer()
        boardStatesHelper.pause()
        // Removes every pending FlickerRunnable, so the grid stays still while paused.
        handler.removeCallbacksAndMessages(null)
        resumePending = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loads both prompts before onViewCreated runs setupTraining, which plays the first one.
        soundPlayer.load(
            requireContext(), listOf(
                R.raw.close_your_healthy_eye,
                R.raw.close_your_impaired_eye
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boardStatesHelper.stop()
        handler.removeCallbacksAndMessages(null)
    }

    inner class FlickerRunnable(private val chessBoardType: ChessBoardType) : Runnable {
        override fun run() {
            val rows = chessBoardType.rows
            val cols = chessBoardType.cols

            val index = colorSetIndex
            val currentColorSet = colorSets[chessBoardType.colorSet]

            binding.viewGroupRoot.removeAllViews()
            // Width is split by rows and height by cols, so a 3-by-5 board on a 1080-by-1920
            // canvas gives cells of 360 by 384.
            val itemWidth = canvasWidth / rows
            val itemHeight = canvasHeight / cols

            for (i in 0 until rows * cols) {
                // Cell i sits at column i % rows and row i / rows; for rows 3 and i 4 that is
                // (1,1), with parity (1+1)%2 = 0, plus colorSetIndex.
                val gridCellView = ChessCellView(
                    requireContext(),
                    itemWidth,
                    itemHeight,
                    (i / rows + i % rows) % 2 + index,
                    currentColorSet.first,
                    currentColorSet.second
                )

                val params = RelativeLayout.LayoutParams(
                    canvasWidth,
                    canvasHeight
                )
                params.setMargins((i % rows * itemWidth), (i / rows * itemHeight), 0, 0)
                binding.viewGroupRoot.addView(gridCellView, params)
            }

            // Reposts with the current delay before shortening it: 1000, then 930, 860 and so on,
            // and the clamp holds it at 100 after thirteen steps.
            handler.postDelayed(this, flickerDelay.toLong())
            if (flickerDelay > 100) {
                flickerDelay = max(flickerDelay - 70, 100)
            }

            colorSetIndex = 1 - colorSetIndex
        }
    }
}
