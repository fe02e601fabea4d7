// Stand-in for the Dorlebex SDK's entry point and its public error.
package net.dorlebex.sdk

import android.content.Context
import com.kpadplayer.sdk.KPApiManager

object Dorlebex {
    /** Internal so that tests can start again from an SDK that is not initialized. */
    internal var initialized = false
    private val apiManager = KPApiManager()

    fun initialize(context: Context) {
        initialized = true
    }

    fun isInitialized() = initialized

    fun getApiManager() = apiManager

    /** The error that every ad load and bid request gives before initialize, else null. */
    internal fun notInitializedError() = if (initialized) null else DorlebexError(1, "Dorlebex SDK not initialized")
}

class DorlebexError(val code: Int, val message: String)
