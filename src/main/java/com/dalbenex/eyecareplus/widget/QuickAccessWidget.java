/*
 * Draws five launch buttons on every placed instance of the quick-access widget and turns taps on
 * them into activity launches. onUpdate binds each button to a broadcast PendingIntent aimed back
 * at this same provider, each with its own action string. onReceive later matches that action and
 * starts the linked screen in a new task. The action constants are the only state the two methods
 * share, so a button bound in onUpdate does nothing without a matching branch in onReceive.
 */
package com.dalbenex.eyecareplus.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.MainActivity;
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTestActivity;
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTrainingActivity;
import com.dalbenex.eyecareplus.activity.actionbar.EyeGuideActionBarActivity;
import com.dalbenex.eyecareplus.status.StatusActivity;

/**
 * Implementation of App Widget functionality.
 */
public class QuickAccessWidget extends AppWidgetProvider {

	/**
	 * These action strings must stay distinct: all five PendingIntents use request code 0, so the
	 * action is what keeps them apart.
	 */
	private static final String APP_ACTION = "com.dalbenex.eyecareplus.widget_APP";

	private static final String TEST_ACTION = "com.dalbenex.eyecareplus.widget_TEST";

	private static final String TRAINING_ACTION = "com.dalbenex.eyecareplus.widget_TRAINING";

	private static final String GUIDE_ACTION = "com.dalbenex.eyecareplus.widget_GUIDE";

	private static final String STATUS_ACTION = "com.dalbenex.eyecareplus.widget_STATUS";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Get all ids

		ComponentName thisWidget = new ComponentName(context, QuickAccessWidget.class);
		// Uses every id of this provider rather than only the appWidgetIds passed in, so each
		// update rebuilds all placed instances.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

		for (int widgetId : allWidgetIds) {
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
			Intent appIntent = new Intent(context, QuickAccessWidget.class);
			// The explicit component means the click broadcast reaches only this provider's
			// onReceive.
			appIntent.setAction(APP_ACTION);

			// An existing matching pending intent is returned as it is, without replacing its
			// extras.
			PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.wOpenApp, actionPendingIntent);

			Intent testIntent = new Intent(context, QuickAccessWidget.class);
			testIntent.setAction(TEST_ACTION);

			// Reusing request code 0 still gives a separate PendingIntent, because
			// Intent.filterEquals compares actions and this one differs from the previous
			// button's.
			actionPendingIntent = PendingIntent.getBroadcast(context, 0, testIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.wOpenTest, actionPendingIntent);

			Intent trainingIntent = new Intent(context, QuickAccessWidget.class);
			trainingIntent.setAction(TRAINING_ACTION);

			actionPendingIntent = PendingIntent.getBroadcast(context, 0, trainingIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.wOpenTraining, actionPendingIntent);

			Intent guideIntent = new Intent(context, QuickAccessWidget.class);
			guideIntent.setAction(GUIDE_ACTION);

			actionPendingIntent = PendingIntent.getBroadcast(context, 0, guideIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.wOpenGuide, actionPendingIntent);

			Intent statusIntent = new Intent(context, QuickAccessWidget.class);
			statusIntent.setAction(STATUS_ACTION);

			actionPendingIntent = PendingIntent.getBroadcast(context, 0, statusIntent, PendingIntent.FLAG_IMMUTABLE);
			remoteViews.setOnClickPendingIntent(R.id.wOpenStatus, actionPendingIntent);

			// Sends the finished views to this one instance, carrying the five click bindings set
			// above.
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the constant means a broadcast with a null action matches no branch
		// and just reaches super.
		if (APP_ACTION.equals(intent.getAction())) {
			Intent iOpenApp = new Intent(context, MainActivity.class);
			// A broadcast receiver's context has no activity task of its own, so starting an
			// activity from it needs FLAG_ACTIVITY_NEW_TASK.
			iOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(iOpenApp);
		} else if (TEST_ACTION.equals(intent.getAction())) {
			Intent iOpenApp = new Intent(context, ActionBarTestActivity.class);
			iOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(iOpenApp);
		} else if (TRAINING_ACTION.equals(intent.getAction())) {
			Intent iOpenApp = new Intent(context, ActionBarTrainingActivity.class);
			iOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(iOpenApp);
		} else if (STATUS_ACTION.equals(intent.getAction())) {
			Intent iOpenApp = new Intent(context, StatusActivity.class);
			iOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(iOpenApp);
		} else if (GUIDE_ACTION.equals(intent.getAction())) {
			Intent iOpenApp = new Intent(context, EyeGuideActionBarActivity.class);
			iOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(iOpenApp);
		} 
		// Every intent is passed on, so AppWidgetProvider can route system widget broadcasts such
		// as update to onUpdate and its other callbacks.
		super.onReceive(context, intent);
	}

}
