/*
 * Runs a two-pass visual acuity test. It loads the optotypes for the requested object type and
 * draws the one at index position at the physical height given by the acuityScale key at that
 * index. Answers arrive as local "answer" broadcasts, accepted only between onResume and onPause.
 * handleAnswer records the left eye on its first call, resets position and asks for the other eye
 * to be closed. On its second call it sends both results to ResultActivity and finishes.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.adapters.ObjectTypeRecyclerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.component.BrightnessController;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.utils.FontHelper;
import com.dalbenex.eyecareplus.utils.ResourceHelper;
import com.dalbenex.eyecareplus.utils.TestItemLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class TestActivity extends BaseTestActivity {

    /**
     * Keys are optotype heights in millimetres and values are decimal acuity; insertion order is
     * kept, so index 0 is 7 mm (0.1) and index 9 is 0.7 mm (1.0).
     */
    static final Map acuityScale;
    private Float leftEyeResult;
    private Float rightEyeResult;
    private TextView optotypeText;
    ArrayList items;
    private String objectType;
    private ImageView imageView;
    private Typeface typeface;
    public Optotype currentOptotype;
    ArrayList acuityKeys;
    Dialog eyeDialog;
    /**
     * Index shared by items and acuityKeys; higher values mean smaller optotypes and better
     * acuity.
     */
    public int position;
    int attempts;
    private ResourceHelper resourceHelper;
    private DisplayMetrics displayMetrics;
    private RelativeLayout mainLayout;
    private Handler handler;

    private BroadcastReceiver answerReceiver = new AnswerReceiver(this);

    static {
        // Float literals autobox to Float keys, so lookups must pass Float values, as acuityKeys
        // does.
        Map aMap = new LinkedHashMap<>();
        aMap.put(7f, .1f);
        aMap.put(3.5f, .2f);
        aMap.put(2.3f, .3f);
        aMap.put(1.8f, .4f);
        aMap.put(1.4f, .5f);
        aMap.put(1.2f, .6f);
        aMap.put(1f, .7f);
        aMap.put(0.9f, .8f);
        aMap.put(0.8f, .9f);
        aMap.put(0.7f, 1f);
        acuityScale = Collections.unmodifiableMap(aMap);
    }

    final void handleAnswer() {
        if (leftEyeResult == null) {
            // e.g. position 4 reads key 1.4f and records 0.5.
            leftEyeResult = (Float) acuityScale.get(acuityKeys.get(position));
            // Resetting position starts the second eye again from the largest optotype.
            position = 0;
            showCloseEyeDialog();
        } else {
            rightEyeResult = (Float) acuityScale.get(acuityKeys.get(position));
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("right_eye_result", rightEyeResult);
            intent.putExtra("left_eye_result", leftEyeResult);
            intent.putExtra("resultFor", AppItem.VISUAL_ACUITY);
            // Results travel as Float extras under these keys, together with the test type.
            startActivity(intent);
            // Finishing keeps back from returning to the completed test.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        cancelHandler();
        super.onDestroy();
    }

    private void cancelHandler() {
        if (handler != null) {
            // A null token removes every pending callback and message; nulling the field makes
            // later calls no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so no answers are handled
        // while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(answerReceiver,
                new IntentFilter("answer"));
    }

    /**
     * Show test instructions fragment
     */
    final void showInstructions() {
        InstructionsFragment instructionsLayout = new InstructionsFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, instructionsLayout);
        transaction.commit();
        // The question is asked only at position 0; a Russian locale picks the Russian resource,
        // any other language the English one.
        if (position == 0) {
            String language = Locale.getDefault().getLanguage();
            askQuestion(resourceHelper.getInstance().getResourceId(AppItem.VISUAL_ACUITY, "ru".equalsIgnoreCase(language)? "question_ru" : "question_en").intValue());
        }
    }

    /**
     * Shows close your eye dialog
     */
    private void showCloseEyeDialog() {
        eyeDialog = new CloseEyeDialog(this, this, R.style.Theme_CustomDialog);
        eyeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        eyeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        eyeDialog.setContentView(R.layout.close_your_eye_layout);
        // Neither an outside touch nor back dismisses the dialog; only the Ready button's listener
        // moves on.
        eyeDialog.setCanceledOnTouchOutside(false);
        eyeDialog.setCancelable(false);
        TextView dialogButton = (TextView) eyeDialog.findViewById(R.id.close_your_eye_ready_button);

        dialogButton.setTypeface(FontHelper.getInstance().getButtonTypeface());
        dialogButton.setOnClickListener(new ReadyClickListener(this));

        eyeDialog.show();
        // Width and height are applied after show() so the dialog window fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = eyeDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.VISUAL_ACUITY;
    }

    @Override
    protected void initTest() {
        super.initTest();
    }

    public void showOptotype() {
        currentOptotype = (Optotype) items.get(position);
        Log.d("vision", "" + acuityScale.get(acuityKeys.get(position)));

         // Letters and numbers are drawn as text in the test typeface; any other type is loaded as
         // a drawable.
         if (objectType.equalsIgnoreCase(ObjectTypeRecyclerAdapter.ImageType.LETTER.name()) ||
                 objectType.equalsIgnoreCase(ObjectTypeRecyclerAdapter.ImageType.NUMBER.name())) {

            optotypeText.setText(currentOptotype.getValue());
             // applyDimension turns millimetres into pixels, and dividing by density gives the dp
             // value setTextSize takes as sp. Example: 7 mm at 320 xdpi is about 88.2 px, which at
             // density 2 gives 44.1.
             optotypeText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, (float) acuityKeys.get(position), getResources().getDisplayMetrics()) / displayMetrics.density);
             optotypeText.setTypeface(typeface);
        } else {
            optotypeText.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
             // The drawable is resolved by name as getType() + "_" + getValue().
             int resourceId = getResources().getIdentifier(currentOptotype.getType() + "_" + currentOptotype.getValue(), "drawable", getPackageName());
             Bitmap b = BitmapFactory.decodeResource(getResources(), resourceId);
             // The bitmap is scaled to a square whose side is the key height in pixels; e.g. 3.5
             // mm at 320 xdpi truncates to 44 px.
             Bitmap rotatedBitmap =
                     Bitmap.createScaledBitmap(b,
                     (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM,  (float) acuityKeys.get(position), getResources().getDisplayMetrics()),
                     (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, (float) acuityKeys.get(position), getResources().getDisplayMetrics()), true);
            imageView.setImageBitmap(rotatedBitmap);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_visual_acuity);

        // Copying the key set keeps the map's order, so acuityKeys is indexed from largest to
        // smallest optotype.
        acuityKeys = new ArrayList(acuityScale.keySet());
        displayMetrics = getResources().getDisplayMetrics();
        objectType = getIntent().getStringExtra("objectType");
        resourceHelper = ResourceHelper.getInstance();
        TestItemLoader loader = new TestItemLoader();
        try {
            items = loader.loadItems(this, objectType);
        } catch (JSONException e) {
            // On a JSON error the exception is only printed and items keeps its previous value.
            e.printStackTrace();
        }

        Settings settings = AppService.getInstance().getSettings();
        BrightnessController brightnessController = new BrightnessController();
        // The test runs at the maximum brightness from the user's settings.
        brightnessController.setBrightness(this, settings.getMaxBrightness());

        typeface = FontHelper.getInstance().getTestTypeface();
        optotypeText = (TextView) findViewById(R.id.testImage);
        imageView = (ImageView) findViewById(R.id.newTestImage);
        mainLayout = (RelativeLayout) findViewById(R.id.testMainLayout);

        mainLayout.setOnTouchListener(new TestTouchListener(this));
        // The first optotype shown is at position 0, the largest size.
        showOptotype();
    }
}
