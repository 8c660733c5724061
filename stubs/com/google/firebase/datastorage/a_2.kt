// Stand-in for the firebase storage type that the caller hands in to take a handler.
package com.google.firebase.datastorage

import androidx.datastore.core.c_2

fun interface a_2 {
    fun c(handler:c_2):Any?
}
