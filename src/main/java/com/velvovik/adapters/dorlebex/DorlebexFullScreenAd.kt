/*
 * Adapts Dorlebex interstitial and rewarded ads to a single mediation screen ad. Both callback
 * interfaces are implemented here, with per-type overloads forwarding the same events to the
 * mediation listener. A load success stores the SDK ad and settles the pending request. showScreen
 * then shows that stored ad, and destroy drops it.
 */
package com.velvovik.adapters.dorlebex

import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.mediation.core.MediationSingleAdBase
import com.cleversolutions.ads.AdError
import com.kpadplayer.sdk.ads.fullscreen.KPFullScreenAd
import net.dorlebex.ads.fullscreen.interstial.DorlebexInterstitialAd
import net.dorlebex.ads.fullscreen.interstial.DorlebexInterstitialAdCallback
import net.dorlebex.ads.fullscreen.rewarded.DorlebexRewardedAd
import net.dorlebex.ads.fullscreen.rewarded.DorlebexRewardedAdCallback
import net.dorlebex.sdk.DorlebexError

internal class DorlebexFullScreenAd(request: MediationScreenAdRequest) :
    MediationSingleAdBase(),
    MediationScreenAd,
    DorlebexInterstitialAdCallback,
    DorlebexRewardedAdCallback {

    /**
     * Holds whichever kind of ad loaded. It is null until onAdLoaded and again after destroy.
     */
    private var fullScreenAd: KPFullScreenAd? = null
    private var request: MediationScreenAdRequest? = request

    override fun destroy() {
        super.destroy()
        fullScreenAd = null
    }

    /**
     * Besides the base class check, the ad counts as expired whenever nothing is stored or the
     * stored ad no longer reports itself loaded, for example after destroy.
     */
    override fun isExpired(): Boolean {
        return super.isExpired() || fullScreenAd?.isLoaded != true
    }

    override fun onAdClosed(ad: DorlebexInterstitialAd) {
        listener?.onAdDismissed(this)
    }

    override fun onAdClosed(ad: DorlebexRewardedAd) {
        listener?.onAdDismissed(this)
    }

    override fun onAdFailedToLoad(error: DorlebexError) {
        // Only the pending request learns of load failures. It is then cleared so a repeated
        // callback cannot report again.
        request?.onFailure(error.toAdError())
        request = null
    }

    override fun onAdFailedToShow(ad: DorlebexInterstitialAd, error: DorlebexError) {
        listener?.onAdFailedToShow(this, error.toAdError())
    }

    override fun onAdFailedToShow(ad: DorlebexRewardedAd, error: DorlebexError) {
        listener?.onAdFailedToShow(this, error.toAdError())
    }

    override fun onAdImpression(ad: DorlebexInterstitialAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdImpression(ad: DorlebexRewardedAd) {
        listener?.onAdImpression(this)
    }

    override fun onAdLoaded(ad: DorlebexInterstitialAd) {
        // Storing the ad before onSuccess means showScreen and isExpired already see it if the
        // mediation layer reacts to success synchronously.
        fullScreenAd = ad
        request?.onSuccess(this)
        request = null
    }

    override fun onAdLoaded(ad: DorlebexRewardedAd) {
        fullScreenAd = ad
        request?.onSuccess(this)
        request = null
    }

    override fun onAdShown(ad: DorlebexInterstitialAd) {
        listener?.onAdShowed(this)
    }

    override fun onAdShown(ad: DorlebexRewardedAd) {
        listener?.onAdShowed(this)
    }

    override fun onRewardReceived(ad: DorlebexRewardedAd) {
        listener?.onUserEarnedReward(this)
    }

    override fun showScreen(listener: MediationAdListener) {
        // Shows only when an ad is stored and still loaded. Otherwise the listener passed in gets
        // NOT_READY at once, for example after destroy has nulled the field.
        fullScreenAd?.takeIf { it.isLoaded }?.show() ?: listener.onAdFailedToShow(
            this, AdError.NOT_READY
        )
    }
}
