// Stand-in for the mediation SDK's handler helper.
package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper

object CASHandler {
    /** Posts the block to the main looper. */
    fun main(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
