/*
 * Connects the mediation host to ironSource demand-only ads: creating the adapter points the SDK's
 * interstitial and rewarded video callbacks at one shared listener object, which also takes the
 * full-screen loads, while each banner gets its own ad object.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.adapters.ironsource.demand.IronSourceBannerAd
import com.velvovik.adapters.ironsource.demand.IronSourceFullScreenAdListener
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.cleversolutions.ads.AdError
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * The class the mediation host calls for ironSource demand-only ads.
 */
class IronSourceAdapter {

    init {
        // One shared listener serves every interstitial and rewarded video instance.
        IronSource.setISDemandOnlyInterstitialListener(IronSourceFullScreenAdListener)
        IronSource.setISDemandOnlyRewardedVideoListener(IronSourceFullScreenAdListener)
    }

    fun loadBanner(request: MediationBannerAdRequest) {
        // Only the banner path asks for an activity here.
        IronSourceBannerAd(request, request.requireUIContext() ?: return)
    }

    fun loadInterstitial(request: MediationScreenAdRequest) {
        IronSourceFullScreenAdListener.loadAd(request)
    }

    fun loadRewarded(request: MediationScreenAdRequest) {
        // Same call as loadInterstitial, so only the request's isRewarded tells the two apart.
        IronSourceFullScreenAdListener.loadAd(request)
    }
}

internal fun IronSourceError.toAdError() = AdError(message)
