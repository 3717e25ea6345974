/*
 * Feeds a list view with question-and-answer rows and supports a text search over them. The
 * adapter keeps a full list and a filtered list, and both start as the same list passed in.
 * getView and getCount read only the filtered list. AskDoctorFilter builds a new subset from the
 * full list and swaps it in through publishResults, then calls notifyDataSetChanged. Each row
 * shows the question and answer rendered from HTML with clickable links, optional age and gender
 * labels, and a coloured marker chosen by position.
 */
package com.dalbenex.eyecareplus.guide.askadoctor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;

public class QuestionAswerAdapter extends BaseAdapter implements Filterable {

	private Context mContext;
	/**
	 * The full, unfiltered list that every search runs over, so a narrower query can widen again.
	 */
	private ArrayList<QuestionAnswer> quoestionAnswer = new ArrayList<QuestionAnswer>();
	/**
	 * The rows currently shown; each filter result replaces it as a whole.
	 */
	private ArrayList<QuestionAnswer> filteredquoestionAnswer;
	private AskDoctorFilter askDoctorFilter = new AskDoctorFilter();
	Typeface oRegular;
	Typeface oSemibold;
	private ArrayList<String> qaColorsList;
	
	private String gender;

	
	public QuestionAswerAdapter(Context context,ArrayList<QuestionAnswer> quoestionAnswer) {
		mContext = context;
		filteredquoestionAnswer = quoestionAnswer;
		this.quoestionAnswer = quoestionAnswer;
		qaColorsList = new ArrayList<String>();
		// Four colours repeated 25 times give 100 entries that cycle by row: position 5 reads
		// index 5, which is the second colour since 5 mod 4 is 1.
		for(int i = 0; i< 25 ;i++) {
			qaColorsList.add("#00b2c1");
			qaColorsList.add("#f74955");
			qaColorsList.add("#64af3d");
			qaColorsList.add("#f9bb4f");


		}
		 // getView applies these fonts only when both of them loaded.
		 oRegular = Typeface.createFromAsset(mContext.getAssets (),"OpenSans-Regular.ttf");

		 oSemibold = Typeface.createFromAsset(mContext.getAssets (),"opensans-semibold.ttf");


	}
	
	@Override
	public int getCount() {
		return filteredquoestionAnswer.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer rather than the row's QuestionAnswer.
		return position;
	}
	@Override
	public long getItemId(int position) {	
		return position;
	}
	
	private class ViewHolder 
	{
		private TextView textQuestion;
		private TextView textAnswer;
		private TextView textAge;
		private TextView textGender;
		private TextView qaColorView;

	}
	@Override
	public Filter getFilter(){
		return askDoctorFilter;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		ViewHolder mHolder;
		
		LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Views are inflated and cached only for a new row; a recycled row reuses the ViewHolder
		// from its tag, so every field below is set again on each bind.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.question_answer_item, null);
			//holding each row's views
			mHolder = new ViewHolder();
            mHolder.textQuestion = (TextView) convertView.findViewById (R.id.questionText);
            mHolder.textAnswer = (TextView) convertView.findViewById (R.id.answerText);
            mHolder.qaColorView = (TextView) convertView.findViewById(R.id.qaColorView);
            mHolder.textAge = (TextView) convertView.findViewById(R.id.age);
            mHolder.textGender = (TextView) convertView.findViewById(R.id.gender);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
			
		}
		mHolder.textAnswer.setText(Html.fromHtml(filteredquoestionAnswer.get(position).getAnswers()));
		mHolder.textAnswer.setMovementMethod(LinkMovementMethod.getInstance());
		mHolder.textQuestion.setText(Html.fromHtml(filteredquoestionAnswer.get(position).getQuestions()));
		mHolder.textQuestion.setMovementMethod(LinkMovementMethod.getInstance());
		
		// A gender of "m" maps to the male label and any other value to the female label; the
		// gender field is shared by all rows and rewritten on each bind.
		if((filteredquoestionAnswer.get(position).getGender().toString().equals("m"))){
			gender = mContext.getResources().getString(R.string.answer_male);
			mHolder.textGender.setVisibility(View.VISIBLE);
		}else{
			gender = mContext.getResources().getString(R.string.answer_female);
			mHolder.textGender.setVisibility(View.VISIBLE);
		}
		String age = filteredquoestionAnswer.get(position).getAge();
		String genderJson = filteredquoestionAnswer.get(position).getGender();
        // An empty gender hides the label and an empty age hides the age line, so a recycled row
        // does not keep them visible.
        if("".equals(genderJson)){
        	mHolder.textGender.setVisibility(View.GONE);
        }
		if(!"".equals(genderJson)) {
			mHolder.textGender.setVisibility(View.VISIBLE);
			mHolder.textGender.setText(gender);
		}
		if(!"".equals(age)){
			mHolder.textAge.setVisibility(View.VISIBLE);
		}
		if("".equals(age)){
			mHolder.textAge.setVisibility(View.GONE);
		}
		mHolder.textGender.setText(gender);
		// The age line is the answer_age text followed directly by the raw age value.
		mHolder.textAge.setText(mContext.getResources().getString(R.string.answer_age)+filteredquoestionAnswer.get(position).getAge());
		// Sizes are in scaled pixels, with the question largest, then the answer, then the age and
		// gender labels.
		mHolder.textAnswer.setTextSize(18);
		mHolder.textQuestion.setTextSize(20);
		mHolder.textAge.setTextSize(16);
		mHolder.textGender.setTextSize(16);
		if(oRegular != null && oSemibold != null){
			mHolder.textAnswer.setTypeface(oRegular);
			mHolder.textQuestion.setTypeface(oSemibold);
			mHolder.textAge.setTypeface(oSemibold);
			mHolder.textGender.setTypeface(oSemibold);
		}
		// Only the first 100 positions get a colour set here.
		if(position < qaColorsList.size()) {
            mHolder.qaColorView.setBackgroundColor(Color.parseColor(qaColorsList.get(position)));
        }
		return convertView;
	}

	private class AskDoctorFilter extends Filter {
	    @Override
	    protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring search: a query of "Dry" becomes "dry" and keeps any item
            // whose question or answer contains it, and an empty query keeps every item. The
            // else-if adds each item at most once even when both fields match.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            ArrayList<QuestionAnswer> list = quoestionAnswer;
            ArrayList<QuestionAnswer> resultList = new ArrayList<QuestionAnswer>();

            for(int i=0; i< list.size();i++){

                String filterableString = list.get(i).getQuestions().toLowerCase();

                if (filterableString.contains(filterString)) {
                    resultList.add(list.get(i));
                }else if(list.get(i).getAnswers().toLowerCase().contains(filterString)) {
                    resultList.add(list.get(i));
                }
            }

            results.values = resultList;
            results.count = resultList.size();

	        return results;
	    }

	    /**
	     * Runs on the UI thread after filtering has finished on a worker thread, so the list swap
	     * and refresh happen where the list view is drawn.
	     */
	    @Override
	    protected void publishResults(CharSequence constraint, FilterResults results) {

            filteredquoestionAnswer = (ArrayList<QuestionAnswer>) results.values;
            notifyDataSetChanged();
	    }

	}
}
