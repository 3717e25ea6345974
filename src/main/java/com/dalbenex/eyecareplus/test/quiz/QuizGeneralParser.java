/*
 * Parses a general quiz JSON document into GeneralQuiz items and score-band results, storing both
 * in static lists that are replaced on every call. Each question supplies question, answer, type
 * and options. The result object is read through keys "0", "10", "20" and so on, and each entry's
 * score, label and desc are added to one shared map keyed by that number. On a JSONException the
 * trace is printed and the questions parsed so far are returned.
 */
package com.dalbenex.eyecareplus.test.quiz;

import com.dalbenex.eyecareplus.test.quiz.general.GeneralQuiz;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizGeneralParser {
	static String KEY_GQ_QUESTIONS = "questions";
	static String KEY_GQ_RESULT ="result";
	static String  KEY_GQ_QUESTION="question";
	static String  KEY_GQ_ANSWER="answer";
	static String KEY_GQ_TYPE="type";
	static String KEY_GQ_OPTIONS="options";
	static String KEY_GQ_SCORE="score";
	static String KEY_GQ_LABEL="label";
	static String KEY_GQ_DESC="desc";
	static ArrayList<GeneralQuiz> generalQuizAllData =null;
	public static ArrayList<QuizResult> quizResults = null;
	private ArrayList<String> options;
	
	public ArrayList<GeneralQuiz> parseQuestions(String response) {
		generalQuizAllData = new ArrayList<GeneralQuiz>();
		quizResults = new ArrayList<QuizResult>();
		// One map collects every result entry; the same instance is passed to each QuizResult as
		// it grows.
		HashMap<Integer, HashMap<String, String>> quizResultHM  = new  HashMap<Integer, HashMap<String, String>>();
		try {
			JSONObject content = new JSONObject(response);
			if (content.length() != 0) {
				int j = 0;
				JSONArray questionsArray = content.getJSONArray(KEY_GQ_QUESTIONS);
				// The result here is a JSON object keyed by score, unlike the array the
				// accommodation parser reads.
				JSONObject resultObject = content.getJSONObject(KEY_GQ_RESULT); 
				for (j = 0; j < questionsArray.length(); j++) {
				
					// Rebuilt for every question so each GeneralQuiz gets its own list of options.
					options = new ArrayList<String>();
					GeneralQuiz gq = new GeneralQuiz(); 
					JSONObject qObj = (JSONObject)questionsArray.get(j);
					String question = qObj.getString(KEY_GQ_QUESTION);
					String answer = qObj.getString(KEY_GQ_ANSWER);
					String type = qObj.getString(KEY_GQ_TYPE);
					JSONArray optionsArray = qObj.getJSONArray(KEY_GQ_OPTIONS);
					for (int t = 0; t < optionsArray.length(); t++) {
						options.add(optionsArray.get(t).toString());
					}
					gq.setAnswer(answer);
					gq.setOptions(options);
					gq.setType(type);
					gq.setQuestion(question);
					generalQuizAllData.add(gq);
					
				}
				// Assumes keys run in steps of 10 from 0: an object with 11 entries is read as "0"
				// to "100", and a missing key throws and ends parsing.
				for (j = 0; j < resultObject.length(); j++) {
					QuizResult gr = new QuizResult();
					// result entries are keyed by score in steps of 10
					int scoreValue =j*10;
					JSONObject qObj = (JSONObject) resultObject.get(String.valueOf(scoreValue));
					HashMap<String, String> quizResultText  = new  HashMap<String, String>();
					int  score = qObj.getInt(KEY_GQ_SCORE);
					String label = qObj.getString(KEY_GQ_LABEL);
					String desc = qObj.getString(KEY_GQ_DESC);
					// The score is stored as a string because the map holds only strings.
					quizResultText.put(KEY_GQ_SCORE,score+"");
					quizResultText.put(KEY_GQ_LABEL, label);
					quizResultText.put(KEY_GQ_DESC, desc);
					quizResultHM.put(scoreValue,quizResultText);
					gr.setQuizResults(quizResultHM);
				
					quizResults.add(gr);
				}
				
			}
		} catch (JSONException e) {
			// The lists keep whatever was added before the failure.
			e.printStackTrace();
		}
		return generalQuizAllData;
	}
}
