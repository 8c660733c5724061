// Stand-in for the play services location client; getService gives the service's proxy.
package com.google.android.gms.internal.location

import android.os.IInterface

class h_2(private val service:IInterface) {
    fun getService():IInterface = service
}
