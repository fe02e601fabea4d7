/*
 * Loads an ironSource demand-only banner for one instance ID and exposes its layout as the
 * mediation banner view. The constructor picks the size, registers this object as the layout
 * listener and starts the load. The callbacks act only when their instance ID equals unitId: they
 * settle the pending request once and forward clicks and impressions. destroy releases the SDK
 * banner for that ID.
 */
package com.velvovik.adapters.ironsource.demand

import android.app.Activity
import android.view.View
import com.velvovik.adapters.ironsource.toAdError
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.mediation.core.MediationSingleAdBase
import com.cleversolutions.ads.AdError
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceBannerAd(request: MediationBannerAdRequest, activity: Activity) :
    MediationSingleAdBase(),
    MediationBannerAd,
    ISDemandOnlyBannerListener {

    private val bannerLayout: ISDemandOnlyBannerLayout
    private var request: MediationBannerAdRequest? = request

    init {
        // Size id 1 maps to LARGE, 2 maps to RECTANGLE, and any other value, such as 0, gets the
        // standard BANNER size.
        bannerLayout = IronSource.createBannerForDemandOnly(
            activity,
            when (request.adSizeId) {
                1 -> ISBannerSize.LARGE
                2 -> ISBannerSize.RECTANGLE
                else -> ISBannerSize.BANNER
            }
        )
        bannerLayout.layoutParams = request.createAdLayout()
        bannerLayout.setBannerDemandOnlyListener(this)
        // unitId is assigned before the load starts because every callback compares its instance
        // ID against it.
        unitId = request.unitId
        IronSource.loadISDemandOnlyBanner(activity, bannerLayout, request.unitId)
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        return bannerLayout
    }

    override fun destroy() {
        super.destroy()
        // The SDK banner is destroyed only while the layout is not already destroyed and still
        // holds a banner view.
        if (!bannerLayout.isDestroyed && bannerLayout.bannerView != null) {
            IronSource.destroyISDemandOnlyBanner(unitId)
        }
    }

    override fun onBannerAdClicked(instanceId: String?) {
        if (instanceId == unitId) {
            listener?.onAdClicked(this)
        }
    }

    override fun onBannerAdLeftApplication(instanceId: String?) {
    }

    override fun onBannerAdLoadFailed(instanceId: String?, error: IronSourceError?) {
        if (instanceId == unitId) {
            // A null SDK error is reported as NO_FILL. The request is then cleared so later
            // callbacks cannot settle it again.
            request?.onFailure(error?.toAdError() ?: AdError.NO_FILL)
            request = null
        }
    }

    override fun onBannerAdLoaded(instanceId: String?) {
        if (instanceId == unitId) {
            request?.onSuccess(this)
            request = null
        }
    }

    override fun onBannerAdShown(instanceId: String?) {
        if (instanceId == unitId) {
            listener?.onAdImpression(this)
        }
    }
}
