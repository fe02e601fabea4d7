// Stand-in for the Dorlebex SDK's bidding: a bid names its instance and ad type, and loads one ad.
package net.dorlebex.rtb

import android.app.Activity
import com.kpadplayer.sdk.KPError
import com.kpadplayer.sdk.ads.AdType
import com.kpadplayer.sdk.rtb.KPBidRequestCallback
import java.util.UUID
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexError
import org.json.JSONObject

class DorlebexBid(val id: String, val rtbResponse: String) {
    private var used = false

    fun processLoadFromBid() =
        if (used) Result.failure(KPError(5, "The bid $id was already used")) else Result.success(Unit).also { used = true }
}

interface DorlebexBidCallback {
    fun onBidReceived(bid: DorlebexBid)
    fun onBidFailed(error: DorlebexError)
}

object DorlebexBidLoader {
    fun getInstance() = this

    fun requestBid(activity: Activity, instanceId: String, adType: AdType, callback: KPBidRequestCallback) {
        val error = Dorlebex.notInitializedError()
        if (error != null) return callback.onBidFailed(KPError(error.code, error.message))
        val rtbResponse = JSONObject().put("instanceId", instanceId).put("adType", adType.name).toString()
        callback.onBidReceived(DorlebexBid(UUID.randomUUID().toString(), rtbResponse))
    }
}
