/*
 * Turns the answers JSON array into a list of QuestionAnswer items. Answer and question are
 * required in each element, while age and gender default to "". Each call replaces the shared
 * static list and returns it.
 */
package com.dalbenex.eyecareplus.guide.askadoctor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskDoctorJsonParser {
	
	static String KEY_ANSWER="answer";
	static String KEY_QUESTION = "question";
	static String KEY_AGE="age";
	static String KEY_GENDER="gender";
	
	/**
	 * Static and shared: each call assigns a new list, so a caller keeps its own result unaffected
	 * by later calls.
	 */
	static ArrayList<QuestionAnswer> answerQuestionAllData;
	
	
   public static ArrayList<QuestionAnswer> parseAnswerQuestionData(String response){
	   
	   answerQuestionAllData = new ArrayList<QuestionAnswer>();
		try {
			JSONArray content = new JSONArray(response);
			
			if(content.length() != 0 ){
				for(int i=0; i<content.length(); i++){
					JSONObject questionJson = (JSONObject) content.get(i);
					
					QuestionAnswer qa = new QuestionAnswer();
					
					// getString throws JSONException if a key is missing, which ends the loop;
					// elements parsed before it stay in the list.
					String answer = questionJson.getString(KEY_ANSWER);
					String question = questionJson.getString(KEY_QUESTION);
					String age="";
					String gender="";
					if(questionJson.has(KEY_AGE)){
						 age = questionJson.getString(KEY_AGE);
					}
					
					if(questionJson.has(KEY_GENDER)){
						 gender = questionJson.getString(KEY_GENDER);
					}
					
					qa.setAge(age);
					qa.setGender(gender);
					qa.setAnswers(answer);
					qa.setQuestions(question);
					
					System.out.println("from parsert "+ qa.getAge()+" "+ qa.getGender() );
					answerQuestionAllData.add(qa);
				}
			} 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		// Returns an empty list when the response is not a JSON array or the array is empty.
		return answerQuestionAllData;
	}
}
