package com.dalbenex.eyecareplus.test;

import android.content.Context;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.test.colorblindness.ColorBlindnessState;
import com.dalbenex.eyecareplus.test.colorblindness.PlateQuestion;
import com.dalbenex.eyecareplus.test.colorblindness.QuestionColorBlindness;
import com.dalbenex.eyecareplus.test.colorblindness.DataHolderColorBlindness;
import com.dalbenex.eyecareplus.test.contrast.ContrastSensitivityState;
import com.dalbenex.eyecareplus.test.glasseschecker.DataHolderDuochrome;
import com.dalbenex.eyecareplus.test.glasseschecker.DuochromeState;
import com.dalbenex.eyecareplus.test.visualacuity.VisualAcuityState;
import com.dalbenex.eyecareplus.utils.DataLoader;
import com.dalbenex.eyecareplus.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;

/**
 * Fills the state of the eye tests: the symbols of a chart, the colour plates and the duochrome
 * plates. The plates come from the JSON assets that DataLoader reads.
 */
public class ConfigLoader {

    /**
     * A chart holds at least this many symbols: one for each step of the longest ladder (the 16
     * contrast levels).
     */
    public static final int CHART_SIZE = 16;

    /**
     * The symbols of the chart type (an ImageType name, any case), shuffled and repeated up to
     * CHART_SIZE. An unknown type gives an empty chart.
     */
    public static ArrayList<Optotype> loadItems(Context context, String objectType) throws JSONException {
        String type = objectType.toLowerCase(Locale.ROOT);
        ArrayList<Optotype> items = new ArrayList<>();
        int arrayId = valuesOf(type);
        String[] values = arrayId == 0 ? new String[0] : context.getResources().getStringArray(arrayId);
        while (values.length > 0 && items.size() < CHART_SIZE) {
            ArrayList<Optotype> round = new ArrayList<>();
            for (String value : values) {
                round.add(new Optotype(type, value));
            }
            Collections.shuffle(round);
            items.addAll(round);
        }
        return items;
    }

    /**
     * The answer choices of a chart type: its string array, or 0 for an unknown type.
     */
    public static int valuesOf(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "letter":
                return R.array.letters_array;
            case "number":
                return R.array.numbers_array;
            case "landolt":
                return R.array.landolt_array;
            case "e_chart":
                return R.array.echart_array;
            case "lea":
                return R.array.lea_array;
            default:
                return 0;
        }
    }

    public ArrayList<Optotype> load(Context context, String objectType) throws JSONException {
        return loadItems(context, objectType);
    }

    public static void loadVisualAcuityData(Context context) throws JSONException {
        VisualAcuityState state = VisualAcuityState.getInstance();
        state.letterChart = loadItems(context, "LETTER");
        state.numberChart = loadItems(context, "NUMBER");
        state.landoltChart = loadItems(context, "LANDOLT");
        state.eChart = loadItems(context, "E_CHART");
        state.leaChart = loadItems(context, "LEA");
        Utilities.showOrHideActivityIndicator(context, 1, context.getString(R.string.loading));
    }

    public static void loadContrastData(Context context) throws JSONException {
        ContrastSensitivityState state = ContrastSensitivityState.getInstance();
        state.letterChart = loadItems(context, "LETTER");
        state.numberChart = loadItems(context, "NUMBER");
        state.landoltChart = loadItems(context, "LANDOLT");
        state.eChart = loadItems(context, "E_CHART");
        state.leaChart = loadItems(context, "LEA");
        Utilities.showOrHideActivityIndicator(context, 1, context.getString(R.string.loading));
    }

    /**
     * Colour-blindness plates, in the shuffled order DataLoader gives; a new run starts at the
     * first plate.
     */
    public static void loadConfig(Context context) throws JSONException {
        DataLoader.loadQuestionsColorBlindness(context);
        ColorBlindnessState.getInstance().reset();
        ColorBlindnessState state = ColorBlindnessState.getInstance();
        for (QuestionColorBlindness q : DataHolderColorBlindness.getInstance().getQuestions()) {
            state.questions.add(new PlateQuestion(q.getIMAGE(), q.getOPTIONS(), q.getTYPE(), q.getANSWER()));
        }
    }

    /**
     * Duochrome plates, in file order.
     */
    public static void load(Context context) throws JSONException {
        DataLoader.loadQuestionsDuochrome(context);
        DuochromeState.getInstance().questions = DataHolderDuochrome.getInstance().getQuestions();
    }
}
