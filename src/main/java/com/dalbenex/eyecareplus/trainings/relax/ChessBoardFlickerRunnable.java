/*
 * Rebuilds a chessboard of colored cells in the fragment's container and posts itself again, so
 * the board keeps flickering. Each run reads the board type's grid size and color set, plus state
 * it shares with the fragment: colorPhase, colorSets, binding, board size, handler and delay. It
 * then writes back a shorter delay and a flipped colorPhase for the next run. colorSets, handler
 * and binding must be set before the first post.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import unnamed.BindingHolder;
import unnamed.ChessBoardCellView;
import unnamed.ColorSetPair;
import unnamed.ContainerBinding;
import unnamed.KotlinSupport;

public final class ChessBoardFlickerRunnable implements Runnable {

    public final ChessBoardFlickerTrainingFragment.ChessBoardType chessBoardType;
    public final ChessBoardFlickerTrainingFragment fragment;

    public ChessBoardFlickerRunnable(ChessBoardFlickerTrainingFragment chessBoardFlickerTrainingFragment, ChessBoardFlickerTrainingFragment.ChessBoardType chessBoardType) {
        KotlinSupport.checkParameter(chessBoardType, "chessBoardType");
        this.fragment = chessBoardFlickerTrainingFragment;
        this.chessBoardType = chessBoardType;
    }

    @Override
    public final void run() {
        ChessBoardFlickerTrainingFragment.ChessBoardType chessBoardType = this.chessBoardType;
        int rows = chessBoardType.getRows();
        int cols = chessBoardType.getCols();
        ChessBoardFlickerTrainingFragment chessBoardFlickerTrainingFragment = this.fragment;
        int phase = chessBoardFlickerTrainingFragment.colorPhase;
        ColorSetPair[] colorSetPairArr = chessBoardFlickerTrainingFragment.colorSets;
        if (colorSetPairArr == null) {
            KotlinSupport.throwUninitialized("colorSets");
            throw null;
        }
        // getColorSet() picks an entry of the fragment's colorSets array, and that pair's first
        // and second values go to every cell.
        ColorSetPair colorSetPair = colorSetPairArr[chessBoardType.getColorSet()];
        KotlinSupport.checkParameter(colorSetPair, "colorSet");
        BindingHolder bindingHolder = chessBoardFlickerTrainingFragment.binding;
        KotlinSupport.checkNotNull(bindingHolder);
        ((ContainerBinding) bindingHolder).container.removeAllViews();
        // Integer division drops any remainder, so a width of 1000 split over 3 gives 333-pixel
        // cells. getRows() also splits the loop index below, so it sets how many cells sit side by
        // side.
        int cellWidth = chessBoardFlickerTrainingFragment.boardWidth / rows;
        int cellHeight = chessBoardFlickerTrainingFragment.boardHeight / cols;
        int cellCount = rows * cols;
        int index = 0;
        while (index < cellCount) {
            ChessBoardFlickerTrainingFragment chessBoardFlickerTrainingFragment2 = chessBoardFlickerTrainingFragment;
            Context requireContext = chessBoardFlickerTrainingFragment2.requireContext();
            KotlinSupport.checkValue(requireContext, "requireContext(...)");
            // Cells are visited row by row. With getRows() = 4, index 6 gives row 1 and column 2,
            // so the margins place that cell at (2 × cellWidth, 1 × cellHeight).
            int row = index / rows;
            int col = index % rows;
            // Adding the parity of row + col to phase gives neighbouring cells values one apart.
            // With phase 0, cell (0,0) gets 0 and cell (0,1) gets 1.
            ChessBoardCellView chessBoardCellView = new ChessBoardCellView(requireContext, cellWidth, cellHeight, phase + ((row + col) % 2), ((Number) colorSetPair.first).intValue(), ((Number) colorSetPair.second).intValue());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(chessBoardFlickerTrainingFragment2.boardWidth, chessBoardFlickerTrainingFragment2.boardHeight);
            layoutParams.setMargins(col * cellWidth, row * cellHeight, 0, 0);
            BindingHolder bindingHolder2 = chessBoardFlickerTrainingFragment2.binding;
            KotlinSupport.checkNotNull(bindingHolder2);
            ((ContainerBinding) bindingHolder2).container.addView(chessBoardCellView, layoutParams);
            index++;
            chessBoardFlickerTrainingFragment = chessBoardFlickerTrainingFragment2;
        }
        ChessBoardFlickerTrainingFragment chessBoardFlickerTrainingFragment3 = chessBoardFlickerTrainingFragment;
        Handler handler = chessBoardFlickerTrainingFragment3.handler;
        if (handler == null) {
            KotlinSupport.throwUninitialized("handler");
            throw null;
        }
        // The post happens before delay shrinks, so a starting delay of 300 gives waits of 300,
        // 230, 160, 100, 100.
        handler.postDelayed(this, chessBoardFlickerTrainingFragment3.delay);
        // speed up the flicker step by step down to a 100 ms minimum
        int delay = chessBoardFlickerTrainingFragment3.delay;
        if (delay > 100) {
            chessBoardFlickerTrainingFragment3.delay = Math.max(delay - 70, 100);
        }
        // 1 − x swaps 0 and 1, so the next redraw inverts the checker pattern.
        chessBoardFlickerTrainingFragment3.colorPhase = 1 - chessBoardFlickerTrainingFragment3.colorPhase;
    }
}
