/*
 * Stands in for the mediation host in tests: one object serves as banner request, screen request
 * and ad listener, and each Host builds its own activity unless one is passed in.
 */
package com.velvovik.adapters

import android.app.Activity
import android.view.View
import com.cleversolutions.ads.AdError
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.*
import org.robolectric.Robolectric

/** Plays the mediation host for one request: keeps the loaded ad and records each answer and event. */
class Host(
    override val unitId: String,
    override val isRewarded: Boolean = false,
    override val adSizeId: Int = 0,
    override val activity: Activity? = Robolectric.buildActivity(Activity::class.java).setup().get()
) : MediationBannerAdRequest, MediationScreenAdRequest, MediationAdListener {
    override val bidResponse: String? = null
    /**
     * Answers and events are appended as short strings in arrival order, and the tests compare the
     * whole list.
     */
    val events = mutableListOf<String>()
    var ad: MediationAdBase? = null

    override fun onSuccess(ad: MediationAdBase) {
        events += "loaded"
        // Setting the ad's listener here lets its later show events reach this host.
        ad.listener = this
        this.ad = ad
    }

    /**
     * Only the error message is kept, so tests match failures by message text.
     */
    override fun onFailure(error: AdError) { events += "failed: ${error.message}" }

    /** Creates the banner's view, or shows the full-screen ad. */
    fun show(): View? = (ad as? MediationBannerAd)?.createView(this, this) ?: null.also {
        (ad as MediationScreenAd).showScreen(this)
    }

    override fun onAdClicked(ad: MediationAdBase) { events += "clicked" }
    override fun onAdImpression(ad: MediationAdBase) { events += "impression" }
    override fun onAdShowed(ad: MediationAdBase) { events += "shown" }
    override fun onAdDismissed(ad: MediationAdBase) { events += "dismissed" }
    override fun onUserEarnedReward(ad: MediationAdBase) { events += "reward" }
    override fun onAdFailedToShow(ad: MediationAdBase, error: AdError) { events += "failed to show: ${error.message}" }
}
