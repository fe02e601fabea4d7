// Stand-in for the Dorlebex SDK's rewarded ad loader and callback.
package net.dorlebex.ads.fullscreen.rewarded

import android.app.Activity
import com.kpadplayer.sdk.ads.fullscreen.KPFullScreenAd.Event
import net.dorlebex.sdk.DorlebexError

interface DorlebexRewardedAdCallback {
    fun onAdClosed(ad: DorlebexRewardedAd)
    fun onAdFailedToLoad(error: DorlebexError)
    fun onAdFailedToShow(ad: DorlebexRewardedAd, error: DorlebexError)
    fun onAdImpression(ad: DorlebexRewardedAd)
    fun onAdLoaded(ad: DorlebexRewardedAd)
    fun onAdShown(ad: DorlebexRewardedAd)
    fun onRewardReceived(ad: DorlebexRewardedAd)
}

object DorlebexRewardedAdLoader {
    fun getInstance() = this

    fun loadAd(activity: Activity, instanceId: String, rtbResponse: String = "", callback: DorlebexRewardedAdCallback) {
        val ad = DorlebexRewardedAd(activity, instanceId, rtbResponse)
        ad.onEvent = { event, error ->
            when (event) {
                Event.Loaded -> callback.onAdLoaded(ad)
                Event.FailedToLoad -> callback.onAdFailedToLoad(error!!)
                Event.Shown -> callback.onAdShown(ad)
                Event.Impression -> callback.onAdImpression(ad)
                Event.Reward -> callback.onRewardReceived(ad)
                Event.Closed -> callback.onAdClosed(ad)
                Event.FailedToShow -> callback.onAdFailedToShow(ad, error!!)
            }
        }
        ad.load()
    }
}
