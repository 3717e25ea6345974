/*
 * Fills the per-test question holders, either from JSON asset files or from generated index
 * orders, and then calls the activity indicator with flag 1. The JSON loaders share one pipeline:
 * read the asset into a string, take its top-level "questions" array, build one question object
 * per element inside its own try, and hand the finished lists to the holder singleton only after
 * the loop. Answer options are shuffled so the right answer's position varies. The contrast and
 * visual acuity loaders both read questions.json and split the questions into five lists by type.
 */
package com.dalbenex.eyecareplus.utils;

import android.content.Context;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.test.astigmatism.DataHolderAstigmatism;
import com.dalbenex.eyecareplus.test.centralvision.DataHolderCentralVision;
import com.dalbenex.eyecareplus.test.colorblindness.DataHolderColorBlindness;
import com.dalbenex.eyecareplus.test.colorblindness.QuestionColorBlindness;
import com.dalbenex.eyecareplus.test.contrast.DataHolderContrast;
import com.dalbenex.eyecareplus.test.contrast.QuestionContrast;
import com.dalbenex.eyecareplus.test.glasseschecker.DataHolderDuochrome;
import com.dalbenex.eyecareplus.test.glasseschecker.QuestionDuochrome;
import com.dalbenex.eyecareplus.test.visualacuity.DataHolder;
import com.dalbenex.eyecareplus.test.visualacuity.Question;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader
{
    /**
     * Yields four indices alternating between the groups {0,1} and {2,3,4}, for example [0, 4, 1,
     * 2].
     */
    public static void loadCentralData(Context context)
    {
        ArrayList<Integer> firstGroup = new ArrayList<Integer>();
        firstGroup.add(0);
        firstGroup.add(1);
        Collections.shuffle(firstGroup);

        ArrayList<Integer> secondGroup = new ArrayList<Integer>();
        secondGroup.add(2);
        secondGroup.add(3);
        secondGroup.add(4);
        Collections.shuffle(secondGroup);

        ArrayList<Integer> questionOrder = new ArrayList<Integer>();
        questionOrder.add(firstGroup.get(0));
        questionOrder.add(secondGroup.get(0));
        // Reshuffling before the second draws makes each draw independent, so the same index can
        // appear twice, e.g. [0, 4, 0, 2].
        Collections.shuffle(firstGroup);
        Collections.shuffle(secondGroup);
        questionOrder.add(firstGroup.get(0));
        questionOrder.add(secondGroup.get(0));

        DataHolderCentralVision.getInstance().setQuestions(questionOrder);

        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * Stores the fixed order 0, 1, 2, 3 and then calls the indicator.
     */
    public static void laodAsigmatismData(Context context)
    {
        ArrayList<Integer> questionOrder = new ArrayList<Integer>();
        for(int i = 0; i < 4; i++)
        {
            questionOrder.add(i);
        }
        DataHolderAstigmatism.getInstance().setQuestions(questionOrder);
        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * Loads questions_color_blindness.json into QuestionColorBlindness objects with shuffled
     * options and an optional image, then stores them in random order.
     */
    public static void loadQuestionsColorBlindness(Context context) throws JSONException
    {
        ArrayList<QuestionColorBlindness> questions = new ArrayList<QuestionColorBlindness>();
        // If the asset cannot be read, the IOException is printed and json stays null, so the
        // parse below fails and is printed too.
        String json = null;

        JSONArray jArray = null;

        try
        {
            InputStream is = context.getAssets().open("questions_color_blindness.json");
            // The reader uses an 8-character buffer and rejoins lines with "\n", so the string
            // ends with a newline whatever line endings the file had.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"), 8);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line + "\n");
            }

            is.close();
            json = builder.toString();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONObject jObj = new JSONObject(json);
            // The file must be a JSON object whose "questions" key holds an array.
            jArray = jObj.getJSONArray("questions");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        for (int i = 0; i < jArray.length(); i++)
        {
            QuestionColorBlindness question = new QuestionColorBlindness();
            // This get sits outside the per-question try, so a JSONException here leaves through
            // the declared throws and aborts the whole load before the holder is set. The cast
            // requires every element to be an object.
            JSONObject questionJson = (JSONObject) jArray.get(i);
            // Any missing key, bad number or missing resource inside this block drops only this
            // question; the loop carries on with the next element.
            try
            {
                // Going through toString lets the id be a JSON number or a numeric string such as
                // "12"; a value like "12.5" throws and the question is dropped.
                question.setID(Integer.valueOf(questionJson.get("id").toString()));
                question.setQUESTION(questionJson.get("question").toString());
                question.setANSWER(questionJson.get("answer").toString());
                question.setTYPE(questionJson.get("type").toString());

                ArrayList<String> options = new ArrayList<String>();
                JSONArray optsArray = questionJson.getJSONArray("options");
                for (int j = 0; j < optsArray.length(); j++)
                {
                    options.add(optsArray.get(j).toString());
                }

                // The answer is stored as text, so shuffling the options changes where it appears
                // without changing how it is matched.
                Collections.shuffle(options);
                question.setOPTIONS(options);
                String uri = questionJson.get("image").toString();
                // A JSON null value prints as "null" through toString, so both JSON null and the
                // literal string "null" mean no image.
                if (!uri.equals("null"))
                {
                    // With a null type argument the name must include the resource type, e.g.
                    // "drawable/name". An unknown name gives 0, and getDrawable(0) throws, so here
                    // the whole question is dropped.
                    int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
                    question.setIMAGE(context.getResources().getDrawable(imageResource));
                }

                questions.add(question);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The question order is randomized as well as each question's option order.
        Collections.shuffle(questions);
        DataHolderColorBlindness.getInstance().setQuestions(questions);
        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * Loads data_duochrome.json into QuestionDuochrome objects in file order; no shuffling happens
     * here.
     */
    public static void loadQuestionsDuochrome(Context context) throws JSONException
    {
        ArrayList<QuestionDuochrome> questions = new ArrayList<QuestionDuochrome>();
        String json = null;

        JSONArray jArray = null;

        try
        {
            InputStream is = context.getAssets().open("data_duochrome.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"), 8);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line + "\n");
            }

            is.close();
            json = builder.toString();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONObject jObj = new JSONObject(json);
            jArray = jObj.getJSONArray("questions");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        for (int i = 0; i < jArray.length(); i++)
        {
            QuestionDuochrome question = new QuestionDuochrome();
            JSONObject questionJson = (JSONObject) jArray.get(i);
            try
            {
                question.setSymbol(questionJson.get("symbol").toString());

                ArrayList<String> answers = new ArrayList<String>();
                JSONArray ansArray = questionJson.getJSONArray("answers");
                for (int j = 0; j < ansArray.length(); j++)
                {
                    // Answer keys are matched case-insensitively and replaced by localized
                    // strings. Any unknown key becomes the red desaturation "none of the above"
                    // string, so the answers list always has as many entries as the JSON array.
                    if(ansArray.get(j).toString().equalsIgnoreCase("answer.red.clear"))
                    {
                        answers.add(context.getResources().getString(R.string.test_duochrome_answer_clear_red));
                    }
                    else if(ansArray.get(j).toString().equalsIgnoreCase("answer.red.blurry"))
                    {
                        answers.add(context.getResources().getString(R.string.test_duochrome_answer_blurry_red));
                    }
                    else if(ansArray.get(j).toString().equalsIgnoreCase("answer.green.clear"))
                    {
                        answers.add(context.getResources().getString(R.string.test_duochrome_answer_clear_green));
                    }
                    else if(ansArray.get(j).toString().equalsIgnoreCase("answer.green.blurry"))
                    {
                        answers.add(context.getResources().getString(R.string.test_duochrome_answer_blurry_green));
                    }
                    else if(ansArray.get(j).toString().equalsIgnoreCase("answer.yellow.clear"))
                    {
                        answers.add(context.getResources().getString(R.string.test_duochrome_answer_clear_yellow));
                    }
                    else if(ansArray.get(j).toString().equalsIgnoreCase("answer.yellow.blurry"))
                    {
                        answers.add(context.getResources().getString(R.string.test_duochrome_answer_blurry_yellow));
                    }
                    else
                    {
                        answers.add(context.getResources().getString(R.string.tests_red_desaturation_answer_non_of_above));
                    }
                }
                question.setAnswers(answers);

                ArrayList<String> colors = new ArrayList<String>();
                JSONArray colArray = questionJson.getJSONArray("colors");
                for (int k = 0; k < colArray.length(); k++)
                {
                    colors.add(colArray.get(k).toString());
                }
                // Colors are kept as the raw strings from the file, in file order.
                question.setColors(colors);


                questions.add(question);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // All questions are replaced at once; an element that failed is simply missing from the
        // list.
        DataHolderDuochrome.getInstance().setQuestions(questions);
        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * Reads questions.json and builds QuestionContrast objects, sorted into five lists by their
     * type field.
     */
    public static void loadQuestionsContrast(Context context) throws JSONException
    {
        ArrayList<QuestionContrast> Letters = new ArrayList<QuestionContrast>();
        ArrayList<QuestionContrast> Numbers = new ArrayList<QuestionContrast>();
        ArrayList<QuestionContrast> Landolts = new ArrayList<QuestionContrast>();
        ArrayList<QuestionContrast> Lea = new ArrayList<QuestionContrast>();
        ArrayList<QuestionContrast> Echart = new ArrayList<QuestionContrast>();

        String json = null;

        JSONArray jArray = null;

        try
        {
            InputStream is = context.getAssets().open("questions.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"), 8);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line + "\n");
            }

            is.close();
            json = builder.toString();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONObject jObj = new JSONObject(json);
            jArray = jObj.getJSONArray("questions");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        for (int i = 0; i < jArray.length(); i++)
        {
            QuestionContrast question = new QuestionContrast();
            JSONObject questionJson = (JSONObject) jArray.get(i);
            try
            {
                question.setTYPE(questionJson.get("type").toString());
                question.setSIZE(Float.valueOf(questionJson.get("size").toString()));
                // getDouble also accepts a numeric string; a missing or non-numeric value throws
                // and drops the question.
                question.setVISION(Double.valueOf(questionJson.getDouble("vision")));

                ArrayList<String> options = new ArrayList<String>();
                // Each known type shuffles its whole resource array, makes the first element the
                // answer and offers the first four. Example: [A,B,C,D,E] shuffled to [C,A,E,B,D]
                // gives answer C and options C, A, E, B. An array with fewer than four entries
                // throws, and the question is dropped.
                if (question.getTYPE().equalsIgnoreCase("letter"))
                {
                    String[] letters = context.getResources().getStringArray(R.array.letters_array);
                    shuffleArray(letters);

                    question.setANSWER(letters[0]);
                    options.add(letters[0]);
                    options.add(letters[1]);
                    options.add(letters[2]);
                    options.add(letters[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("number"))
                {
                    String[] numbers = context.getResources().getStringArray(R.array.numbers_array);
                    shuffleArray(numbers);

                    question.setANSWER(numbers[0]);
                    options.add(numbers[0]);
                    options.add(numbers[1]);
                    options.add(numbers[2]);
                    options.add(numbers[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("lea"))
                {
                    String[] leas = context.getResources().getStringArray(R.array.lea_array);
                    shuffleArray(leas);

                    question.setANSWER(leas[0]);
                    options.add(leas[0]);
                    options.add(leas[1]);
                    options.add(leas[2]);
                    options.add(leas[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("landolt"))
                {
                    String[] landolts = context.getResources().getStringArray(R.array.landolt_array);
                    shuffleArray(landolts);

                    question.setANSWER(landolts[0]);
                    options.add(landolts[0]);
                    options.add(landolts[1]);
                    options.add(landolts[2]);
                    options.add(landolts[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("echart"))
                {
                    String[] etypes = context.getResources().getStringArray(R.array.echart_array);
                    shuffleArray(etypes);

                    question.setANSWER(etypes[0]);
                    options.add(etypes[0]);
                    options.add(etypes[1]);
                    options.add(etypes[2]);
                    options.add(etypes[3]);
                }

                // Without this shuffle the answer would always be the first option.
                Collections.shuffle(options);
                question.setOPTIONS(options);
                // Unlike the visual acuity loader, a missing image resource here drops the whole
                // question.
                String uri = questionJson.get("image").toString();
                if (!uri.equals("null"))
                {
                    int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
                    question.setIMAGE(context.getResources().getDrawable(imageResource));
                }

                // A question whose type matches none of the five names is built with no answer and
                // no options, then discarded here.
                if (question.getTYPE().equalsIgnoreCase("letter"))
                {
                    Letters.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("number"))
                {
                    Numbers.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("landolt"))
                {
                    Landolts.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("lea"))
                {
                    Lea.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("echart"))
                {
                    Echart.add(question);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Each call replaces all five lists, including empty ones, so no earlier questions remain
        // in the holder.
        DataHolderContrast.getInstance().setLetters(Letters);
        DataHolderContrast.getInstance().setNumbers(Numbers);
        DataHolderContrast.getInstance().setLandolts(Landolts);
        DataHolderContrast.getInstance().setLeas(Lea);
        DataHolderContrast.getInstance().setEcharts(Echart);

        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * Same pipeline as loadQuestionsContrast over the same questions.json, but it builds Question
     * objects and stores them in DataHolder.
     */
    public static void loadQuestionsVisualAcuity(Context context) throws JSONException
    {
        ArrayList<Question> Letters = new ArrayList<Question>();
        ArrayList<Question> Numbers = new ArrayList<Question>();
        ArrayList<Question> Landolts = new ArrayList<Question>();
        ArrayList<Question> Lea = new ArrayList<Question>();
        ArrayList<Question> Echarts = new ArrayList<Question>();

        String json = null;

        JSONArray jArray = null;

        try
        {
            InputStream is = context.getAssets().open("questions.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"), 8);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line + "\n");
            }

            is.close();
            json = builder.toString();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONObject jObj = new JSONObject(json);
            jArray = jObj.getJSONArray("questions");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        for (int i = 0; i < jArray.length(); i++)
        {
            Question question = new Question();
            JSONObject questionJson = (JSONObject) jArray.get(i);
            try
            {
                question.setTYPE(questionJson.get("type").toString());
                question.setSIZE(Float.valueOf(questionJson.get("size").toString()));
                question.setVISION(Double.valueOf(questionJson.getDouble("vision")));

                ArrayList<String> options = new ArrayList<String>();
                if (question.getTYPE().equalsIgnoreCase("letter"))
                {
                    String[] letters = context.getResources().getStringArray(R.array.letters_array);
                    shuffleArray(letters);

                    question.setANSWER(letters[0]);
                    options.add(letters[0]);
                    options.add(letters[1]);
                    options.add(letters[2]);
                    options.add(letters[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("number"))
                {
                    String[] numbers = context.getResources().getStringArray(R.array.numbers_array);
                    shuffleArray(numbers);

                    question.setANSWER(numbers[0]);
                    options.add(numbers[0]);
                    options.add(numbers[1]);
                    options.add(numbers[2]);
                    options.add(numbers[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("lea"))
                {
                    String[] leas = context.getResources().getStringArray(R.array.lea_array);
                    shuffleArray(leas);

                    question.setANSWER(leas[0]);
                    options.add(leas[0]);
                    options.add(leas[1]);
                    options.add(leas[2]);
                    options.add(leas[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("landolt"))
                {
                    String[] landolts = context.getResources().getStringArray(R.array.landolt_array);
                    shuffleArray(landolts);

                    question.setANSWER(landolts[0]);
                    options.add(landolts[0]);
                    options.add(landolts[1]);
                    options.add(landolts[2]);
                    options.add(landolts[3]);
                }
                else if (question.getTYPE().equalsIgnoreCase("echart"))
                {
                    String[] echart = context.getResources().getStringArray(R.array.echart_array);
                    shuffleArray(echart);

                    question.setANSWER(echart[0]);
                    options.add(echart[0]);
                    options.add(echart[1]);
                    options.add(echart[2]);
                    options.add(echart[3]);
                }

                // The options still hold the answer, now at a random position among the four.
                Collections.shuffle(options);

                question.setOPTIONS(options);
                String uri = questionJson.get("image").toString();
                if (!uri.equals("null"))
                {
                    // The inner try keeps the question when its image cannot be resolved; it is
                    // stored without an image instead of being dropped.
                    try
                    {
                        int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
                        question.setIMAGE(context.getResources().getDrawable(imageResource));
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                if (question.getTYPE().equalsIgnoreCase("letter"))
                {
                    Letters.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("number"))
                {
                    Numbers.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("landolt"))
                {
                    Landolts.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("lea"))
                {
                    Lea.add(question);
                }
                else if (question.getTYPE().equalsIgnoreCase("echart"))
                {
                    Echarts.add(question);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // All five lists are replaced together; a type with no valid entries ends up as an empty
        // list.
        DataHolder.getInstance().setLetters(Letters);
        DataHolder.getInstance().setNumbers(Numbers);
        DataHolder.getInstance().setLandolts(Landolts);
        DataHolder.getInstance().setLeas(Lea);
        DataHolder.getInstance().setEcharts(Echarts);

        Utilities.showOrHideActivityIndicator(context, 1, context.getResources().getString(R.string.loading));
    }

    /**
     * Fisher-Yates shuffle in place. Each step swaps position i with a random index from 0 to i.
     * For length 3: i=2 picks from 0..2, then i=1 picks from 0..1, so all six orders are equally
     * likely. Arrays of length 0 or 1 are left unchanged.
     */
    public static void shuffleArray(String[] array)
    {
        Random random = new Random();
        for (int i = array.length - 1; i > 0; i--)
        {
            int index = random.nextInt(i + 1);
            // Simple swap
            String swapped = array[index];
            array[index] = array[i];
            array[i] = swapped;
        }
    }

}
