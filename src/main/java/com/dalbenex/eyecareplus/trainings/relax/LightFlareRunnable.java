/*
 * Rebuilds a grid of flare cells in the fragment's container and reposts itself on the fragment's
 * handler, so the flares keep pulsing. Each run takes the grid size and color set from the flares
 * type. It reads colorList, shapeStyle, the board size, delay and colorPhase from the fragment. It
 * writes back a shorter delay and the opposite phase.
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

public final class LightFlareRunnable implements Runnable {

    public final LightFlareTrainingFragment.LightFlaresType lightFlaresType;
    public final LightFlareTrainingFragment fragment;

    public LightFlareRunnable(LightFlareTrainingFragment lightFlareTrainingFragment, LightFlareTrainingFragment.LightFlaresType lightFlaresType) {
        KotlinSupport.checkParameter(lightFlaresType, "lightFlaresType");
        this.fragment = lightFlareTrainingFragment;
        this.lightFlaresType = lightFlaresType;
    }

    @Override
    public final void run() {
        LightFlareTrainingFragment.LightFlaresType lightFlaresType = this.lightFlaresType;
        int rows = lightFlaresType.getRows();
        int cols = lightFlaresType.getCols();
        LightFlareTrainingFragment lightFlareTrainingFragment = this.fragment;
        int phase = lightFlareTrainingFragment.colorPhase;
        List list = lightFlareTrainingFragment.colorList;
        if (list == null) {
            KotlinSupport.throwUninitialized("colorList");
            throw null;
        }
        // getColorSet() selects an inner list of colorList. Its first two entries are both read
        // per cell, so that list needs at least two values.
        List colors = (List) list.get(lightFlaresType.getColorSet());
        BindingHolder bindingHolder = lightFlareTrainingFragment.binding;
        KotlinSupport.checkNotNull(bindingHolder);
        ((ContainerBinding) bindingHolder).container.removeAllViews();
        // Integer division; getRows() sets how many cells share a row, as the index split below
        // also uses it.
        int cellWidth = lightFlareTrainingFragment.boardWidth / rows;
        int cellHeight = lightFlareTrainingFragment.boardHeight / cols;
        int cellCount = rows * cols;
        int index = 0;
        while (index < cellCount) {
            Context requireContext = lightFlareTrainingFragment.requireContext();
            KotlinSupport.checkValue(requireContext, "requireContext(...)");
            int row = index / rows;
            int col = index % rows;
            // The second argument slot is fixed at 0, and the two colors from the chosen list are
            // passed as separate values. Adjacent cells differ by one in their phase argument.
            FlashingShapeView flashingShapeView = new FlashingShapeView(requireContext, cellWidth, cellHeight, phase + ((row + col) % 2), lightFlareTrainingFragment.shapeStyle, 0, ((Number) colors.get(0)).intValue(), ((Number) colors.get(1)).intValue(), 800);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
            layoutParams.setMargins(col * cellWidth, row * cellHeight, 0, 0);
            BindingHolder bindingHolder2 = lightFlareTrainingFragment.binding;
            KotlinSupport.checkNotNull(bindingHolder2);
            ((ContainerBinding) bindingHolder2).container.addView(flashingShapeView, layoutParams);
            index++;
        }
        Handler handler = lightFlareTrainingFragment.handler;
        if (handler == null) {
            KotlinSupport.throwUninitialized("handler");
            throw null;
        }
        // The delay is read for the post before it is cut by 70. A delay of 130 therefore gives
        // one wait of 130, then waits of 100 from then on.
        handler.postDelayed(this, lightFlareTrainingFragment.delay);
        // speed up the flares step by step down to a 100 ms minimum
        int delay = lightFlareTrainingFragment.delay;
        if (delay > 100) {
            lightFlareTrainingFragment.delay = Math.max(delay - 70, 100);
        }
        lightFlareTrainingFragment.colorPhase = 1 - lightFlareTrainingFragment.colorPhase;
    }
}
