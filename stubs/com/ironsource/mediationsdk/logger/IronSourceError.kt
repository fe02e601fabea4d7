// Stand-in for the ironSource SDK's error.
package com.ironsource.mediationsdk.logger

class IronSourceError(val code: Int, val message: String)
