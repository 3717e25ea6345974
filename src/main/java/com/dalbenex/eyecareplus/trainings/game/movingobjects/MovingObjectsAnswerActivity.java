/*
 * Runs the answer step of the moving-objects training. onSetupViews reads the shown symbol's index
 * and the session state from the intent extras. It puts that symbol on one of four random buttons
 * and fills the other three with distinct random indices from the minNumber..maxNumber range.
 * onClick sorts the tap into a correct answer, a wrong answer or the fifth button, which counts as
 * a miss. A correct answer goes back to the training screen with a 10% shorter duration. The
 * second miss ends the session: it bumps a stored counter and opens the result screen, and any
 * other miss returns to training with the state unchanged.
 */
package com.dalbenex.eyecareplus.trainings.game.movingobjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.component.ProgressButton;
import com.dalbenex.eyecareplus.result.ResultActivity;
import com.dalbenex.eyecareplus.test.visualacuity.VisualAcuityState;
import com.dalbenex.eyecareplus.trainings.TrainingActivityBase;
import com.dalbenex.eyecareplus.utils.SoundResources;
import com.dalbenex.eyecareplus.util.FontManager;

import java.util.Random;

public class MovingObjectsAnswerActivity extends TrainingActivityBase implements View.OnClickListener {

    /**
     * The four choice buttons; onSetupViews replaces each one's view id with the index of the
     * symbol it shows.
     */
    private Button[] answerButtons;
    /**
     * Indices already on screen: slot 0 holds the correct one and slots 1 to 3 the wrong ones in
     * fill order; unfilled slots stay 0, so index 0 always counts as taken.
     */
    private int[] answerIds;
    /**
     * Fifth button; it keeps its layout id, which is how onClick tells it apart from the four
     * answer buttons, and a tap on it counts as a miss.
     */
    private Button extraAnswerButton;
    private SoundResources soundSettings;

    /**
     * Index into the imageNames array of the symbol that moved across the training screen, read
     * from the "index" extra with default 1.
     */
    private int correctAnswer;
    private int duration;
    /**
     * Misses so far in this session; the second one ends it.
     */
    private int falseAnswerCount;
    /**
     * Raised on each answer screen, so the spoken question plays only while it is still 0.
     */
    private int soundCount;
    private SharedPreferences preferences;

    /**
     * Inclusive bounds for the wrong-answer indices, replaced by the intent extras when these are
     * present.
     */
    private int maxNumber = 3;
    private int minNumber = 0;

    /**
     * Count of finished sessions, kept under "counter" in the default shared preferences.
     */
    private int counter = 0;
    private ProgressButton progressButton;

    public MovingObjectsAnswerActivity() {
        soundSettings = SoundResources.getInstance();
    }

    /**
     * Text indices get white 50sp text; image indices get the drawable named after the entry plus
     * "_answer" placed left of the label, with 25 px of padding.
     */
    private void setAnswerContent(Button answerButton, int indexNumber, String[] imageNames, int width, int height) {
        // Indices from 23 on are text symbols, the ones below are images
        if (indexNumber >= 23) {
            answerButton.setText(imageNames[indexNumber]);
            answerButton.setTextColor(Color.WHITE);
            answerButton.setTextSize(50.f);
        } else {
            answerButton.setCompoundDrawablesWithIntrinsicBounds(soundSettings.getDrawableByName(imageNames[indexNumber] + "_answer"), null, null, null);
            answerButton.setCompoundDrawablePadding(25);
        }
    }

    /**
     * Linear scan that stops at the first match; returns false for an empty array.
     */
    private boolean containsValue(int i, int[] array) {
        boolean result = false;

        for (int item : array) {
            if (i == item) {
                result = true;
                break;
            }
        }

        return result;
    }


    @Override
    public AppItem getAppItem() {
        return AppItem.MOVING_OBJECT;
    }

    @Override
    protected void applyLayout() {
        this.setContentView(R.layout.answers_new);
    }

    @Override
    protected void onSetupRound() {
        //Overridden empty.
    }

    @Override
    protected void onSetupViews() {
        super.onSetupViews();

        Typeface typeface = FontManager.getInstance().getTypeface();

        String[] imageNames = getResources().getStringArray(R.array.imageNames);
        extraAnswerButton = (Button) findViewById(R.id.newanswerBtn5);
        extraAnswerButton.setTypeface(typeface);
        TextView questionTextView = (TextView) findViewById(R.id.newquestionText);

        progressButton = (ProgressButton) findViewById(R.id.progress_control);
        progressButton.setVisibility(View.GONE);

        questionTextView.setTypeface(typeface);

        final Intent intent = getIntent();

        this.answerIds = new int[5];
        correctAnswer = intent.getIntExtra("index", 1);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored value replaces the field's initial 0.
        counter = preferences.getInt("counter", counter);
        duration = intent.getIntExtra("duration", 2000);
        falseAnswerCount = intent.getIntExtra("falseAnswerCount", 0);
        soundCount = intent.getIntExtra("soundCount", 0);
        // Defaults of 3 and 0 apply only when the caller sent no range.
        maxNumber = this.getIntent().getIntExtra("maxNumber", maxNumber);
        minNumber = this.getIntent().getIntExtra("minNumber", minNumber);

        answerIds[0] = correctAnswer;

        answerButtons = new Button[4];

        answerButtons[0] = (Button) findViewById(R.id.newanswerBtn1);
        answerButtons[1] = (Button) findViewById(R.id.newanswerBtn2);
        answerButtons[2] = (Button) findViewById(R.id.newanswerBtn3);
        answerButtons[3] = (Button) findViewById(R.id.newanswerBtn4);

        Random random = new Random();
        // nextInt(4) yields 0..3, so the correct answer lands in any of the four buttons.
        int randomIndex = random.nextInt(4);

        // The correct symbol's index becomes the button id, so onClick can compare v.getId() with
        // correctAnswer.
        answerButtons[randomIndex].setId(correctAnswer);
        // Decoded only to measure the image; when no such drawable exists decodeResource returns
        // null, and width and height stay 0.
        int resId = getResources().getIdentifier((imageNames[correctAnswer] + "_answer"), "drawable", getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int height = 0;
        int width = 0;
        // The integer resource scales both sides, e.g. a factor of 2 on a 60x40 bitmap gives
        // 120x80.
        int imageSizeDiff = getResources().getInteger(R.integer.moving_obj_size);
        if (bitmap != null) {
            height = imageSizeDiff * bitmap.getHeight();
            width = imageSizeDiff *  bitmap.getWidth();
        }

        setAnswerContent(answerButtons[randomIndex], correctAnswer, imageNames, width, height);


        // Next free slot in answerIds; it reaches 3 after the three wrong answers.
        int indNum = 0;
        for (int i = 0; i < 4; i++) {
            if (i != randomIndex) {
                // Pick a wrong answer that is not already shown
                int randomCard = random.nextInt(maxNumber - minNumber + 1) + minNumber;
                // Draws again until the value is not in answerIds, e.g. range 1..4 with correct
                // answer 3 yields 1, 2 and 4 in some order; the range needs three free values
                // besides 0, otherwise this loop never ends.
                while (containsValue(randomCard, answerIds)) {
                    randomCard = random.nextInt(maxNumber - minNumber + 1) + minNumber;
                }
                answerButtons[i].setId(randomCard);
                setAnswerContent(answerButtons[i], randomCard, imageNames, width, height);
                indNum++;
                answerIds[indNum] = randomCard;
            }
        }

        for (int i = 0; i < 4; i++) {
            answerButtons[i].setOnClickListener(this);
        }
        extraAnswerButton.setOnClickListener(this);

        // Spoken question only on the session's first answer screen with the voice guide on, using
        // the visual acuity sound set, Russian for "ru" and English otherwise.
        if (soundCount == 0 && AppService.getInstance().getSettings().isVoiceGuideOn()) {
            String tag = "ru".equalsIgnoreCase(getLanguage()) ? "question_ru" : "question_en";
            int questionResId = SoundResources.getInstance().getSoundId(AppItem.VISUAL_ACUITY, tag);
            playSound(questionResId);
        }
    }

    @Override
    public void onClick(View v) {
        // All five buttons are disabled first, so a second tap during the transition cannot start
        // another activity.
        for (Button btn:answerButtons) {
            btn.setClickable(false);
        }
        extraAnswerButton.setClickable(false);

        v.setBackgroundResource(R.drawable.ripple_blue_button);
        int id = v.getId();
        Intent intent;
        // Only the fifth button still has a layout id; the answer buttons now carry symbol indices
        // as ids.
        if (id == R.id.newanswerBtn5) {
            falseAnswerCount++;

            // Second miss: the counter is raised and committed synchronously before the result
            // screen opens and this screen finishes.
            if (falseAnswerCount == 2) {
                soundCount++;
                intent = new Intent(this, ResultActivity.class);
                SharedPreferences.Editor editor = preferences.edit();
                counter++;
                editor.putInt("counter", counter);
                editor.commit();
                intent.putExtra("resultFor", AppItem.MOVING_OBJECT);
                intent.putExtra("soundCount", soundCount);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                finish();
            }
            else {
                soundCount++;
                // Returns to training with duration and range unchanged and the new miss count;
                // CLEAR_TOP removes activities above an existing training instance.
                intent = new Intent(this, MovingObjectsTrainingActivity.class);
                intent.putExtra("falseAnswerCount", falseAnswerCount);
                intent.putExtra("duration", duration);
                intent.putExtra("soundCount", soundCount);
                intent.putExtra("maxNumber", maxNumber);
                intent.putExtra("minNumber", minNumber);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        }
        else {
            int answerId = v.getId();

            if (answerId == correctAnswer) {
                soundCount++;
                // Cuts the duration by 10% and truncates, e.g. 2000 becomes 1800 and then 1620.
                duration = (int) (duration - duration * 0.1);
                // falseAnswerCount is passed on, so a correct answer keeps earlier misses.
                intent = new Intent(this, MovingObjectsTrainingActivity.class);
                intent.putExtra("duration", duration);
                intent.putExtra("falseAnswerCount", falseAnswerCount);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("soundCount", soundCount);
                intent.putExtra("maxNumber", maxNumber);
                intent.putExtra("minNumber", minNumber);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
            else {
                // Same path as the fifth button, except that a miss which does not end the session
                // raises soundCount again.
                soundCount++;
                falseAnswerCount++;
                if (falseAnswerCount == 2) {
                    intent = new Intent(this, ResultActivity.class);
                    intent.putExtra("resultFor", AppItem.MOVING_OBJECT);
                    intent.putExtra("soundCount", soundCount);
                    SharedPreferences.Editor editor = preferences.edit();
                    counter++;
                    editor.putInt("counter", counter);
                    editor.commit();
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    finish();
                }
                else {
                    soundCount++;
                    intent = new Intent(this, MovingObjectsTrainingActivity.class);
                    intent.putExtra("falseAnswerCount", falseAnswerCount);
                    intent.putExtra("duration", duration);
                    intent.putExtra("soundCount", soundCount);
                    intent.putExtra("maxNumber", maxNumber);
                    intent.putExtra("minNumber", minNumber);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                }
            }

        }

    }

    @Override
    protected void onResetState() {
        // Resetting also clears both eye scores and the rest of the shared visual acuity state.
        super.onResetState();

        VisualAcuityState.getInstance().setLeftEyeScore(0.0);
        VisualAcuityState.getInstance().setRightEyeScore(0.0);
        VisualAcuityState.getInstance().reset();
    }
}
