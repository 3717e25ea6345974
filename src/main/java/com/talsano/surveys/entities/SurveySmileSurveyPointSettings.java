/*
 * Holds the left and right captions of a smile-scale survey point, which Gson fills from the JSON
 * keys text_on_the_left and text_on_the_right; Android passes it between components through a
 * Parcel.
 */
package com.talsano.surveys.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SurveySmileSurveyPointSettings implements Serializable, Parcelable {

    @SerializedName("text_on_the_left")
    public String leftText;
    @SerializedName("text_on_the_right")
    public String rightText;

    public SurveySmileSurveyPointSettings() { }

    /**
     * Reads the two strings in the order writeToParcel writes them, left then right; changing
     * either order swaps the captions.
     */
    public SurveySmileSurveyPointSettings(Parcel in) {
        leftText = in.readString();
        rightText = in.readString();
    }

    /**
     * Android uses this to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<SurveySmileSurveyPointSettings> CREATOR = new Creator<SurveySmileSurveyPointSettings>() {
        public SurveySmileSurveyPointSettings createFromParcel(Parcel in) {
            return new SurveySmileSurveyPointSettings(in);
        }

        public SurveySmileSurveyPointSettings[] newArray(int size) {
            return new SurveySmileSurveyPointSettings[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leftText);
        dest.writeString(rightText);
    }
}
