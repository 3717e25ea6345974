/*
 * An icon training screen built on BaseIconTrainingActivity that only supplies its app item,
 * DIAGONAL_MOVE, and declares public handler, container and icon view fields.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.trainings.BaseIconTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

public class AumIconTrainingActivity extends BaseIconTrainingActivity {

	public Handler handler;
	public RelativeLayout container;
	public ImageView iconView;
	
	@Override
	public AppItem getAppItem() {
		return AppItem.DIAGONAL_MOVE;
	}
}
