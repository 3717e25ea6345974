/*
 * Runs a one-minute palming session that alternates spoken and pictured cues. bindViews resolves
 * the four cue sound ids and sets the opening text, and startSession, which relies on those ids,
 * schedules cycleTask to begin after 3 s and repeat every 6 s and finishTask to fire once at 60 s.
 * stopHandlers cancels both schedules.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class PalmingTrainingActivity extends BaseTrainingActivity {

    public TextView cueText;
    public ImageView cueImage;
    public Typeface cueTypeface;
    public Handler cycleHandler;
    public Handler timeoutHandler;
    /**
     * Counts cycleTask runs; even values show the rub-hands cue, odd values the cover-eyelids cue.
     */
    public int cycleCount = 0;
    /**
     * Sound ids stay -1 until bindViews resolves them, so startSession must come after bindViews.
     */
    public int rubHandsCueId = -1;
    public int coverEyesCueId = -1;
    public int closeEyesCueId = -1;
    public int openEyesCueId = -1;
    public Runnable cycleTask = new Runnable() {
        public void run() {
            // From the 3 s start the runs fall at 3, 9, 15, ... 57 s, so ten cues play before
            // finishTask, the last (count 9) being the cover-eyelids cue.
            if (cycleCount % 2 == 1) {
                cueText.setText(getResources().getString(R.string.voice_commands_now_cover_your_eyelids));
                cueImage.setImageResource(R.drawable.close_eyes_draw);
                playSound(coverEyesCueId);
            } else {
                cueText.setText(getResources().getString(R.string.voice_commands_rub_your_hands));
                cueImage.setImageResource(R.drawable.rub_your_hands_draw);
                playSound(rubHandsCueId);
            }
            // The repost comes before cycleCount is raised, so the next run takes the other
            // branch.
            cycleHandler.postDelayed(cycleTask, 6000);
            cycleCount++;
        }
    };

    public Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            playSound(openEyesCueId);
            cueImage.setImageResource(R.drawable.open_eyes);
        }
    };

    @Override
    public AppItem getAppItem() {
        return AppItem.PALMING;
    }

    @Override
    public void stopHandlers() {
        super.stopHandlers();
        if (cycleHandler != null) {
            cycleHandler.removeCallbacksAndMessages(null);
            // Setting the handlers to null makes a second stop call skip them.
            cycleHandler = null;
        }

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        cueText = findViewById(R.id.palmingToast);
        cueTypeface = FontManager.getInstance().getTypeface();
        cueText.setTypeface(cueTypeface);
        cueText.setText(getResources().getString(R.string.voice_commands_close_your_eyes));
        String voiceAssistantCodeAsset = getVoiceAssistantCode();

        rubHandsCueId = ResourceKeyFactory.resolveCueId("rub_your_hands_", voiceAssistantCodeAsset, AppConfig.getInstance(), AppItem.PALMING);
        coverEyesCueId = ResourceKeyFactory.resolveCueId("cover_your_eyelids_", voiceAssistantCodeAsset, AppConfig.getInstance(), AppItem.PALMING);
        openEyesCueId = ResourceKeyFactory.resolveCueId( "open_eyes_",voiceAssistantCodeAsset, AppConfig.getInstance(), AppItem.PALMING);
        closeEyesCueId = ResourceKeyFactory.resolveCueId( "close_eyes_",voiceAssistantCodeAsset, AppConfig.getInstance(), AppItem.PALMING);
        cueImage = findViewById(R.id.palmingImage);

    }

    @Override
    public void inflateLayout() {
        setContentView(R.layout.activity_palming_training);
    }

    @Override
    public void startSession() {
        super.startSession();

        cycleHandler = new Handler();
        timeoutHandler = new Handler();
        // Kept on a separate handler so the single 60 s finish is not tied to the 6 s cue loop.
        timeoutHandler.postDelayed(finishTask, 60000);
        cycleHandler.postDelayed(cycleTask, 3000);
        // The close-eyes id matches the opening text set in bindViews.
        setIntroSound(closeEyesCueId);

    }


}
