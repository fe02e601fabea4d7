// Stand-in for the ad player's error and its API manager.
package com.kpadplayer.sdk

import org.json.JSONObject

class KPError(val code: Int, override val message: String) : Exception(message)

class KPApiManager {
    fun getSignalData(type: String): String = JSONObject().put("adType", type).toString()
}
