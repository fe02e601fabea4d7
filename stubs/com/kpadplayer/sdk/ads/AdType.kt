// Stand-in for the ad player's ad types.
package com.kpadplayer.sdk.ads

enum class AdType { Interstitial, Rewarded }
