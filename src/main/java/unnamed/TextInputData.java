/*
 * Parcelable pair of strings, an input and its hint, both checked non-null at construction; the
 * input can be reassigned, the hint cannot.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextInputData implements Parcelable {
    public static final Parcelable.Creator<TextInputData> CREATOR = new IndexedParcelCreator(24);
    public String input;
    public final String inputHint;

    public TextInputData(String input, String inputHint) {
        NullChecks.checkParameterNotNull(input, "input");
        NullChecks.checkParameterNotNull(inputHint, "inputHint");
        this.input = input;
        this.inputHint = inputHint;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        NullChecks.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.input);
        parcel.writeString(this.inputHint);
    }
}
