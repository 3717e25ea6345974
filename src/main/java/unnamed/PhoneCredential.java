/*
 * Phone sign-in credential carrying either a session id with an SMS code, or a temporary proof
 * with a phone number. It can write these values into a Parcel. Construction requires at least one
 * complete pair. clone and copy rebuild through the same constructor, so the check runs again on
 * every copy.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PhoneCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneCredential> CREATOR = new TypedParcelCreator(23);
    public final String phoneNumber;
    public final String sessionInfo;
    public final String smsCode;
    public final String temporaryProof;
    public boolean verified;

    public PhoneCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean verified) {
        // Passes when either pair has both values non-empty; sessionInfo and smsCode set with the
        // rest null passes, but sessionInfo alone throws IllegalArgumentException.
        Preconditions.checkArgument((!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode))
                || (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber)),
                "Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.");
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.verified = verified;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Object clone() {
        // A new instance built from the current field values, including the present verified flag.
        return new PhoneCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.verified);
    }

    @Override
    public final AuthCredential copy() {
        return (PhoneCredential) clone();
    }

    @Override
    public final String getProviderId() {
        return "phone";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is opened before and finished after all fields so the object length is
        // recorded. Passing false makes null strings be omitted rather than written as null
        // entries, and readers match fields by these ids.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
        SafeParcelWriter.writeString(parcel, 2, this.smsCode, false);
        SafeParcelWriter.writeString(parcel, 4, this.temporaryProof, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.verified);
        SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
