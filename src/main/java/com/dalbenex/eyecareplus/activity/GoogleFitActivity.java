/*
 * Reads two months of aggregated step counts from Google Fit history and prints the total. It also
 * slides a card left and right with a dimming overlay. The client is built in onCreate, connected
 * in onStart and disconnected in onStop. Each connection builds a fresh read request, and its
 * result flows through handleReadResult into addStepCounts, which adds into a shared
 * AtomicInteger. In onCreate, the card's click listener and the container's click listener share
 * the local `clicked` flag. That flag records whether the card is slid out.
 */
package com.dalbenex.eyecareplus.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.mikepenz.materialize.util.UIUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GoogleFitActivity extends BaseActivity {
    /**
     * Tag used by every Log.i call in this class.
     */
    final String logTag = "---------------";


    /**
     * Create a {@link com.google.android.gms.fitness.request.DataReadRequest} to read step count
     * samples
     */
    final DataReadRequest buildReadRequest() {

        // The range ends now and starts two calendar months earlier, with the day clamped where
        // needed. For example, April 30 minus two months gives February 28 or 29.
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, -2);
        long twoMonthAgo = cal.getTimeInMillis();
        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(logTag, "Range Start: " + dateFormat.format(twoMonthAgo));
        Log.i(logTag, "Range End: " + dateFormat.format(now));
        // Step deltas are aggregated into 30-day buckets, so a range of about 61 days does not
        // divide evenly into buckets.
        return new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(30, TimeUnit.DAYS)
                .setTimeRange(twoMonthAgo, now, TimeUnit.MILLISECONDS)
                .build();
    }


    /**
     * Log a record of the query result and print the total step count.
     *
     * @param dataReadResult Result of the read request.
     */
    private void handleReadResult(final DataReadResult dataReadResult) {
        // A mutable counter that addStepCounts adds into, so one total covers every data set.
        AtomicInteger steps = new AtomicInteger();
        steps.set(0);
        // Buckets are read first, and the flat data set list is used only when there are no
        // buckets. When both are empty, the printed total is 0.
        if (dataReadResult.getBuckets().size() > 0) {
            Log.i(logTag, "Number of returned buckets of DataSets is: "
                    + dataReadResult.getBuckets().size());
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    addStepCounts(dataSet, steps);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(logTag, "Number of returned DataSets is: "
                    + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                addStepCounts(dataSet, steps);
            }
        }
        // The total goes only to standard output and is not shown in the layout.
        System.out.println("STEEEEEEEEEEEEEPS: " + steps.get());
    }

    /**
     * Every field of every point is logged, but only fields whose name equals Field.FIELD_STEPS.getName() add to
     * the total. The sum wraps past Integer.MAX_VALUE.
     */
    private void addStepCounts(DataSet dataSet, AtomicInteger steps) {
        Log.i(logTag, "Data returned for Data type: " + dataSet.getDataType().getName());
        // A time-only format, so the logged start and end carry no date even though buckets span
        // days.
        DateFormat dateFormat = DateFormat.getTimeInstance();

        String stepCount = Field.FIELD_STEPS.getName();
        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i(logTag, "Data point:");
            Log.i(logTag, "\tType: " + dp.getDataType().getName());
            Log.i(logTag, "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i(logTag, "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                if (stepCount.equals(field.getName())) {
                    steps.addAndGet(dp.getValue(field).asInt());
                }
                Log.i(logTag, "\tField: " + field.getName() +
                        " Value: " + dp.getValue(field));
            }
        }
    }

    /**
     * Pairs with disconnect in onStop. Each successful connect triggers onConnected, and with it a
     * new read.
     */
    @Override
    protected void onStart() {
        super.onStart();
        client.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        client.disconnect();
    }

    /**
     * Built in onCreate, which runs before onStart, so the field is set by the time connect is
     * called.
     */
    GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_fit);

        // True while the card is slid out. The card's listener toggles it, and the container's
        // listener resets it to false.
        final AtomicBoolean clicked = new AtomicBoolean(false);
        final FrameLayout container = (FrameLayout) findViewById(R.id.game_details_container);
        // The container only takes taps while the card is out, and becomes clickable when the
        // slide-out animation ends.
        container.setClickable(false);
        final CardView card = (CardView) findViewById(R.id.game_details_card);
        // 280 dp converted to pixels for this screen; at a density of 2.0 this is 560 px.
        final float distance = UIUtils.convertDpToPixel(280.0F, this);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.set(!clicked.get());
                if (clicked.get()) {
                    // Moves the card from its place to distance pixels left. Fill-after keeps it
                    // drawn there, although view animations do not move the view's layout bounds.
                    TranslateAnimation translate = new TranslateAnimation(0, -distance, 0, 0);
                    translate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Fades the container from transparent to translucent black in 100 ms,
                            // while the 500 ms slide is still running.
                            ObjectAnimator animator = ObjectAnimator.ofObject(container, "backgroundColor", new ArgbEvaluator(), 0, Color.parseColor("#55000000"));
                            animator.setDuration(100).start();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Set only once the slide ends, so a tap on the container during the
                            // animation is not handled by it.
                            container.setClickable(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    translate.setFillEnabled(true);
                    translate.setFillAfter(true);
                    translate.setDuration(500);
                    card.startAnimation(translate);
                } else {
                    // Reverse slide from the left offset back to zero, fading the overlay out and
                    // making the container unclickable once it ends.
                    TranslateAnimation translate = new TranslateAnimation(-distance, 0, 0, 0);

                    translate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            ObjectAnimator animator = ObjectAnimator.ofObject(container, "backgroundColor", new ArgbEvaluator(), Color.parseColor("#55000000"), 0);
                            animator.setDuration(100).start();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            container.setClickable(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    translate.setFillEnabled(true);
                    translate.setFillAfter(true);
                    translate.setDuration(500);
                    card.startAnimation(translate);
                }
            }
        });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the flag here means the next card tap slides the card out again.
                // Without the reset, that tap would toggle to false and run the slide-back a
                // second time.
                clicked.set(false);
                TranslateAnimation translate = new TranslateAnimation(-distance, 0, 0, 0);

                translate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        ObjectAnimator animator = ObjectAnimator.ofObject(container, "backgroundColor", new ArgbEvaluator(), Color.parseColor("#55000000"), 0);
                        animator.setDuration(100).start();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.setClickable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                translate.setFillEnabled(true);
                translate.setFillAfter(true);
                translate.setDuration(500);
                card.startAnimation(translate);
            }
        });

        // Requests the history API with the fitness activity write scope. Connection success,
        // suspension and failure are each handled by the callbacks below.
        client = new GoogleApiClient.Builder(this)
                .addApi(Fitness.HISTORY_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnectionSuspended(int i) {
                        // 2 and 1 are the client's network-lost and service-disconnected causes;
                        // any other cause is not logged.
                        if (i == 2) {
                            Log.i(logTag, "Connection lost.  Cause: Network Lost.");
                        } else if (i == 1) {
                            Log.i(logTag, "Connection lost.  Reason: Service Disconnected");
                        }
                    }

                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.i(logTag, "Connected!!!");
                        // Built per connection, so the range always ends at the moment of
                        // connecting.
                        DataReadRequest readRequest = buildReadRequest();

                        // Handles the result asynchronously in the callback; nothing here waits on
                        // it.
                        Fitness.HistoryApi.readData(client, readRequest).setResultCallback(new ResultCallback<DataReadResult>() {
                            @Override
                            public void onResult(DataReadResult dataReadResult) {
                                handleReadResult(dataReadResult);
                            }
                        });
                    }
                })
                .enableAutoManage(this, 0, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                        // When Play services offers a resolution it is launched, and a
                        // SendIntentException is swallowed. Otherwise an error dialog is shown for
                        // the error code.
                        if (connectionResult.hasResolution()) {
                            try {
                                connectionResult.startResolutionForResult(GoogleFitActivity.this, 12345);
                            } catch (IntentSender.SendIntentException e) {
                                // The resolution could not be started; it is ignored.

                            }
                        } else {
                            // If no resolution is available, display a dialog to the
                            // user with the error.
                            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), GoogleFitActivity.this,
                                    0).show();
                        }
                        // Runs after both branches, so every failure is logged.
                        Log.i(logTag, "Google Play services connection failed. Cause: " +
                                connectionResult.toString());
                    }
                }).build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the base state is saved. Because `clicked` is a local in onCreate, a recreated
        // activity starts with the card in place.
        super.onSaveInstanceState(outState);


    }

}
