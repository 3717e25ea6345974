/*
 * Parses a questionnaire JSON document into AccommodationQuiz items plus result entries, storing
 * both in static lists that are replaced on every call. Each question supplies question, type and
 * options, while answer is read only for type 34. Each result entry becomes a map keyed by three
 * score strings that depend on the type: 9/17/27 for 28, 12/23/36 for 29, and 4/8/12 for 34. On a
 * JSONException the trace is printed and the questions parsed so far are returned.
 */
package com.dalbenex.eyecareplus.test.quiz;

import com.dalbenex.eyecareplus.test.quiz.accommodation.AccommodationQuiz;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizAccommodationParser {
	
	static String KEY_GQ_QUESTIONS = "questions";
	static String KEY_GQ_RESULT ="result";
	static String  KEY_GQ_QUESTION="question";
	static String KEY_GQ_TYPE="type";
	static String KEY_GQ_OPTIONS="options";
	static String KEY_GQ_SCORE="score";
	static String  KEY_GQ_ANSWER="answer";
	/**
	 * Replaced with a fresh list at the start of each parseQuestions call.
	 */
	static ArrayList<AccommodationQuiz> accommodationAllData =null;
	public static ArrayList<QuizResult> quizResults = null;
	/**
	 * Rebuilt for every question so each AccommodationQuiz gets its own list of options.
	 */
	private ArrayList<String> options;
	
	public ArrayList<AccommodationQuiz> parseQuestions(String response, int type) {
		// The new lists are created before parsing, so a failure leaves empty or partial lists
		// rather than those from an earlier call.
		accommodationAllData = new ArrayList<AccommodationQuiz>();
		quizResults = new ArrayList<QuizResult>();
		System.out.println("type acom "+type);
		try {
			JSONObject content = new JSONObject(response);
			// Both "questions" and "result" are required; if either is missing, getJSONArray
			// throws and no questions are returned.
			if (content.length() != 0) {
				int j = 0;
				JSONArray questionsArray = content.getJSONArray(KEY_GQ_QUESTIONS);
				JSONArray resultArray = content.getJSONArray(KEY_GQ_RESULT); 
				for (j = 0; j < questionsArray.length(); j++) {
					options = new ArrayList<String>();
					AccommodationQuiz ac = new AccommodationQuiz();
					JSONObject qObj = (JSONObject)questionsArray.get(j);
					String question = qObj.getString(KEY_GQ_QUESTION);
					String type1 = qObj.getString(KEY_GQ_TYPE);
					// Stays empty for every type except 34.
					String answer = "";
					if(type==34){
						answer = qObj.getString(KEY_GQ_ANSWER);
					}
					JSONArray optionsArray = qObj.getJSONArray(KEY_GQ_OPTIONS);
					for (int t = 0; t < optionsArray.length(); t++) {
						options.add(optionsArray.get(t).toString());
					}
					ac.setOptions(options);
					ac.setType(type1);
					ac.setQuestion(question);
					ac.setAnswer(answer);
					
					accommodationAllData.add(ac);
					
				}
				for (j = 0; j < resultArray.length(); j++) {
					QuizResult gr = new QuizResult();
					System.out.println(j);
					JSONObject qObj = (JSONObject)resultArray.get(j);
					HashMap<String, String> quizResultsHM  = new  HashMap<String, String>();
					// For any type other than 28, 29 or 34 the map stays empty but is still added
					// as a result.
					if(type==28){
						String score9 = "9";
						String score17= "17";
						String score27 = "27";
						quizResultsHM.put(score9,qObj.getString(score9));
						quizResultsHM.put(score17,qObj.getString(score17));
						quizResultsHM.put(score27,qObj.getString(score27));
					} else if (type==29){
						String score12 = "12";
						String score23= "23";
						String score36 = "36";
						quizResultsHM.put(score12,qObj.getString(score12));
						quizResultsHM.put(score23,qObj.getString(score23));
						quizResultsHM.put(score36,qObj.getString(score36));
					}else if (type==34){
						String score4 = "4";
						String score8= "8";
						String score12 = "12";
						quizResultsHM.put(score4,qObj.getString(score4));
						quizResultsHM.put(score8,qObj.getString(score8));
						quizResultsHM.put(score12,qObj.getString(score12));
					}
					
					gr.setQuizResultsSAccomadation(quizResultsHM);
					
					quizResults.add(gr);
					
				}
				
			}
		} catch (JSONException e) {
			// A missing key in any entry stops parsing at that point; the lists keep what was
			// added before it.
			e.printStackTrace();
		}
		return accommodationAllData;
	}

}
