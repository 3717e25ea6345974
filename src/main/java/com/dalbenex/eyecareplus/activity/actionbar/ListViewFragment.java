/*
 * Fragment for a header-and-action-bar screen that lists fifteen eye tests, shows how many are
 * still to do, and starts the test the user taps. The header and content views are inflated in
 * onCreateHeaderView and onCreateContentView, which also fetch the default SharedPreferences and
 * every row and circle view. Each onResume rereads the stored completion flags, writes the
 * remaining count into the header and hides the circle beside each finished test. A row click
 * picks a test type and a glasses flag, logs an analytics event, finishes the host activity and
 * opens HintActivity with those values as extras.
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
 * Lists the available tests under a header that fades the action bar in while scrolling.
 */
public class ListViewFragment extends HeaderFragment implements View.OnClickListener {
    public static boolean visualAcuityChoosed = false;
    public static boolean centralVisionChoosed = false;
    public static boolean astigmatisChoosed = false;
    public static boolean contrastSensitivityChoosed = false;
    public static boolean redDesaturationChoosed = false;
    public static boolean colorBlindnessChoosed = false;
    public static boolean duochromeChoosed = false;

    /**
     * Status circles, one per row, looked up in onCreateContentView; initiateViews hides the
     * circle of each test whose completion flag is set.
     */
    ImageView testToGoCircle;
    private ImageView ts11Circle;
    private ImageView ts15Circle;
    private ImageView ts14Circle;
    private ImageView ts13Circle;
    private ImageView ts12Circle;
    private ImageView ts7Circle;
    private ImageView ts6Circle;
    private ImageView ts5Circle;
    private ImageView ts4Circle;
    private ImageView ts3Circle;
    private ImageView ts2Circle;
    private ImageView ts1Circle;
    private ImageView ts10Circle;
    private ImageView ts9Circle;
    private ImageView ts8Circle;

    private FrameLayout mFrameLayout;
    private LinearLayout mView;
    /**
     * Clickable row containers for the fifteen tests; each registers this fragment as its click
     * listener, so every tap reaches onClick.
     */
    private RelativeLayout tsLayout1;
    private RelativeLayout tsLayout2;
    private RelativeLayout tsLayout3;
    private RelativeLayout tsLayout4;
    private RelativeLayout tsLayout5;
    private RelativeLayout tsLayout6;
    private RelativeLayout tsLayout7;
    private RelativeLayout tsLayout8;
    private RelativeLayout tsLayout9;
    private RelativeLayout tsLayout10;
    private RelativeLayout tsLayout11;
    private RelativeLayout tsLayout12;
    private RelativeLayout tsLayout13;
    private RelativeLayout tsLayout14;
    private RelativeLayout tsLayout15;

    private FrameLayout mContentOverlay;

    /**
     * Test identifier sent to HintActivity under the "testType" extra; onClick overwrites it
     * before every launch, so the initial 1 is only a default.
     */
    private int testType = 1;
    /**
     * Completion flags copied from SharedPreferences by initiateViews; they are read only for
     * counting and for hiding circles, never written here.
     */
    boolean visualFinish;
    boolean astigmatisFinish;
    boolean colorFinish;
    boolean contrastFinish;
    boolean centralFinish;
    boolean redFinish;
    boolean duochromeFinish;
    boolean quizFinish;
    boolean glassFinish;
    boolean accommodationFinish;
    boolean dryEyeAccommodationFinish;
    boolean glaucomaQuizFinish;
    boolean quizCataractAwarenessFinish;
    boolean quizCataractFinish;
    boolean colorBlindnessFinish;

    /**
     * Assigned in onCreateHeaderView; initiateViews reads it on every resume, so the header view
     * must be created before the first resume.
     */
    private SharedPreferences preferences;

    /**
     * Header labels for the remaining-tests count and its caption; the count label is rewritten on
     * every resume.
     */
    private TextView testToGoNumber;
    private TextView testToGoText;

    /**
     * Bold font loaded from the app's assets; both view-creation methods load it again and
     * reassign this field.
     */
    private Typeface type;

    /**
     * Total number of tests, matching the fifteen completion flags that initiateViews counts; the
     * header shows this minus the number finished.
     */
    private int numberTestToGo = 15;

    /**
     * Sent to HintActivity as the "isGlasses" extra; some onClick cases set it, and the others
     * pass on its current value.
     */
    boolean isGlasses = false;

    /**
     * Sets up the header scroll mode and a listener that fades the action bar in as the header
     * scrolls away. Both casts assume the host activity is an ActionBarTestActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHeaderBackgroundScrollMode(1);
        setOnHeaderScrollChangedListener(new OnHeaderScrollChangedListener() {
            @Override
            public void onHeaderScrollChanged(float fraction, int headerHeight, int totalScrollY) {
                // Scroll progress measured against the part of the header that lies below the
                // action bar. Example: header 400, action bar 100, scroll 150 gives 150 / 300 =
                // 0.5. The division is in float, so equal heights with a positive scroll give
                // infinity instead of throwing.
                final float ratio = (float) totalScrollY / (headerHeight - ((ActionBarTestActivity) getActivity()).getActionBar().getHeight());
                // The library's fraction argument is replaced by this clamped ratio, so any scroll
                // past the header's visible part counts as 1.
                fraction = Math.min(1f, ratio);

                // Ease the scroll ratio with a cosine curve.
                fraction = (1 - (float) Math.cos(Math.PI * fraction)) * .5f;

                // Apply that alpha.
                ((ActionBarTestActivity) getActivity()).getFadingActionBarHelper()
                        .setActionBarAlpha((int) (fraction * 255));
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Inflates the header, sets the bold font on its two labels and fetches the preferences that
     * initiateViews needs later.
     */
    @Override
    public View onCreateHeaderView(LayoutInflater inflater, ViewGroup container) {
        // Inflate fragment's header
        mFrameLayout = (FrameLayout) inflater.inflate(R.layout.fragment_header, container, false);

        // These two labels are kept in fields because initiateViews rewrites the count on every
        // resume.
        testToGoNumber = (TextView) mFrameLayout.findViewById(R.id.testToGoNumber);
        testToGoText = (TextView) mFrameLayout.findViewById(R.id.testToGoText);
        // The font comes from the app's assets; the null check below leaves the labels in their
        // default font.
        type = Typeface.createFromAsset(getActivity().getAssets(), "helvetica-neue-bold.ttf");
        if (type != null) {
            testToGoText.setTypeface(type);
            testToGoNumber.setTypeface(type);
        }

        // The default SharedPreferences of the host activity's context; the completion flags are
        // read from here.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return mFrameLayout;
    }

    /**
     * Inflates the list of fifteen tests, sets the bold font on each title, registers this
     * fragment as the click listener of each row, and caches the status circles for initiateViews.
     */
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        mView = (LinearLayout) inflater.inflate(R.layout.fragment_listview, container, false);

        // The font is loaded again here, so the content view sets its titles even if it is built
        // on its own.
        type = Typeface.createFromAsset(getActivity().getAssets(), "helvetica-neue-bold.ttf");
        // Each newly built list starts with the glasses flag cleared, so values set by earlier
        // clicks do not carry over.
        isGlasses = false;
        if (type != null) {
            ((TextView) mView.findViewById(R.id.ts1)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts2)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts3)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts4)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts5)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts6)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts7)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts8)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts9)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts10)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts11)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts12)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts13)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts14)).setTypeface(type);
            ((TextView) mView.findViewById(R.id.ts15)).setTypeface(type);
        }

        // Row ids run from startTest1 to startTest15; onClick's switch has one case for each, so
        // every registered row leads to a launch.
        tsLayout1 = (RelativeLayout) mView.findViewById(R.id.startTest1);
        tsLayout2 = (RelativeLayout) mView.findViewById(R.id.startTest2);
        tsLayout3 = (RelativeLayout) mView.findViewById(R.id.startTest3);
        tsLayout4 = (RelativeLayout) mView.findViewById(R.id.startTest4);
        tsLayout5 = (RelativeLayout) mView.findViewById(R.id.startTest5);
        tsLayout6 = (RelativeLayout) mView.findViewById(R.id.startTest6);
        tsLayout7 = (RelativeLayout) mView.findViewById(R.id.startTest7);
        tsLayout8 = (RelativeLayout) mView.findViewById(R.id.startTest8);
        tsLayout9 = (RelativeLayout) mView.findViewById(R.id.startTest9);
        tsLayout10 = (RelativeLayout) mView.findViewById(R.id.startTest10);
        tsLayout11 = (RelativeLayout) mView.findViewById(R.id.startTest11);
        tsLayout12 = (RelativeLayout) mView.findViewById(R.id.startTest12);
        tsLayout13 = (RelativeLayout) mView.findViewById(R.id.startTest13);
        tsLayout14 = (RelativeLayout) mView.findViewById(R.id.startTest14);
        tsLayout15 = (RelativeLayout) mView.findViewById(R.id.startTest15);

        // A single listener serves all rows; onClick tells them apart by view id.
        tsLayout1.setOnClickListener(this);
        tsLayout2.setOnClickListener(this);
        tsLayout3.setOnClickListener(this);
        tsLayout4.setOnClickListener(this);
        tsLayout5.setOnClickListener(this);
        tsLayout6.setOnClickListener(this);
        tsLayout7.setOnClickListener(this);
        tsLayout8.setOnClickListener(this);
        tsLayout9.setOnClickListener(this);
        tsLayout10.setOnClickListener(this);
        tsLayout11.setOnClickListener(this);
        tsLayout12.setOnClickListener(this);
        tsLayout13.setOnClickListener(this);
        tsLayout14.setOnClickListener(this);
        tsLayout15.setOnClickListener(this);


        // Circle ids follow the row numbering, e.g. ts7_circle belongs to row 7; initiateViews
        // maps each completion flag to one of them.
        ts1Circle = (ImageView) mView.findViewById(R.id.ts1_circle);
        ts2Circle = (ImageView) mView.findViewById(R.id.ts2_circle);
        ts3Circle = (ImageView) mView.findViewById(R.id.ts3_circle);
        ts4Circle = (ImageView) mView.findViewById(R.id.ts4_circle);
        ts5Circle = (ImageView) mView.findViewById(R.id.ts5_circle);
        ts6Circle = (ImageView) mView.findViewById(R.id.ts6_circle);
        ts7Circle = (ImageView) mView.findViewById(R.id.ts7_circle);
        ts8Circle = (ImageView) mView.findViewById(R.id.ts8_circle);
        ts9Circle = (ImageView) mView.findViewById(R.id.ts9_circle);
        ts10Circle = (ImageView) mView.findViewById(R.id.ts10_circle);
        ts11Circle = (ImageView) mView.findViewById(R.id.ts11_circle);
        ts12Circle = (ImageView) mView.findViewById(R.id.ts12_circle);
        ts13Circle = (ImageView) mView.findViewById(R.id.ts13_circle);
        ts14Circle = (ImageView) mView.findViewById(R.id.ts14_circle);
        ts15Circle = (ImageView) mView.findViewById(R.id.ts15_circle);

        return mView;
    }

    /**
     * Analytics tracker, fetched anew in most onClick cases; the startTest1 case uses a local
     * variable of the same name instead.
     */
    private EasyTracker easyTracker;

    /**
     * Reloads the completion state before the superclass resume, so the count and circles reflect
     * any test finished while this screen was away.
     */
    @Override
    public void onResume() {
        initiateViews();
        super.onResume();
    }

    /**
     * Reads the fifteen completion flags, counts those set, shows the remaining number and hides
     * the circles of finished tests. It uses preferences, testToGoNumber and the circle fields, so
     * it must run after both view-creation methods.
     */
    private void initiateViews() {
        // Each key is read exactly as spelled, with a default of false, so a flag never stored
        // counts as not done. Key spellings are not uniform; some end in "FinishPressed" and some
        // in "Finish".
        visualFinish = preferences.getBoolean("visualFinishPressed", false);
        astigmatisFinish = preferences.getBoolean("astigmatismFinishPressed", false);
        colorFinish = preferences.getBoolean("colorFinishPressed", false);
        centralFinish = preferences.getBoolean("centralFinishPressed", false);
        duochromeFinish = preferences.getBoolean("duochromeFinishPressed", false);
        contrastFinish = preferences.getBoolean("contrastFinishPressed", false);
        redFinish = preferences.getBoolean("redFinishPressed", false);
        glassFinish = preferences.getBoolean("glassesFinishPressed", false);
        quizFinish = preferences.getBoolean("quizFinishPressed", false);
        accommodationFinish = preferences.getBoolean("accommodationFinishPressed", false);
        dryEyeAccommodationFinish = preferences.getBoolean("dryEyeAccommodationFinishPressed", false);
        glaucomaQuizFinish = preferences.getBoolean("glaucomaQuizFinishPressed", false);
        quizCataractFinish = preferences.getBoolean("quizCataractFinish", false);
        quizCataractAwarenessFinish = preferences.getBoolean("cataractAwarenessFinishPressed", false);
        dryEyeAccommodationFinish = preferences.getBoolean("dryEyeAccommodationFinishPressed", false);
        colorBlindnessFinish = preferences.getBoolean("colorBlindnessFinish", false);

        // One increment per set flag, so done ranges from 0 to 15.
        int done = 0;
        if (duochromeFinish) {
            done++;
        }
        if (centralFinish) {
            done++;
        }
        if (redFinish) {
            done++;
        }
        if (colorFinish) {
            done++;
        }
        if (visualFinish) {
            done++;
        }
        if (astigmatisFinish) {
            done++;
        }
        if (contrastFinish) {
            done++;
        }
        if (glassFinish) {
            done++;
        }
        if (quizFinish) {
            done++;
        }
        if (accommodationFinish) {
            done++;
        }
        if (dryEyeAccommodationFinish) {
            done++;
        }
        if (glaucomaQuizFinish) {
            done++;
        }
        if (colorBlindnessFinish) {
            done++;
        }
        if (quizCataractAwarenessFinish) {
            done++;
        }
        if (quizCataractFinish) {
            done++;
        }

        // Example: with visual, contrast and duochrome finished, done is 3 and the header shows 15
        // - 3 = 12.
        int n = numberTestToGo - done;
        testToGoNumber.setText(String.valueOf(n));

        // The flag-to-circle mapping does not follow field order: duochrome is row 7, colour is
        // row 6, colour blindness is row 15, cataract awareness is row 13 and cataract is row 14.
        // Circles are only hidden here, never shown again, and INVISIBLE keeps their layout space
        // so the rows do not shift.
        if (duochromeFinish) {
            ts7Circle.setVisibility(View.INVISIBLE);
        }
        if (centralFinish) {
            ts4Circle.setVisibility(View.INVISIBLE);
        }
        if (redFinish) {
            ts5Circle.setVisibility(View.INVISIBLE);
        }
        if (colorFinish) {
            ts6Circle.setVisibility(View.INVISIBLE);
        }
        if (visualFinish) {
            ts1Circle.setVisibility(View.INVISIBLE);
        }
        if (astigmatisFinish) {
            ts2Circle.setVisibility(View.INVISIBLE);
        }
        if (contrastFinish) {
            ts3Circle.setVisibility(View.INVISIBLE);
        }
        if (glassFinish) {
            ts8Circle.setVisibility(View.INVISIBLE);
        }
        if (quizFinish) {
            ts9Circle.setVisibility(View.INVISIBLE);
        }
        if (accommodationFinish) {
            ts10Circle.setVisibility(View.INVISIBLE);
        }
        if (dryEyeAccommodationFinish) {
            ts11Circle.setVisibility(View.INVISIBLE);
        }
        if (glaucomaQuizFinish) {
            ts12Circle.setVisibility(View.INVISIBLE);
        }
        if (colorBlindnessFinish) {
            ts15Circle.setVisibility(View.INVISIBLE);
        }
        if (quizCataractAwarenessFinish) {
            ts13Circle.setVisibility(View.INVISIBLE);
        }
        if (quizCataractFinish) {
            ts14Circle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the tapped row to a test type and glasses flag, logs the choice, then leaves this
     * screen for HintActivity. Some cases assign a Constants value and others a bare number; both
     * go into the same extra.
     */
    @Override
    public void onClick(View v) {
        // Every case sends a "Test_Selection" / "Tests" event labelled with the test name. Any
        // exception from the tracker is caught and printed, so a failed analytics call never stops
        // the test from starting.
        switch (v.getId()) {
            // Rows 8 to 15 set isGlasses to true, row 7 sets it to false, and rows 1 to 6 leave it
            // as it is, which is false unless an earlier tap on this view set it.
            case R.id.startTest9:
                testType = 27;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "GENERAL_QUIZ_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest10:
                testType = 28;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "QUIZ_ACCOMMODATION_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest1:
                testType = Constants.VISUAL_ACUITY_TEST;
                try {
                    EasyTracker easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "VISUAL_ACUITY_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest8:
                testType = Constants.GLASSESS_TEST;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "GLASS_CHEKER_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest11:
                testType = 29;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "QUIZ_ACCOMMODATION_DRY_EYE", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest12:
                testType = 31;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "QUIZ_GLAUCOMA_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest3:
                testType = Constants.CONTRAST_TEST;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "CONTRAST_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest4:
                testType = Constants.CENTRAL_VISION_TEST;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "CENTRAL_VISION_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest14:
                testType = 34;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "QUIZ_CATARACTS_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest13:
                testType = 33;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "QUIZ_CATARACTS_AWARENESS_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest5:
                testType = Constants.RED_DESATURATION_TEST;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "RED_DESATURATION_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest2:
                testType = Constants.ASTIGMATISM_TEST;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "ASTIGMATISM_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest7:
                testType = Constants.DUOCHROME_TEST;
                isGlasses = false;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "DUOCHROME_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest6:
                testType = Constants.COLOR_BLINDNESS_TEST;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "COLOR_BLINDNESS_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.startTest15:
                testType = 30;
                isGlasses = true;
                try {
                    easyTracker = EasyTracker.getInstance(getActivity().getApplicationContext());
                    easyTracker.send(MapBuilder.createEvent("Test_Selection", "Tests", "HUE_TEST", null).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Both extras are read from the fields as they stand after the switch, so each case's
        // assignments decide what HintActivity receives.
        Intent intent = new Intent(getActivity(), HintActivity.class);
        intent.putExtra("testType", testType);
        intent.putExtra("isGlasses", isGlasses);
        // Shared static state is cleared before launching, so code that reads
        // Constants.CALLED_FROM_STATUS sees false.
        Constants.CALLED_FROM_STATUS = false;
        // finish() only schedules the host's teardown, so the fragment is still attached and the
        // startActivity call below can still launch HintActivity.
        getActivity().finish();

        startActivity(intent);
    }

    /**
     * Supplies the library's content-overlay view from the mContentOverlay field, which this class
     * never sets itself.
     */
    @Override
    public View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container) {
        return mContentOverlay;
    }
}
