// Stand-in for the mediation SDK's core: the ads adapters give the host and the requests the host makes.
package com.velvovik.mediation.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cleversolutions.ads.AdError
import com.velvovik.mediation.api.MediationAdListener

abstract class MediationAdBase {
    var listener: MediationAdListener? = null

    open fun destroy() {
        listener = null
    }
}

abstract class MediationSingleAdBase : MediationAdBase() {
    var unitId = ""

    open fun isExpired() = false
}

interface MediationAdLoader

interface MediationBannerAd {
    fun createView(request: MediationBannerAdRequest, listener: MediationAdListener): View
}

interface MediationScreenAd {
    fun showScreen(listener: MediationAdListener)
}

interface MediationAdRequest {
    val unitId: String
    val bidResponse: String?
    val activity: Activity?

    fun onSuccess(ad: MediationAdBase)
    fun onFailure(error: AdError)

    fun requireUIContext(): Activity? = activity ?: null.also { onFailure(AdError("No UI context")) }
}

interface MediationBannerAdRequest : MediationAdRequest {
    val adSizeId: Int

    fun createAdLayout(): ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

interface MediationScreenAdRequest : MediationAdRequest {
    val isRewarded: Boolean
}
