// Stand-in for the mediation SDK's handler helper: main { } posts the block to the main looper.
package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper

object CASHandler {
    fun main(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
