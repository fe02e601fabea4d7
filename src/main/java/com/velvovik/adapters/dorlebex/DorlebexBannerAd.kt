/*
 * Wraps a Dorlebex banner view as a mediation banner. Construction configures the view and starts
 * the load, and the SDK callbacks then settle the pending request with success or failure.
 * createView hands back that same view, and destroy closes it only after a successful load.
 */
package com.velvovik.adapters.dorlebex

import android.app.Activity
import android.view.View
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.MediationAdBase
import com.velvovik.mediation.core.MediationAdLoader
import com.velvovik.mediation.core.MediationBannerAd
import com.velvovik.mediation.core.MediationBannerAdRequest
import com.velvovik.sdk.base.CASHandler
import net.dorlebex.ads.banner.DorlebexBannerAdCallback
import net.dorlebex.ads.banner.DorlebexBannerView
import net.dorlebex.sdk.DorlebexError

internal class DorlebexBannerAd(
    request: MediationBannerAdRequest,
    activity: Activity
) : MediationAdBase(), MediationBannerAd, MediationAdLoader, DorlebexBannerAdCallback {

    private val bannerView = DorlebexBannerView(activity)
    private var request: MediationBannerAdRequest? = request
    private var loaded = false

    /**
     * Auto-show is on, so the view displays as soon as it loads. When the request carries a bid
     * response, that response is passed to the load; otherwise a plain load runs.
     */
    init {
        bannerView.layoutParams = request.createAdLayout()
        bannerView.setLayoutWithoutShowing()
        bannerView.setBannerCallback(this)
        bannerView.setAutoShow(true)
        request.bidResponse?.let { bidResponse ->
            bannerView.load(bidResponse)
        } ?: bannerView.load()
    }

    override fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View {
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        // The flag lets close run at most once, and never for a banner that did not load.
        if (loaded) {
            loaded = false
            // The banner view must be closed on the main thread
            CASHandler.main { bannerView.close() }
        }
    }

    override fun onAdClosed() {
        // Nothing
    }

    override fun onAdFailedToLoad(error: DorlebexError) {
        // Clearing the request here and in the other callbacks means the mediation request hears
        // at most one outcome, because later callbacks find it null.
        request?.onFailure(error.toAdError())
        request = null
    }

    override fun onAdFailedToShow(error: DorlebexError) {
        // A show failure also fails a still-pending request, then tells the display listener.
        val cas = error.toAdError()
        request?.onFailure(cas)
        request = null
        listener?.onAdFailedToShow(this, cas)
    }

    override fun onAdImpression() {
        listener?.onAdImpression(this)
    }

    override fun onAdLoaded() {
        loaded = true
        request?.onSuccess(this)
        request = null
    }

    override fun onAdShown() {
        // Nothing
    }
}
