// Stand-in for the mediation SDK's AdError, the error an adapter gives the host.
package com.cleversolutions.ads

class AdError(val message: String) {
    companion object {
        val NO_FILL = AdError("No fill")
        val NOT_READY = AdError("The ad is not ready")
    }
}
