// Stand-in for the play services location service's proxy over its binder.
package com.google.android.gms.internal.location

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

class r(private val remote:IBinder) : IInterface {
    override fun asBinder():IBinder = remote

    /** A parcel that starts with the service's interface token. */
    fun obtainParcel():Parcel = Parcel.obtain().apply { writeInterfaceToken(DESCRIPTOR) }

    /** Sends the parcel to the service without waiting for a reply, then recycles it. */
    fun transact(parcel:Parcel, code:Int) {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        val DESCRIPTOR:String = r::class.java.name
    }
}
