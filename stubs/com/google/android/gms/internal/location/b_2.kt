// Stand-in for the play services parcel helper: writes a Parcelable after a presence flag.
package com.google.android.gms.internal.location

import android.os.Parcel
import android.os.Parcelable

object b_2 {
    fun b(parcel:Parcel, value:Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
