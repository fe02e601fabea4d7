package net.dorlebex.ads.fullscreen.rewarded

import android.app.Activity

import com.kpadplayer.general.utils.KPLogger
import com.kpadplayer.sdk.KPError
import com.kpadplayer.sdk.ads.AdType
import com.kpadplayer.sdk.ads.fullscreen.KPFullScreenAd
import com.kpadplayer.sdk.rtb.KPBidRequestCallback

import net.dorlebex.omid.DorlebexOMService
import net.dorlebex.rtb.DorlebexBid
import net.dorlebex.rtb.DorlebexBidCallback
import net.dorlebex.rtb.DorlebexBidLoader
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexError

import org.json.JSONException

class DorlebexRewardedAd(activity: Activity, instanceId: String, rtbResponse: String) :
    KPFullScreenAd(
        activity,
        instanceId,
        rtbResponse,
        Dorlebex.getApiManager(),
        DorlebexOMService.instance,
        AdType.Rewarded
    ) {
    companion object {
        /**
         * Shared by both load without a bid and requestBid, so these requests use one instance ID.
         */
        private const val defaultInstanceId = "DorlebexRewardedDefaultInstanceId"

        /**
         * Retrieves the signal data for a rewarded ad if the Dorlebex SDK is initialized.
         *
         * @return The signal data as a String, or null if the Dorlebex SDK is not initialized.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getSignal(): String? {
            // Requires an initialized SDK; otherwise the error is logged and null is returned
            // instead of throwing.
            return if (Dorlebex.isInitialized()) {
                // The signal is keyed by the lowercased ad type name, so AdType.Rewarded is
                // requested as "rewarded".
                Dorlebex.getApiManager().getSignalData(AdType.Rewarded.name.lowercase())
            } else {
                KPLogger.e("Failed to get Signal. Dorlebex SDK not initialized")
                null
            }
        }

        /**
         * Loads a rewarded ad for the specified activity using the default instance ID.
         *
         * @param activity The activity context used to load the ad.
         * @param callback Callback to handle ad loading lifecycle events.
         */
        @JvmStatic
        fun load(activity: Activity, callback: DorlebexRewardedAdCallback) {
            // Loads without a bid: the fixed default instance ID is used and no RTB response is
            // passed.
            DorlebexRewardedAdLoader.getInstance().loadAd(activity, defaultInstanceId, callback = callback)
        }

        /**
         * Loads a rewarded ad from a given bid.
         *
         * @param activity The activity in which the ad will be displayed.
         * @param bid The bid object containing the ad information.
         * @param callback Callback to handle the ad loading lifecycle events.
         */
        @JvmStatic
        fun load(activity: Activity, bid: DorlebexBid, callback: DorlebexRewardedAdCallback) {
            // The bid must pass processLoadFromBid before any load starts; on failure no load
            // request is made.
            val result = bid.processLoadFromBid()
            if (result.isSuccess) {
                // The bid's id serves as the instance ID, tying this load to the bid's RTB
                // response.
                DorlebexRewardedAdLoader.getInstance()
                    .loadAd(activity, bid.id, bid.rtbResponse, callback)
            } else {
                val exception = result.exceptionOrNull()
                // Only a KPError failure reaches the callback; any other exception type, or a
                // failure with no exception, leaves the callback uncalled.
                if (exception is KPError) {
                    // Internal KPError is converted to the public DorlebexError, keeping the same
                    // code and message.
                    callback.onAdFailedToLoad(DorlebexError(exception.code, exception.message))
                }
            }
        }

        /**
         * Requests an ad bid for a rewarded ad.
         *
         * @param activity The activity context required to initiate the bid request.
         * @param callback Callback to handle the bid response or failure.
         */
        @JvmStatic
        fun requestBid(activity: Activity, callback: DorlebexBidCallback) {
            // Adapts the internal bid request callback to the public Dorlebex bid callback.
            DorlebexBidLoader.getInstance().requestBid(activity, defaultInstanceId, AdType.Rewarded, object : KPBidRequestCallback {
                override fun onBidReceived(bid: DorlebexBid) {
                    callback.onBidReceived(bid)
                }

                override fun onBidFailed(error: KPError) {
                    callback.onBidFailed(DorlebexError(error.code, error.message))
                }
            })
        }
    }
}
