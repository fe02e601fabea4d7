// Stand-in for the mediation SDK's listener, through which the host hears an ad's events.
package com.velvovik.mediation.api

import com.cleversolutions.ads.AdError
import com.velvovik.mediation.core.MediationAdBase

interface MediationAdListener {
    fun onAdClicked(ad: MediationAdBase)
    fun onAdImpression(ad: MediationAdBase)
    fun onAdShowed(ad: MediationAdBase)
    fun onAdDismissed(ad: MediationAdBase)
    fun onUserEarnedReward(ad: MediationAdBase)
    fun onAdFailedToShow(ad: MediationAdBase, error: AdError)
}
