package com.dalbenex.eyecareplus.guide.askdoctor;

import android.widget.Filter;

import com.dalbenex.eyecareplus.apiservice.Advice;
import com.dalbenex.eyecareplus.guide.FaqAdapter;

import java.util.List;

/**
 * The doctor's answers, shown and searched as the FAQ rows are: question over answer.
 */
public class AdviceAdapter extends FaqAdapter {

    public final Filter adviceFilter = faqFilter;

    public AdviceAdapter(QAActivity activity, List<Advice> advices) {
        super(activity, advices);
    }
}
