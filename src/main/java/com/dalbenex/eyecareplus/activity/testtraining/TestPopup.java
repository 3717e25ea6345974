/*
 * Builds a dialog with no title whose only content is a grid of chart tiles, with one column per
 * entry of TEST_SHAPE_IDS. show then displays the dialog.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.activity.adapters.ObjectTypeRecyclerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * The chart chooser of a test: a grid of the chart types; a pick starts the test with that chart.
 */
public class TestPopup {

    public final Dialog popupDialog;

    public TestPopup(Activity activity, View anchor, AppItem appItem) {
        popupDialog = new Dialog(activity);
        // The window feature must be requested before setContentView, as Android requires.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, ObjectTypeRecyclerAdapter.TEST_SHAPE_IDS.length));
        // The adapter receives this same dialog together with the activity and the item.
        grid.setAdapter(new ObjectTypeRecyclerAdapter(activity, popupDialog, appItem));
        popupDialog.setContentView(grid);
    }

    public void show() {
        popupDialog.show();
    }
}
