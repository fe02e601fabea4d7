// Stand-in for the ad player's logger.
package com.kpadplayer.general.utils

import android.util.Log

object KPLogger {
    fun e(message: String) {
        Log.e("KPLogger", message)
    }
}
