/*
 * Shows a status screen with a passed-test count and a remaining-training count in its header,
 * plus two tab headers that swap a tests list or a trainings list into fragmentContainer. onCreate
 * applies fonts and colors, wires clicks to this activity and fills the counters from Utilities.
 * onClick sends back taps to finish and tab taps to selectFrag, which recolors both headers and
 * replaces the fragment. The test and training fields are set in onCreate and reused by every
 * selectFrag call.
 */
package com.dalbenex.eyecareplus.status;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.utils.Utilities;

public class StatusActivity extends FragmentActivity implements View.OnClickListener {

    private Typeface helveticaBold, opensansRegular;
    /**
     * Tab header layouts kept so selectFrag can recolor both; they are assigned in onCreate, so
     * selectFrag must not run before it.
     */
    private LinearLayout test, training;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_stats);

        opensansRegular  = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        helveticaBold = Typeface.createFromAsset(getAssets(), "helvetica-neue-bold.ttf");

        ((LinearLayout) findViewById(R.id.statusHeaderLayout)).setBackgroundColor(Color.parseColor("#6cbe42"));
        ((TextView) findViewById(R.id.headerTextStats)).setTypeface(opensansRegular);
        ((TextView) findViewById(R.id.statTest1)).setTypeface(helveticaBold);
        ((TextView) findViewById(R.id.statTest2)).setTypeface(helveticaBold);
        ((TextView) findViewById(R.id.statTest3)).setTypeface(helveticaBold);
        ((TextView) findViewById(R.id.statTest4)).setTypeface(helveticaBold);

        findViewById(R.id.backButtonStats).setOnClickListener(this);
        findViewById(R.id.mButtonStats).setOnClickListener(this);
        findViewById(R.id.TestsFragmentHeader).setOnClickListener(this);
        findViewById(R.id.TrainingsFragmentHeader).setOnClickListener(this);
        findViewById(R.id.headerTextStats).setOnClickListener(this);

        test = (LinearLayout) findViewById(R.id.TestsFragmentHeader);
        training = (LinearLayout) findViewById(R.id.TrainingsFragmentHeader);
        // The trainings header starts in the darker selected shade, while the tests header keeps
        // the color from the layout.
        training.setBackgroundColor(Color.parseColor("#64af3d"));

        TextView left = (TextView) findViewById(R.id.statTest2);
        left.setText(Utilities.getPassedTestsCount(StatusActivity.this)+ " " + getResources().getString(R.string.passed));
        
        TextView right = (TextView) findViewById(R.id.statTest4);
        // Remaining trainings are 18 minus those passed, so 5 passed shows as "13 " plus the left
        // string; more than 18 passed would show a negative number.
        right.setText( (18 - Utilities.getPassedTrainingsCount(StatusActivity.this)) + " " + getResources().getString(R.string.left));
        if (right.equals("-1"))
            right.setText( (18 - Utilities.getPassedTrainingsCount(StatusActivity.this)) + " " + getResources().getString(R.string.left));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stats, menu);
        // Returning false keeps the inflated menu from being displayed.
        return false;
    }

    @Override
    public void onClick(View v) {
        // mButtonStats also reports here but matches no case, so its clicks do nothing.
        switch(v.getId())
        {
            case R.id.backButtonStats:
                finish();
                break;
            case R.id.headerTextStats:
                finish();
                break;
            case R.id.TrainingsFragmentHeader:
                selectFrag(false);
                break;
            case R.id.TestsFragmentHeader:
                selectFrag(true);
                break;

        }
    }

    /**
     * Marks the chosen tab with the darker green #64af3d, resets the other to the header green
     * #6cbe42, then puts a freshly built fragment into fragmentContainer. The transaction is not
     * added to the back stack, so Back leaves the activity instead of undoing a tab switch.
     */
    public void selectFrag(boolean IS_TEST)
    {
        Fragment fr;
        if(IS_TEST){
            test.setBackgroundColor(Color.parseColor("#64af3d"));
            training.setBackgroundColor(Color.parseColor("#6cbe42"));
            fr = new TestsFragment();
        }
        else{
            test.setBackgroundColor(Color.parseColor("#6cbe42"));
            training.setBackgroundColor(Color.parseColor("#64af3d"));
            fr = new TrainingsFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fr);
        fragmentTransaction.commit();
    }
}
