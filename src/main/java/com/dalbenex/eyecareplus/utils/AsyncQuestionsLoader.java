/*
 * Background task that prepares the question data for one test before the test runs. onPreExecute
 * calls the activity indicator with flag 0, then doInBackground picks a loader by the numeric test
 * type. Each loader either builds an index order itself or delegates to DataLoader, and stores the
 * result in that test's singleton holder. onPostExecute calls the indicator with flag 1. The
 * DataLoader methods reach the indicator with flag 1 themselves as well, so on those paths it is
 * called with 1 twice.
 */
package com.dalbenex.eyecareplus.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.test.astigmatism.DataHolderAstigmatism;
import com.dalbenex.eyecareplus.test.centralvision.DataHolderCentralVision;
import com.dalbenex.eyecareplus.test.glasseschecker.DataHolderDuochrome;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class AsyncQuestionsLoader extends AsyncTask<String, String, String>
{
    private Context context;
    /**
     * Defaults to 0, which matches no case, so a task built with 0 or any unknown id only calls
     * the indicator before and after.
     */
    private int testType = 0;

    /**
     * The context is kept for resource strings, assets and the indicator, so it must stay usable
     * until onPostExecute runs.
     */
    public AsyncQuestionsLoader(Context c, int type)
    {
        this.context = c;
        this.testType = type;
    }

    @Override

    protected void onPreExecute()
    {
        super.onPreExecute();
        Utilities.showOrHideActivityIndicator(context, 0, context.getResources().getString(R.string.loading));
    }


    @Override
    protected String doInBackground(String... params)
    {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        // Values match the test ids in Constants (not usable as case labels since they are not final)
        switch (testType)
        {
            case 2:
            {
                loadAstigmatismQuestions();
                break;
            }
            case 1:
            {
                loadVisualAcuityQuestions();
                break;
            }
            case 3:
            {
                loadContrastSensitivityQuestions();
                break;
            }
            case 4:
            {
                loadCentralVisionQuestions();
                break;
            }
            case 5:
            {
                loadRedDesaturationQuestions();
                break;
            }
            case 6:
            {
                loadColorBlindnessQuestions();
                break;
            }
            case 7:
            {
                loadDuochromeQuestions();
                break;
            }
        }
        // The result is always null and onPostExecute ignores it; the loaded data travels only
        // through the holder singletons.
        return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * A JSONException is printed and swallowed, so on failure the holder keeps whatever it held
     * before and the task still finishes normally.
     */
    private void loadVisualAcuityQuestions()
    {
        try
        {
            DataLoader.loadQuestionsVisualAcuity(context);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fixed order 0, 1, 2, 3 with no shuffling, unlike the central vision order below.
     */
    private void loadAstigmatismQuestions()
    {
        ArrayList<Integer> arr = new ArrayList<Integer>();
        for(int i = 0; i < 4; i++)
        {
            arr.add(i);
        }
        DataHolderAstigmatism.getInstance().setQuestions(arr);
    }

    private void loadContrastSensitivityQuestions()
    {
        try
        {
            DataLoader.loadQuestionsContrast(context);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds four indices that alternate between the groups {0,1} and {2,3,4}. Positions 0 and 2
     * come from the first group and positions 1 and 3 from the second. Each group is reshuffled
     * before its second draw, so repeats are possible, e.g. [1, 3, 1, 2]. The logic is the same as
     * DataLoader.loadCentralData.
     */
    private void loadCentralVisionQuestions()
    {
        ArrayList<Integer> array1 = new ArrayList<Integer>();
        array1.add(0);
        array1.add(1);
        Collections.shuffle(array1);

        ArrayList<Integer> array2 = new ArrayList<Integer>();
        array2.add(2);
        array2.add(3);
        array2.add(4);
        Collections.shuffle(array2);

        ArrayList<Integer> mArr = new ArrayList<Integer>();
        mArr.add(array1.get(0));
        mArr.add(array2.get(0));
        Collections.shuffle(array1);
        Collections.shuffle(array2);
        mArr.add(array1.get(0));
        mArr.add(array2.get(0));

        DataHolderCentralVision.getInstance().setQuestions(mArr);
    }


    /**
     * Test type 5 has nothing to prepare, so for it the task only calls the indicator before and
     * after.
     */
    private void loadRedDesaturationQuestions()
    {
    }

    private void loadColorBlindnessQuestions()
    {
        try
        {
            DataLoader.loadQuestionsColorBlindness(context);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void loadDuochromeQuestions()
    {
        try
        {
            DataLoader.loadQuestionsDuochrome(context);
            // Shuffles the list returned by getQuestions; loadQuestionsDuochrome itself keeps the
            // order of the JSON file.
            Collections.shuffle(DataHolderDuochrome.getInstance().getQuestions());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
