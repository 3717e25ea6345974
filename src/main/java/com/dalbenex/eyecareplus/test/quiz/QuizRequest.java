package com.dalbenex.eyecareplus.test.quiz;

import android.content.Context;
import android.os.AsyncTask;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.BasicQuiz;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.utils.Utilities;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import contentserver.ContentServer;

/**
 * Downloads a quiz for the hint screen and parses it: the general quizzes (27, 31, 33) into
 * GeneralQuiz questions, the scored ones (28, 29, 34) into AccommodationQuiz questions. The quiz
 * screen takes the same questions as a BasicQuiz; DataService keeps the quiz for its result.
 */
public class QuizRequest {

    public final Context context;
    public final int testType;
    private ArrayList<?> quizData;
    private String response;

    public QuizRequest(Context context, int testType) {
        this.context = context;
        this.testType = testType;
    }

    public ArrayList<?> getQuizData() {
        return quizData;
    }

    public BasicQuiz getQuiz() {
        return response == null ? null : new Gson().fromJson(response, BasicQuiz.class);
    }

    public class GetQuizJson extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            StringBuilder body = new StringBuilder();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address(urls[0])).openConnection();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return body.toString();
        }

        /**
         * The quiz file's address from the settings: on the content server stand-in when
         * quiz_server_stand_in is set (this machine), else as the hint screen names it on
         * quiz_server_url.
         */
        private String address(String url) {
            return context.getResources().getBoolean(R.bool.quiz_server_stand_in)
                    ? url.replace(context.getString(R.string.quiz_server_url), ContentServer.start()) : url;
        }

        @Override
        protected void onPostExecute(String response) {
            QuizRequest.this.response = response;
            if (response != null) {
                DataService.getInstance().keepQuiz(testType, response);
                if (testType == 28 || testType == 29 || testType == 34) {
                    quizData = new QuizAccommodationParser().parseQuestions(response, testType);
                } else {
                    quizData = new QuizParser().parseQuestions(response);
                }
            }
            Utilities.showOrHideActivityIndicator(context, 1, context.getString(R.string.loading));
        }
    }
}
