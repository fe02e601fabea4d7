// Stand-in for the Dorlebex SDK's interstitial ad.
package net.dorlebex.ads.fullscreen.interstial

import android.app.Activity
import com.kpadplayer.sdk.ads.AdType
import com.kpadplayer.sdk.ads.fullscreen.KPFullScreenAd
import net.dorlebex.omid.DorlebexOMService
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexError

interface DorlebexInterstitialAdCallback {
    fun onAdClosed(ad: DorlebexInterstitialAd)
    fun onAdFailedToLoad(error: DorlebexError)
    fun onAdFailedToShow(ad: DorlebexInterstitialAd, error: DorlebexError)
    fun onAdImpression(ad: DorlebexInterstitialAd)
    fun onAdLoaded(ad: DorlebexInterstitialAd)
    fun onAdShown(ad: DorlebexInterstitialAd)
}

class DorlebexInterstitialAd(activity: Activity, instanceId: String, rtbResponse: String) :
    KPFullScreenAd(
        activity, instanceId, rtbResponse, Dorlebex.getApiManager(), DorlebexOMService.instance, AdType.Interstitial
    ) {
    companion object {
        fun load(activity: Activity, callback: DorlebexInterstitialAdCallback) {
            val ad = DorlebexInterstitialAd(activity, "DorlebexInterstitialDefaultInstanceId", "")
            ad.showEvents = listOf({ callback.onAdShown(ad) }, { callback.onAdImpression(ad) }, { callback.onAdClosed(ad) })
            ad.onFailedToShow = { callback.onAdFailedToShow(ad, it) }
            ad.load()?.let { callback.onAdFailedToLoad(it) } ?: callback.onAdLoaded(ad)
        }
    }
}
