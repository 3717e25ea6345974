/*
 * Shows a screen where the user writes a feedback message and an optional contact email, then
 * sends both through DataService from a toolbar action. The email field is prefilled from the
 * stored usage states, and some submissions write the field's value back to them. Sending requires
 * a network connection and a non-empty message. An empty email sends without a contact, while a
 * non-empty one must match the platform email pattern.
 */
package com.dalbenex.eyecareplus.social.feedback;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.util.ConnectivityHelper;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class FeedbackActivity extends BaseActivity {

    /**
     * Message and email inputs, bound in onCreate and read when the send action is chosen.
     */
    public EditText feedbackMessage;
    public EditText feedbackEmail;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
        setContentView(R.layout.feedback_activity);

        // The previously saved contact email is placed in the email field below, so the user need
        // not retype it.
        String email = AppService.getInstance().getUsageStates().getContactEmail();
        
        Toolbar toolbar = findViewById(R.id.feedbackToolbar);
        setSupportActionBar(toolbar);
        TextView titleText = findViewById(R.id.questionToolbarText);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        
        // The back arrow drawable is tinted in place and then set as the up indicator, matching
        // the title colour.
        Drawable buttonColor = getDrawable(R.drawable.ic_arrow_back_black);
        buttonColor.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(buttonColor);
        Typeface face = FontManager.getInstance().getTypeface();
        
        feedbackMessage = findViewById(R.id.feedbackEdittext);
        feedbackEmail = findViewById(R.id.feedbackMailEdittext);
        // change color
        feedbackMessage.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ask_edit_text_line), PorterDuff.Mode.SRC_ATOP);
        feedbackEmail.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ask_edit_text_line), PorterDuff.Mode.SRC_ATOP);
        // and set email
        feedbackEmail.setText(email);
        // change font
        feedbackMessage.setTypeface(face);
        feedbackEmail.setTypeface(face);
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_feedback, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The send action only proceeds with a connection; otherwise a no-internet toast is shown
        // and the screen stays open.
        case R.id.sendFeedback:
            if (ConnectivityHelper.hasInternetConnection(this)) {
                // The version name is sent with the feedback; if the package lookup throws, an
                // empty string is sent instead.
                String versionName = "";
                try {
                    versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the soft keyboard of the focused view, if there is one, before the result
                // toast.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                String message = feedbackMessage.getText().toString();
                String feedback = feedbackEmail.getText().toString();
                String toastText;
                // An empty email with a message sends the feedback and closes the screen; this
                // branch leaves the stored contact email unchanged.
                if (feedback.equals("") && !message.equals("")) {
                    DataService.getInstance().feedback(message, feedback, versionName);

                    toastText = getString(R.string.social_feedback_send_text);
                    
                    Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                    finish();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(feedback).matches() && !message.equals("")) {
                    toastText = getResources().getString(R.string.social_correct_e_mail_toast);
                    
                    Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                } else {
                    // This branch is reached when the email matches the pattern or the message is
                    // empty. For example, an empty message with an empty email shows the check
                    // toast.
                    String email = feedbackEmail.getText().toString();
                    if (!message.equals("") && !email.equals("")) {
                        DataService.getInstance().feedback(message, feedback, versionName);

                        toastText = getString(R.string.social_feedback_send_text);
                        
                        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        toastText = getResources().getString(R.string.social_feedback_check_text);
                        
                        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                    }
                    // In both outcomes of this branch, the field's email, even an empty one, is
                    // stored as the contact email and saved.
                    AppService appService = AppService.getInstance();
                    UsageStates us = appService.getUsageStates();
                    us.setContactEmail(email);
                    appService.save(us);
                }
            } else {
                String toastText = getResources().getString(R.string.no_internet);
                
                Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
            }
            break;
        default:
            // Other items, including the up button, are left to the base class.
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the send action as handled, whatever its outcome.
        return true;
    }
    
}
