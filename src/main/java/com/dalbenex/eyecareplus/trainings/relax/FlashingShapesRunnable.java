/*
 * Redraws a grid of FlashingShapeView cells in the fragment's container and reposts itself on the
 * fragment's handler, so the shapes keep flashing. Each run takes the grid size and color set from
 * the shapes type. It reads colorList, colorListIndex, the shape style and variant, the board
 * size, delay and colorPhase from the fragment. It leaves a shorter delay and the opposite phase
 * behind for the following run.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.List;

import unnamed.BindingHolder;
import unnamed.ContainerBinding;
import unnamed.FlashingShapeView;
import unnamed.KotlinSupport;

public final class FlashingShapesRunnable implements Runnable{

    public final FlashingShapesTrainingFragment.FlashingShapesType flashingShapesType;
    public final FlashingShapesTrainingFragment fragment;

    public FlashingShapesRunnable(FlashingShapesTrainingFragment flashingShapesTrainingFragment, FlashingShapesTrainingFragment.FlashingShapesType flashingShapesType) {
        KotlinSupport.checkParameter(flashingShapesType, "flashingShapesType");
        this.fragment = flashingShapesTrainingFragment;
        this.flashingShapesType = flashingShapesType;
    }

    @Override
    public final void run() {
        FlashingShapesTrainingFragment.FlashingShapesType flashingShapesType = this.flashingShapesType;
        int rows = flashingShapesType.getRows();
        int cols = flashingShapesType.getCols();
        FlashingShapesTrainingFragment flashingShapesTrainingFragment = this.fragment;
        int phase = flashingShapesTrainingFragment.colorPhase;
        List list = flashingShapesTrainingFragment.colorList;
        if (list == null) {
            KotlinSupport.throwUninitialized("colorList");
            throw null;
        }
        // The color comes from two lookups: colorListIndex selects an inner list of colorList, and
        // getColorSet() selects one value from it. Either index out of range throws before any
        // view is removed.
        int intValue = ((Number) ((List) list.get(flashingShapesTrainingFragment.colorListIndex)).get(flashingShapesType.getColorSet())).intValue();
        BindingHolder bindingHolder = flashingShapesTrainingFragment.binding;
        KotlinSupport.checkNotNull(bindingHolder);
        ((ContainerBinding) bindingHolder).container.removeAllViews();
        // Each cell's layout size matches these values, and getRows() also splits the loop index
        // below. With a 900-pixel width and getRows() = 3, each cell is 300 pixels wide.
        int cellWidth = flashingShapesTrainingFragment.boardWidth / rows;
        int cellHeight = flashingShapesTrainingFragment.boardHeight / cols;
        int cellCount = rows * cols;
        int index = 0;
        while (index < cellCount) {
            Context requireContext = flashingShapesTrainingFragment.requireContext();
            KotlinSupport.checkValue(requireContext, "requireContext(...)");
            int row = index / rows;
            int col = index % rows;
            // Neighbouring cells get phase values one apart from the row + col parity. Every cell
            // shares the one color, style and variant read above.
            FlashingShapeView flashingShapeView = new FlashingShapeView(requireContext, cellWidth, cellHeight, phase + ((row + col) % 2), flashingShapesTrainingFragment.shapeStyle, flashingShapesTrainingFragment.shapeVariant, intValue, 0, 896);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
            layoutParams.setMargins(col * cellWidth, row * cellHeight, 0, 0);
            BindingHolder bindingHolder2 = flashingShapesTrainingFragment.binding;
            KotlinSupport.checkNotNull(bindingHolder2);
            ((ContainerBinding) bindingHolder2).container.addView(flashingShapeView, layoutParams);
            index++;
        }
        Handler handler = flashingShapesTrainingFragment.handler;
        if (handler == null) {
            KotlinSupport.throwUninitialized("handler");
            throw null;
        }
        // The post uses the delay before this run shortens it, so a start of 240 gives waits of
        // 240, 170, 100, 100.
        handler.postDelayed(this, flashingShapesTrainingFragment.delay);
        // speed up the flashing step by step down to a 100 ms minimum
        int delay = flashingShapesTrainingFragment.delay;
        if (delay > 100) {
            flashingShapesTrainingFragment.delay = Math.max(delay - 70, 100);
        }
        // Flipping 0 and 1 makes the next redraw swap which cells get the odd phase.
        flashingShapesTrainingFragment.colorPhase = 1 - flashingShapesTrainingFragment.colorPhase;
    }
}
