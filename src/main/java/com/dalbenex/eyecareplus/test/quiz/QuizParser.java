/*
 * Turns a JSON quiz response into a list of GeneralQuiz objects, one per entry of the "questions"
 * array, each holding its question, answer, type and options as strings. The list sits in a static
 * field that every call replaces, so it holds the latest parse across all instances.
 */
package com.dalbenex.eyecareplus.test.quiz;

import com.dalbenex.eyecareplus.test.quiz.general.GeneralQuiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizParser {
    /**
     * JSON key names looked up in the response and in each question object.
     */
    static String KEY_GQ_QUESTIONS = "questions";
    static String KEY_GQ_RESULT = "result";
    static String KEY_GQ_QUESTION = "question";
    static String KEY_GQ_ANSWER = "answer";
    static String KEY_GQ_TYPE = "type";
    static String KEY_GQ_OPTIONS = "options";
    static String KEY_GQ_SCORE = "score";
    static String KEY_GQ_LABEL = "label";
    static String KEY_GQ_DESC = "desc";

    static ArrayList<GeneralQuiz> generalQuizAllData = null;
    private ArrayList<String> options;

    public ArrayList<GeneralQuiz> parseQuestions(String response) {
        // Replaced before parsing, so a failed parse still returns a fresh list rather than an
        // earlier result.
        generalQuizAllData = new ArrayList<GeneralQuiz>();
        try {

            JSONObject content = new JSONObject(response);
            // An empty object "{}" skips parsing and yields an empty list.
            if (content.length() != 0) {
                JSONArray questionsArray = content.getJSONArray(KEY_GQ_QUESTIONS);
                // the result array must be present, even though it is not read here
                content.getJSONArray(KEY_GQ_RESULT);
                for (int j = 0; j < questionsArray.length(); j++) {
                    ArrayList<String> options = new ArrayList<String>();
                    GeneralQuiz generalQuiz = new GeneralQuiz();
                    JSONObject jObject = (JSONObject) questionsArray.get(j);
                    String question = jObject.getString(KEY_GQ_QUESTION);
                    String answer = jObject.getString(KEY_GQ_ANSWER);
                    String type = jObject.getString(KEY_GQ_TYPE);
                    JSONArray optionArray = jObject.getJSONArray(KEY_GQ_OPTIONS);
                    for (int t = 0; t < optionArray.length(); t++) {
                        // Concatenation turns each option into text, so a number 3 becomes "3" and
                        // JSON null becomes "null".
                        options.add("" + optionArray.get(t));
                    }

                    generalQuiz.setAnswer(answer);
                    generalQuiz.setOptions(options);
                    generalQuiz.setType(type);
                    generalQuiz.setQuestion(question);
                    generalQuizAllData.add(generalQuiz);

                }

            }

        } catch (JSONException e) {
            // A missing key or wrong type stops the loop, and questions added before the failure
            // stay in the returned list.
            e.printStackTrace();
        }
        System.out.println(generalQuizAllData);
        return generalQuizAllData;
    }

}
