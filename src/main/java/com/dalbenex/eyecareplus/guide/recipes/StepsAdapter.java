/*
 * Adapts a list of step strings for a list view. Each row gets a numbered label and the step text
 * rendered from HTML with tappable links.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;

public class StepsAdapter extends BaseAdapter {
   private Context mContext;
   private ArrayList<String> steps;
   private Typeface openSansRegular;
   
   // constructor 
    public StepsAdapter(Context c,ArrayList<String> steps){
        mContext = c;
        this.steps = steps;
        // Loaded once here, so every row reuses the same Typeface instead of reading the asset
        // again for each row.
        openSansRegular = Typeface.createFromAsset(mContext.getAssets(),"OpenSans-Regular.ttf");
    }

    @Override
    public int getCount() {
    	// Equivalent to steps.size(); a null list fails here.
    	return (steps.size() != 0)?steps.size():0;
    }

    @Override
    public Object getItem(int position){
    	return null;
    }

    @Override
    public long getItemId(int position){
    	return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	LayoutInflater vi =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	// Reused rows keep their inflated layout, and only the texts and typeface are set again
    	// below.
    	if(convertView==null){
            convertView = vi.inflate(R.layout.recipes_steps_item,null);
        }
        TextView recipesStepText = (TextView)convertView.findViewById(R.id.recipesStepText);
        TextView recipesStepLabel = (TextView)convertView.findViewById(R.id.recipesStepLabel);
        // Numbering starts at 1: position 0 shows the label followed by " 1".
        recipesStepLabel.setText(mContext.getResources().getString(R.string.recipes_step_label)+" "+(position+1));
        recipesStepText.setText(Html.fromHtml(String.valueOf(steps.get(position))));
        if(openSansRegular!=null){
        	recipesStepText.setTypeface(openSansRegular);
        }
        recipesStepText.setMovementMethod(LinkMovementMethod.getInstance());
        
       return convertView;
   }
}
