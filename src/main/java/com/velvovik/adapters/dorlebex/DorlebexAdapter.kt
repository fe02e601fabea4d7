/*
 * Connects the mediation host to the Dorlebex SDK: creating the adapter initializes the SDK, and
 * each load passes the request's activity to a Dorlebex ad whose callback answers the request.
 */
package com.velvovik.adapters.dorlebex

import android.content.Context
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.cleversolutions.ads.AdError
import net.dorlebex.ads.fullscreen.interstial.DorlebexInterstitialAd
import net.dorlebex.ads.fullscreen.rewarded.DorlebexRewardedAd
import net.dorlebex.sdk.Dorlebex
import net.dorlebex.sdk.DorlebexError

/**
 * The class the mediation host calls for Dorlebex ads. Creating it initializes the Dorlebex SDK.
 */
class DorlebexAdapter(context: Context) {

    init {
        Dorlebex.initialize(context)
    }

    fun loadBanner(request: MediationBannerAdRequest) {
        // A null from requireUIContext stops the load without answering the request here.
        DorlebexBannerAd(request, request.requireUIContext() ?: return)
    }

    fun loadInterstitial(request: MediationScreenAdRequest) {
        DorlebexInterstitialAd.load(request.requireUIContext() ?: return, DorlebexFullScreenAd(request))
    }

    fun loadRewarded(request: MediationScreenAdRequest) {
        DorlebexRewardedAd.load(request.requireUIContext() ?: return, DorlebexFullScreenAd(request))
    }
}

/**
 * Only the message carries over, so the code, such as 1 for the not-initialized error, is lost.
 */
internal fun DorlebexError.toAdError() = AdError(message)
