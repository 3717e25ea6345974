package com.dalbenex.eyecareplus.test;

import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.base.BaseActivity;

/**
 * Base of the eye-test screens. It shows the test's question above the answers and clears the
 * test's shared state when the user backs out of a run; the reset hook has three names, and each
 * screen overrides the one it uses.
 */
public class BaseTestActivity extends BaseActivity {

    /**
     * The question most recently set, for screens that show it in a fragment of their own.
     */
    public String question;

    public AppItem getAppItem() {
        return null;
    }

    public void initTest() {
    }

    public void resetTest() {
    }

    public void resetState() {
    }

    public void resetTestState() {
    }

    public void onSetupComplete() {
    }

    public void onTimeout() {
    }

    @Override
    public void onBackPressed() {
        resetState();
        resetTest();
        resetTestState();
        super.onBackPressed();
    }

    /**
     * Shows the text on the screen's question view, when it has one.
     */
    public void setQuestion(String text) {
        question = text;
        TextView view = (TextView) findViewById(R.id.questionText);
        if (view == null) {
            view = (TextView) findViewById(R.id.newquestionText);
        }
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Shows the string with this resource id; 0 (no question configured) shows nothing.
     */
    public void setQuestion(int resId) {
        if (resId != 0) {
            setQuestion(getString(resId));
        }
    }

    public void displayQuestion(String text) {
        setQuestion(text);
    }

    public void loadQuestion(int resId) {
        setQuestion(resId);
    }

    public void showQuestion(int resId) {
        setQuestion(resId);
    }

    public void askQuestion(int resId) {
        setQuestion(resId);
    }

    public void showGlassesCount(int resId) {
        setQuestion(resId);
    }
}
