/*
 * Shows a scrolling list of eighteen eye trainings under a collapsing header, marks the ones the
 * user has already passed, and starts the one the user taps. onCreateHeaderView and
 * onCreateContentView inflate the two layouts and cache the preferences, the row layouts and the
 * per-row circle images in fields. On every resume, initiateViews reads eighteen boolean
 * preference flags, writes how many trainings remain into the header counter, and hides the circle
 * of each passed row. A tap on a row goes to onClick, which picks a training type, sends an
 * analytics event and opens HintActivity with that type. Scrolling the header fades the host
 * activity's action bar in.
 */
package com.dalbenex.eyecareplus.activity.actionbar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.achep.header2actionbar.HeaderFragment;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.HintActivity;
import com.dalbenex.eyecareplus.utils.Constants;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * The fragment is its own click listener, so one onClick serves all eighteen rows and tells them
 * apart by view id. The host activity must be an ActionBarTrainingActivity, because the scroll
 * listener casts getActivity() to that type.
 */
public class ListViewTrainingFragment extends HeaderFragment implements View.OnClickListener {

    /**
     * Root of the header layout, inflated and returned by onCreateHeaderView; the counter views
     * are looked up inside it.
     */
    private FrameLayout mTrainFrameLayout;
    /**
     * Root of the content layout; every row title, row layout and circle lookup in
     * onCreateContentView goes through this view.
     */
    private LinearLayout mLayout;

    /**
     * Shows the number of trainings still to pass; initiateViews rewrites it on every resume.
     */
    private TextView trainingToGoNumber;
    private TextView trainingToGoText;
    /**
     * Bold font loaded from the app assets; onCreateHeaderView and onCreateContentView each load
     * and assign it again.
     */
    private Typeface type;

    /**
     * Passed flags, one per training, reloaded from preferences in initiateViews. Each flag that
     * is true adds one to the passed count and hides one row's circle.
     */
    private boolean randomMove;
    private boolean leftRightMove;
    private boolean circleFocus;
    private boolean blinking;
    private boolean closingTight;
    private boolean closedEye;
    private boolean palming;
    private boolean twoObjects;
    private boolean tibetan;
    private boolean complexOne;
    private boolean complexTwo;
    private boolean fiveMinute;
    private boolean sevenMinute;
    private boolean tenMinute;
    private boolean patternFocus;
    private boolean relax;
    private boolean movingObject;
    private boolean hueTraining;

    /**
     * Total number of trainings; initiateViews subtracts the passed count from it. For example, 5
     * passed flags give 18 - 5 = 13 in the header.
     */
    private int numberTrainingToGo = 18;

    /**
     * Markers on rows 1 to 18. initiateViews only ever sets them INVISIBLE and nothing here makes
     * them visible again, so a hidden marker stays hidden for as long as this content view exists.
     */
    private ImageView training1Circle;
    private ImageView training2Circle;
    private ImageView training3Circle;
    private ImageView training4Circle;
    private ImageView training5Circle;
    private ImageView training6Circle;
    private ImageView training7Circle;
    private ImageView training8Circle;
    private ImageView training9Circle;
    private ImageView training10Circle;
    private ImageView training11Circle;
    private ImageView training12Circle;
    private ImageView training13Circle;
    private ImageView training14Circle;
    private ImageView training15Circle;
    private ImageView training16Circle;
    private ImageView training17Circle;
    private ImageView training18Circle;

    /**
     * Clickable row containers for trainings 1 to 18; unlike the other fields they are
     * package-private. onCreateContentView sets this fragment as their click listener.
     */
    RelativeLayout trLayout1;
    RelativeLayout trLayout2;
    RelativeLayout trLayout3;
    RelativeLayout trLayout4;
    RelativeLayout trLayout5;
    RelativeLayout trLayout6;
    RelativeLayout trLayout7;
    RelativeLayout trLayout8;
    RelativeLayout trLayout9;
    RelativeLayout trLayout10;
    RelativeLayout trLayout11;
    RelativeLayout trLayout12;
    RelativeLayout trLayout13;
    RelativeLayout trLayout14;
    RelativeLayout trLayout15;
    RelativeLayout trLayout16;
    RelativeLayout trLayout17;
    RelativeLayout trLayout18;

    /**
     * Default shared preferences, assigned in onCreateHeaderView. initiateViews reads every passed
     * flag from it, so the header must be created before the first resume.
     */
    private SharedPreferences preferences;

    /**
     * This field is never assigned in this class, so it stays null.
     */
    private FrameLayout mContentOverlay;

    /**
     * Analytics tracker; onClick fetches it again on each tap before it sends an event.
     */
    private EasyTracker easyTracker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHeaderBackgroundScrollMode(1);
        // The listener calls getActivity() on each scroll event, so it expects the fragment to be
        // attached. It also casts the activity to ActionBarTrainingActivity to reach its fading
        // helper.
        setOnHeaderScrollChangedListener(new OnHeaderScrollChangedListener() {
            @Override
            public void onHeaderScrollChanged(float progress, int height, int scroll) {
                // Fade the action bar in as the header scrolls away, using a cosine easing curve
                final float ratio = (float) scroll / (height - getActivity().getActionBar().getHeight());
                // The ratio is capped at 1, so the alpha holds at full once the header has
                // scrolled past. A ratio of 0 gives (1 - cos 0) * 0.5 = 0, or alpha 0. A ratio of
                // 0.5 gives (1 - cos(π/2)) * 0.5 = 0.5, so 255 * 0.5 = 127.5 truncates to 127. A
                // ratio of 1 or more gives (1 - cos π) * 0.5 = 1, or alpha 255.
                final float interpolation = (1.0f - (float) Math.cos((ratio > 1.0f ? 1.0f : ratio) * Math.PI)) * 0.5f;
                ((ActionBarTrainingActivity) getActivity()).getFadingActionBarHelper()
                        .setActionBarAlpha((int) (255.0f * interpolation));
            }
        });
    }

    @Override
    public void onDetach() {
        // Only delegates to the superclass. The cached view and preference fields are not cleared
        // here.
        super.onDetach();
    }

    @Override
    public View onCreateHeaderView(LayoutInflater inflater, ViewGroup container) {
        // The third argument, false, keeps the header out of the container, so HeaderFragment
        // decides where the returned view is placed.
        mTrainFrameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_header_training, container, false);

        // The counter number and its label share the bold typeface; only the number is rewritten
        // later, in initiateViews.
        trainingToGoNumber = (TextView) mTrainFrameLayout.findViewById(R.id.trainingToGoNumber);
        trainingToGoText = (TextView) mTrainFrameLayout.findViewById(R.id.trainingToGoText);
        // Loads the font file from the app's assets folder by name.
        type = Typeface.createFromAsset(getActivity().getAssets(),
                "helvetica-neue-bold.ttf");

        // The null check lets the views keep their layout font if no typeface was produced.
        if (type != null) {
            trainingToGoNumber.setTypeface(type);
            trainingToGoText.setTypeface(type);
        }

        // Cached here rather than in onResume. initiateViews depends on this assignment, so an
        // onResume that ran before this method would throw a NullPointerException.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        return mTrainFrameLayout;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, as with the header, and returned as the
        // scrolling content of HeaderFragment.
        mLayout = (LinearLayout) inflater.inflate(R.layout.fragment_listview_training, container, false);

        // Loads the same font file again, independently of the header, so the content view does
        // not depend on onCreateHeaderView having set the field.
        type = Typeface.createFromAsset(getActivity().getAssets(), "helvetica-neue-bold.ttf");

        if (type != null) {
            // The row titles tr1 to tr18 only get the font and are not kept in fields; nothing
            // else in this class changes them.
            TextView tr1 = (TextView) mLayout.findViewById(R.id.tr1);
            tr1.setTypeface(type);
            TextView tr2 = (TextView) mLayout.findViewById(R.id.tr2);
            tr2.setTypeface(type);
            TextView tr3 = (TextView) mLayout.findViewById(R.id.tr3);
            tr3.setTypeface(type);
            TextView tr4 = (TextView) mLayout.findViewById(R.id.tr4);
            tr4.setTypeface(type);
            TextView tr5 = (TextView) mLayout.findViewById(R.id.tr5);
            tr5.setTypeface(type);
            TextView tr6 = (TextView) mLayout.findViewById(R.id.tr6);
            tr6.setTypeface(type);
            TextView tr7 = (TextView) mLayout.findViewById(R.id.tr7);
            tr7.setTypeface(type);
            TextView tr8 = (TextView) mLayout.findViewById(R.id.tr8);
            tr8.setTypeface(type);
            TextView tr9 = (TextView) mLayout.findViewById(R.id.tr9);
            tr9.setTypeface(type);
            TextView tr10 = (TextView) mLayout.findViewById(R.id.tr10);
            tr10.setTypeface(type);
            TextView tr11 = (TextView) mLayout.findViewById(R.id.tr11);
            tr11.setTypeface(type);
            TextView tr12 = (TextView) mLayout.findViewById(R.id.tr12);
            tr12.setTypeface(type);
            TextView tr13 = (TextView) mLayout.findViewById(R.id.tr13);
            tr13.setTypeface(type);
            TextView tr14 = (TextView) mLayout.findViewById(R.id.tr14);
            tr14.setTypeface(type);
            TextView tr15 = (TextView) mLayout.findViewById(R.id.tr15);
            tr15.setTypeface(type);
            TextView tr16 = (TextView) mLayout.findViewById(R.id.tr16);
            tr16.setTypeface(type);
            TextView tr17 = (TextView) mLayout.findViewById(R.id.tr17);
            tr17.setTypeface(type);
            TextView tr18 = (TextView) mLayout.findViewById(R.id.tr18);
            tr18.setTypeface(type);
        }

        // Row containers with ids startTraining1 to startTraining18. These ids are the cases that
        // onClick switches on.
        trLayout1 = (RelativeLayout) mLayout.findViewById(R.id.startTraining1);
        trLayout2 = (RelativeLayout) mLayout.findViewById(R.id.startTraining2);
        trLayout3 = (RelativeLayout) mLayout.findViewById(R.id.startTraining3);
        trLayout4 = (RelativeLayout) mLayout.findViewById(R.id.startTraining4);
        trLayout5 = (RelativeLayout) mLayout.findViewById(R.id.startTraining5);
        trLayout6 = (RelativeLayout) mLayout.findViewById(R.id.startTraining6);
        trLayout7 = (RelativeLayout) mLayout.findViewById(R.id.startTraining7);
        trLayout8 = (RelativeLayout) mLayout.findViewById(R.id.startTraining8);
        trLayout9 = (RelativeLayout) mLayout.findViewById(R.id.startTraining9);
        trLayout10 = (RelativeLayout) mLayout.findViewById(R.id.startTraining10);
        trLayout11 = (RelativeLayout) mLayout.findViewById(R.id.startTraining11);
        trLayout12 = (RelativeLayout) mLayout.findViewById(R.id.startTraining12);
        trLayout13 = (RelativeLayout) mLayout.findViewById(R.id.startTraining13);
        trLayout14 = (RelativeLayout) mLayout.findViewById(R.id.startTraining14);
        trLayout15 = (RelativeLayout) mLayout.findViewById(R.id.startTraining15);
        trLayout16 = (RelativeLayout) mLayout.findViewById(R.id.startTraining16);
        trLayout17 = (RelativeLayout) mLayout.findViewById(R.id.startTraining17);
        trLayout18 = (RelativeLayout) mLayout.findViewById(R.id.startTraining18);

        // All eighteen rows share this fragment as their listener. A row left out here would not
        // respond to taps even though onClick has a case for it.
        trLayout1.setOnClickListener(this);
        trLayout2.setOnClickListener(this);
        trLayout3.setOnClickListener(this);
        trLayout4.setOnClickListener(this);
        trLayout5.setOnClickListener(this);
        trLayout6.setOnClickListener(this);
        trLayout7.setOnClickListener(this);
        trLayout8.setOnClickListener(this);
        trLayout9.setOnClickListener(this);
        trLayout10.setOnClickListener(this);
        trLayout11.setOnClickListener(this);
        trLayout12.setOnClickListener(this);
        trLayout13.setOnClickListener(this);
        trLayout14.setOnClickListener(this);
        trLayout15.setOnClickListener(this);
        trLayout16.setOnClickListener(this);
        trLayout17.setOnClickListener(this);
        trLayout18.setOnClickListener(this);


        // Circle N sits on row N. initiateViews pairs each circle with one passed flag, and that
        // pairing must stay aligned with the row order the onClick cases use.
        training1Circle = (ImageView) mLayout.findViewById(R.id.training1_circle);
        training2Circle = (ImageView) mLayout.findViewById(R.id.training2_circle);
        training3Circle = (ImageView) mLayout.findViewById(R.id.training3_circle);
        training4Circle = (ImageView) mLayout.findViewById(R.id.training4_circle);
        training5Circle = (ImageView) mLayout.findViewById(R.id.training5_circle);
        training6Circle = (ImageView) mLayout.findViewById(R.id.training6_circle);
        training7Circle = (ImageView) mLayout.findViewById(R.id.training7_circle);
        training8Circle = (ImageView) mLayout.findViewById(R.id.training8_circle);
        training9Circle = (ImageView) mLayout.findViewById(R.id.training9_circle);
        training10Circle = (ImageView) mLayout.findViewById(R.id.training10_circle);
        training11Circle = (ImageView) mLayout.findViewById(R.id.training11_circle);
        training12Circle = (ImageView) mLayout.findViewById(R.id.training12_circle);
        training13Circle = (ImageView) mLayout.findViewById(R.id.training13_circle);
        training14Circle = (ImageView) mLayout.findViewById(R.id.training14_circle);
        training15Circle = (ImageView) mLayout.findViewById(R.id.training15_circle);
        training16Circle = (ImageView) mLayout.findViewById(R.id.training16_circle);
        training17Circle = (ImageView) mLayout.findViewById(R.id.training17_circle);
        training18Circle = (ImageView) mLayout.findViewById(R.id.training18_circle);

        return mLayout;
    }

    @Override
    public void onResume() {
        // The flags are refreshed before super.onResume, so returning from a training activity
        // shows the updated counter and circles without recreating the view.
        initiateViews();
        super.onResume();
    }

    private void initiateViews() {
        // Keys follow the pattern name + "TrainingPassed", written elsewhere. A missing key reads
        // as false, so a fresh install shows all 18 trainings as still to go.
        randomMove = preferences.getBoolean("randomTrainingPassed", false);
        leftRightMove = preferences.getBoolean("leftRightTrainingPassed", false);
        circleFocus = preferences.getBoolean("circleTrainingPassed", false);
        blinking = preferences.getBoolean("blinkingTrainingPassed", false);
        closingTight = preferences.getBoolean("closingTightTrainingPassed", false);
        closedEye = preferences.getBoolean("closedEyeTrainingPassed", false);
        palming = preferences.getBoolean("palmingTrainingPassed", false);
        twoObjects = preferences.getBoolean("twoObjectsTrainingPassed", false);
        tibetan = preferences.getBoolean("tibetanTrainingPassed", false);
        complexOne = preferences.getBoolean("complexOneTrainingPassed", false);
        complexTwo = preferences.getBoolean("complexTwoTrainingPassed", false);
        fiveMinute = preferences.getBoolean("fiveMinuteTrainingPassed", false);
        sevenMinute = preferences.getBoolean("sevenMinuteTrainingPassed", false);
        tenMinute = preferences.getBoolean("tenMinuteTrainingPassed", false);
        patternFocus = preferences.getBoolean("patternFocusTrainingPassed", false);
        relax = preferences.getBoolean("relaxTrainingPassed", false);
        movingObject = preferences.getBoolean("movingObjectTrainingPassed", false);
        // The key for the hue training repeats "Training" ("hueTrainingTrainingPassed"), so any
        // code that writes this flag must use the same exact key.
        hueTraining = preferences.getBoolean("hueTrainingTrainingPassed", false);

        System.out.println("hueTrainingTrainingPassed " + hueTraining);

        // Counts the true flags one by one. The result lies between 0 and 18, so the remaining
        // number shown is never negative.
        int count = 0;
        if (randomMove) {
            count += 1;
        }
        if (leftRightMove) {
            count += 1;
        }
        if (circleFocus) {
            count += 1;
        }
        if (blinking) {
            count += 1;
        }
        if (closingTight) {
            count += 1;
        }
        if (closedEye) {
            count += 1;
        }
        if (palming) {
            count += 1;
        }
        if (twoObjects) {
            count += 1;
        }
        if (tibetan) {
            count += 1;
        }
        if (complexOne) {
            count += 1;
        }
        if (complexTwo) {
            count += 1;
        }
        if (fiveMinute) {
            count += 1;
        }
        if (sevenMinute) {
            count += 1;
        }
        if (tenMinute) {
            count += 1;
        }
        if (patternFocus) {
            count += 1;
        }
        if (relax) {
            count += 1;
        }
        if (movingObject) {
            count += 1;
        }
        if (hueTraining) {
            count += 1;
        }

        // Declared final so the anonymous Runnable below can capture it. For example, with 18
        // trainings and 7 passed, the header shows 11.
        final int result = numberTrainingToGo - count;
        System.out.println("cooooount " + count);
        // onResume already runs on the UI thread, where Activity.runOnUiThread runs the action at
        // once, so the text is set before this method continues.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                trainingToGoNumber.setText(String.valueOf(result));
            }
        });


        // The flag-to-circle order differs from the read order above. Circle 3 follows the
        // blinking flag and circle 4 follows the circle-focus flag, matching onClick, where
        // startTraining3 is BLINKING and startTraining4 is CIRCLE_FOCUS.
        if (randomMove) {
            training1Circle.setVisibility(View.INVISIBLE);
        }
        if (leftRightMove) {
            training2Circle.setVisibility(View.INVISIBLE);
        }
        if (blinking) {
            training3Circle.setVisibility(View.INVISIBLE);
        }
        if (circleFocus) {
            training4Circle.setVisibility(View.INVISIBLE);
        }
        if (closingTight) {
            training5Circle.setVisibility(View.INVISIBLE);
        }
        if (closedEye) {
            training6Circle.setVisibility(View.INVISIBLE);
        }
        if (palming) {
            training7Circle.setVisibility(View.INVISIBLE);
        }
        if (twoObjects) {
            training8Circle.setVisibility(View.INVISIBLE);
        }
        if (tibetan) {
            training9Circle.setVisibility(View.INVISIBLE);
        }
        if (complexOne) {
            training10Circle.setVisibility(View.INVISIBLE);
        }
        if (complexTwo) {
            training11Circle.setVisibility(View.INVISIBLE);
        }
        if (fiveMinute) {
            training12Circle.setVisibility(View.INVISIBLE);
        }
        if (sevenMinute) {
            training13Circle.setVisibility(View.INVISIBLE);
        }
        if (tenMinute) {
            training14Circle.setVisibility(View.INVISIBLE);
        }
        if (patternFocus) {
            training15Circle.setVisibility(View.INVISIBLE);
        }
        if (relax) {
            training16Circle.setVisibility(View.INVISIBLE);
        }
        if (movingObject) {
            training17Circle.setVisibility(View.INVISIBLE);
        }
        if (hueTraining) {
            training18Circle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The random-move type is the fallback, so a click whose view id matches no case still
        // opens HintActivity with this type.
        int type = Constants.RANDOM_MOVE_TRAINING;
        // The cases are not in row order. Rows 15 to 18 come first, and rows 13 to 18 use literal
        // type numbers instead of Constants fields.
        switch (v.getId()) {
            case R.id.startTraining15:
                // The literal 23 goes to HintActivity unchanged as the testType extra. The same
                // holds for 24, 25, 32, 21 and 22 in the cases for rows 16, 17, 18, 13 and 14.
                type = 23;
                // Every analytics call is wrapped so a tracking failure only prints a stack trace;
                // the break and the activity launch below still run.
                try {
                    // The tracker is taken from the application context rather than the activity.
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    // All events share the category "Training_Selection" and the action
                    // "Trainigs"; only the label changes per row, and the value is null.
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "PATTERN_FOCUS",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining16:
                type = 24;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().
                            getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "RELAX",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining17:
                type = 25;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "MOVING_OBJECT",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining18:
                type = 32;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "HUE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining1:
                // Row 1 sets the same type as the default, so its only extra effect is the
                // RANDOM_MOVE_TRAINING analytics label.
                type = Constants.RANDOM_MOVE_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "RANDOM_MOVE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining2:
                type = Constants.LEFT_RIGHT_MOVE_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "LEFT_RIGHT_MOVE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining3:
                // Row 3 maps to the blinking type. This matches initiateViews, where the blinking
                // flag hides training3Circle.
                type = Constants.BLINKING_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "BLINKING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining4:
                // Row 4 maps to the circle-focus type, and its flag hides training4Circle in
                // initiateViews.
                type = Constants.CIRCLE_FOCUS_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "CIRCLE_FOCUS_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining5:
                type = Constants.CLOSING_TIGHT_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "CLOSING_TIGHT_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining6:
                type = Constants.CLOSED_EYE_MOVE_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "CLOSED_EYE_MOVE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining7:
                type = Constants.PALMING_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "PALMING_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining8:
                type = Constants.TWO_OBJECTS;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "TWO_OBJECTS",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining9:
                type = Constants.TIBETAN_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "TIBETAN_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining10:
                // The analytics labels for rows 10 and 11 contain a space ("COMPLEX ONE", "COMPLEX
                // TWO"), unlike the underscore style of the other labels.
                type = Constants.COMPLEXONE;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "COMPLEX ONE",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining11:
                type = Constants.COMPLEXTWO;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "COMPLEX TWO",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining12:
                type = Constants.FIVE_MINUTE_TRAINING;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "FIVE_MINUTE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining13:
                // Row 13, labelled SEVEN_MINUTE_TRAINING in analytics, sends the literal type 21.
                type = 21;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "SEVEN_MINUTE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTraining14:
                // Row 14, labelled TEN_MINUTE_TRAINING in analytics, sends the literal type 22.
                type = 22;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Training_Selection",
                            "Trainigs",
                            "TEN_MINUTE_TRAINING",
                            null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Every tap opens HintActivity first, never the training screen directly, with the chosen
        // type.
        Intent intent = new Intent(getActivity(), HintActivity.class);
        // Whatever reads this extra must use the same key "testType" to get the chosen type back.
        intent.putExtra("testType", type);
        // Sets the shared static flag to false on every launch from this list, before the new
        // activity starts, so it does not keep an earlier value.
        Constants.CALLED_FROM_STATUS = false;
        // The launch goes through the host activity. When the user comes back, onResume runs
        // initiateViews again and picks up any newly passed flag.
        getActivity().startActivity(intent);

    }

    // No overlay view is created, so this returns null
    @Override
    public View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container) {
        return mContentOverlay;
    }

}
