/*
 * Routes ironSource demand-only interstitial and rewarded callbacks, which identify an ad only by
 * instance ID, to the matching IronSourceDemandAd through a shared concurrent map. loadAd
 * registers an ad under its instance ID before starting its load. Callbacks then settle that ad's
 * load request or forward display events to its listener. Entries leave the map on load failure,
 * show failure, interstitial close, or removeAd. Each rewarded callback except close and reward
 * delegates to its interstitial counterpart.
 */
package com.velvovik.adapters.ironsource.demand

import com.velvovik.adapters.ironsource.toAdError
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.cleversolutions.ads.AdError
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.concurrent.ConcurrentHashMap

internal object IronSourceFullScreenAdListener :
    ISDemandOnlyInterstitialListener, ISDemandOnlyRewardedVideoListener {

    // Active ads keyed by ironSource instance ID, since one listener serves all instances
    private val adsByUnitId = ConcurrentHashMap<String, IronSourceDemandAd>()

    override fun onInterstitialAdClicked(instanceId: String?) {
        // Unknown or already removed IDs are ignored. A click leaves the entry in place, so later
        // events for the same ad still find it.
        val ad = adsByUnitId[instanceId] ?: return
        ad.listener?.onAdClicked(ad)
    }

    override fun onInterstitialAdClosed(instanceId: String?) {
        val ad = adsByUnitId.remove(instanceId) ?: return
        ad.listener?.onAdDismissed(ad)
    }

    override fun onInterstitialAdLoadFailed(instanceId: String?, error: IronSourceError?) {
        // A failed load ends this ad, so its entry is removed and the ID becomes free for a new
        // request. A null error is reported as NO_FILL.
        val ad = adsByUnitId.remove(instanceId) ?: return
        ad.loadRequest?.onFailure(error?.toAdError() ?: AdError.NO_FILL)
        ad.loadRequest = null
    }

    override fun onInterstitialAdOpened(instanceId: String?) {
        val ad = adsByUnitId[instanceId] ?: return
        ad.listener?.onAdImpression(ad)
    }

    override fun onInterstitialAdReady(instanceId: String?) {
        // The entry stays after a successful load so the show-time callbacks can still reach the
        // ad.
        val ad = adsByUnitId[instanceId] ?: return
        ad.loadRequest?.onSuccess(ad)
        ad.loadRequest = null
    }

    override fun onInterstitialAdShowFailed(instanceId: String?, error: IronSourceError?) {
        // A null error becomes NOT_READY. The entry is removed because this show attempt has
        // ended.
        val ad = adsByUnitId.remove(instanceId) ?: return
        ad.listener?.onAdFailedToShow(ad, error?.toAdError() ?: AdError.NOT_READY)
    }

    override fun onRewardedVideoAdClicked(instanceId: String?) =
        onInterstitialAdClicked(instanceId)

    // The reward may arrive after the close, so a rewarded entry stays until the ad is destroyed.
    override fun onRewardedVideoAdClosed(instanceId: String?) {
        val ad = adsByUnitId[instanceId] ?: return
        ad.listener?.onAdDismissed(ad)
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String?, error: IronSourceError?) =
        onInterstitialAdLoadFailed(instanceId, error)

    override fun onRewardedVideoAdLoadSuccess(instanceId: String?) =
        onInterstitialAdReady(instanceId)

    override fun onRewardedVideoAdOpened(instanceId: String?) =
        onInterstitialAdOpened(instanceId)

    override fun onRewardedVideoAdRewarded(instanceId: String?) {
        val ad = adsByUnitId[instanceId] ?: return
        ad.listener?.onUserEarnedReward(ad)
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String?, error: IronSourceError?) =
        onInterstitialAdShowFailed(instanceId, error)

    fun loadAd(request: MediationScreenAdRequest): MediationAdLoader? {
        // Two live ads under one instance ID could not be told apart by these ID-only callbacks,
        // so the second request fails at once.
        if (adsByUnitId.containsKey(request.unitId)) {
            request.onFailure(AdError("The instance ID is already used"))
            return null
        }
        // Without a UI context, the ad is neither created nor registered.
        val activity = request.requireUIContext() ?: return null
        val ad = IronSourceDemandAd(request)
        // Registering before loadAd lets a callback fired during the load find the entry.
        adsByUnitId[request.unitId] = ad
        ad.loadAd(activity, request.unitId)
        return ad
    }

    fun removeAd(ad: IronSourceDemandAd): Boolean {
        // The two-argument remove deletes the entry only while it still maps to this ad, so a
        // different ad registered later under the same ID is left in place.
        return adsByUnitId.remove(ad.unitId, ad)
    }
}
