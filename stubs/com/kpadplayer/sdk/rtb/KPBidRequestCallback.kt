// Stand-in for the ad player's bid request callback.
package com.kpadplayer.sdk.rtb

import com.kpadplayer.sdk.KPError
import net.dorlebex.rtb.DorlebexBid

interface KPBidRequestCallback {
    fun onBidReceived(bid: DorlebexBid)
    fun onBidFailed(error: KPError)
}
