// Stand-in for the play services callback binder: completes the source with the value the service
// sends it.
package com.google.android.gms.internal.location

import android.os.Binder
import android.os.Parcel
import tasks.CompletionSource

class d_2(kind:Int, private val source:CompletionSource) : Binder() {
    override fun onTransact(code:Int, data:Parcel, reply:Parcel?, flags:Int):Boolean {
        source.complete(data.readValue(javaClass.classLoader))
        return true
    }
}
