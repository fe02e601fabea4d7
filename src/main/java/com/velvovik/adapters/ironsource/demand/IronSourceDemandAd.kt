/*
 * Wraps one demand-only interstitial or rewarded video. The request's isRewarded, read once, picks
 * the IronSource load and show calls, and the request's unitId becomes the instance ID that
 * showScreen uses.
 */
package com.velvovik.adapters.ironsource.demand

import android.app.Activity
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationScreenAd
import com.velvovik.mediation.core.MediationScreenAdRequest
import com.velvovik.mediation.core.MediationSingleAdBase
import com.ironsource.mediationsdk.IronSource

/**
 * One demand-only interstitial or rewarded video instance. IronSourceFullScreenAdListener routes
 * the SDK callbacks for its instance ID to it.
 */
internal class IronSourceDemandAd(request: MediationScreenAdRequest) :
    MediationSingleAdBase(),
    MediationScreenAd,
    MediationAdLoader {

    // Held until the first load answer
    var loadRequest: MediationScreenAdRequest? = request
    private val isRewarded = request.isRewarded

    init {
        unitId = request.unitId
    }

    /**
     * The instance ID comes from the caller, not from unitId, so the two can differ; show always
     * uses unitId.
     */
    fun loadAd(activity: Activity, unitId: String) {
        if (isRewarded) {
            IronSource.loadISDemandOnlyRewardedVideo(activity, unitId)
        } else {
            IronSource.loadISDemandOnlyInterstitial(activity, unitId)
        }
    }

    override fun showScreen(listener: MediationAdListener) {
        if (isRewarded) {
            IronSource.showISDemandOnlyRewardedVideo(unitId)
        } else {
            IronSource.showISDemandOnlyInterstitial(unitId)
        }
    }

    /**
     * The test interstitialShowsThenLoadsAgain expects this removal to leave a newer ad under the
     * same instance ID in place.
     */
    override fun destroy() {
        super.destroy()
        IronSourceFullScreenAdListener.removeAd(this)
    }
}
