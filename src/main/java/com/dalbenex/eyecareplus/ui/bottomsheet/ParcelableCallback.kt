/*
 * Lets callback interfaces count as Parcelable while writing nothing to the parcel and reporting
 * no special contents.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet

import android.os.Parcel
import android.os.Parcelable

interface ParcelableCallback : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
