// Stand-in for the Dorlebex SDK's rewarded ad loader and callback.
package net.dorlebex.ads.fullscreen.rewarded

import android.app.Activity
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
        ad.showEvents = listOf(
            { callback.onAdShown(ad) }, { callback.onAdImpression(ad) },
            { callback.onRewardReceived(ad) }, { callback.onAdClosed(ad) }
        )
        ad.onFailedToShow = { callback.onAdFailedToShow(ad, it) }
        ad.load()?.let { callback.onAdFailedToLoad(it) } ?: callback.onAdLoaded(ad)
    }
}
