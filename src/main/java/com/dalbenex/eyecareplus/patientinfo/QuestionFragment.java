/*
 * Builds one question page in code: a label, the question, and a column of tappable option rows
 * inside a ScrollView. Choices live in static state on GIFragment, not in the fragment.
 * Single-choice pages use profileValues[index]; page 3 toggles keys in selectedDiseases, and every
 * tap sets advanceAllowed. newInstance fills the fields directly and also writes them into the
 * arguments Bundle. A fragment the system recreates through its empty constructor therefore gets
 * them back in onCreate.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One page of the profile questionnaire (GIFragment): its category, its question and its
 * options. Choosing an option records it for the page and lets Next go on; the disease page (3)
 * takes several.
 */
public class QuestionFragment extends Fragment {
	private String label = "";
	private String question = "";
	/** Option key (what is stored) to the text shown. */
	private Map<String, String> options = new LinkedHashMap<>();
	/**
	 * index 3 selects the multi-choice disease page; any other index is a slot in
	 * GIFragment.profileValues.
	 */
	private int index;

	/**
	 * items is either a map of enum constant to its text (sex, nationality, disease) or the list
	 * of age groups.
	 */
	public static QuestionFragment newInstance(String label, String question, Object items, int index, GIFragment activity) {
		QuestionFragment fragment = new QuestionFragment();
		fragment.label = label;
		fragment.question = question;
		fragment.index = index;
		// Map keys must be enum constants: their name() becomes the stored key and the value's
		// text is shown. Any other key type throws a ClassCastException. An items argument that is
		// neither a Map nor a List leaves the page with no options.
		if (items instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) items).entrySet())
				fragment.options.put(((Enum<?>) entry.getKey()).name(), String.valueOf(entry.getValue()));
		} else if (items instanceof List) {
			// For a list, the same string serves as key and shown text, so the stored value is the
			// label itself.
			for (Object item : (List<?>) items)
				fragment.options.put(String.valueOf(item), String.valueOf(item));
		}
		Bundle args = new Bundle();
		args.putString("label", label);
		args.putString("question", question);
		args.putInt("index", index);
		// The keys and values go in as two lists; the LinkedHashMap yields both in the same
		// insertion order, so entry i of one list belongs with entry i of the other.
		args.putStringArrayList("optionKeys", new ArrayList<>(fragment.options.keySet()));
		args.putStringArrayList("optionValues", new ArrayList<>(fragment.options.values()));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			label = args.getString("label", "");
			question = args.getString("question", "");
			index = args.getInt("index");
			ArrayList<String> keys = args.getStringArrayList("optionKeys");
			ArrayList<String> values = args.getStringArrayList("optionValues");
			// The options are rebuilt only when both lists exist. The loop stops at the shorter
			// list, so surplus entries are dropped rather than paired out of place.
			if (keys != null && values != null) {
				options.clear();
				for (int i = 0; i < keys.size() && i < values.size(); i++)
					options.put(keys.get(i), values.get(i));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout column = new LinearLayout(requireContext());
		column.setOrientation(LinearLayout.VERTICAL);
		// These padding values, like the row padding below, are raw pixels, not dp.
		column.setPadding(32, 32, 32, 32);
		TextView labelView = new TextView(requireContext());
		labelView.setText(label);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		column.addView(labelView);
		TextView questionView = new TextView(requireContext());
		questionView.setText(question);
		questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		questionView.setTextColor(Color.BLACK);
		column.addView(questionView);
		// Final so the click listeners can capture it. The loop adds every row before any click
		// can run, so a tap always sees the full list.
		final List<TextView> rows = new ArrayList<>();
		for (Map.Entry<String, String> option : options.entrySet()) {
			final String key = option.getKey();
			TextView row = new TextView(requireContext());
			row.setText(option.getValue());
			// The tag holds the option key, which mark compares with the stored choices.
			row.setTag(key);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			row.setPadding(16, 24, 16, 24);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(key, rows);
				}
			});
			rows.add(row);
			column.addView(row);
		}
		// Marking at creation restores the highlight for choices made before the view was rebuilt.
		mark(rows);
		ScrollView scroll = new ScrollView(requireContext());
		scroll.addView(column);
		return scroll;
	}

	private void choose(String key, List<TextView> rows) {
		// remove returns false when the key was absent, and the key is then added. A second tap on
		// the same key removes it again, and advanceAllowed is still set to true.
		if (index == 3) {
			if (!GIFragment.selectedDiseases.remove(key))
				GIFragment.selectedDiseases.add(key);
		} else {
			// The slot is overwritten, so on a single-choice page the last tap wins.
			GIFragment.profileValues[index] = key;
		}
		GIFragment.advanceAllowed = true;
		mark(rows);
	}

	/** Chosen options are shown highlighted. */
	private void mark(List<TextView> rows) {
		for (TextView row : rows) {
			// The bounds check means a page whose index lies past profileValues renders with
			// nothing highlighted instead of throwing.
			boolean chosen = index == 3 ? GIFragment.selectedDiseases.contains(row.getTag())
					: index < GIFragment.profileValues.length && Objects.equals(GIFragment.profileValues[index], row.getTag());
			// Every row is repainted, so the row chosen before on a single-choice page loses its
			// highlight.
			row.setBackgroundColor(chosen ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
		}
	}
}
