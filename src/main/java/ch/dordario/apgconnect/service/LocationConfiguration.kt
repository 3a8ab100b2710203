/*
 * Gson-bound location service settings, reported as type 0.
 */
package ch.dordario.apgconnect.service

import com.google.gson.annotations.SerializedName

class LocationConfiguration : IServiceConfiguration {

    @SerializedName("enabled")
    var mEnabled: Boolean? = null

    override fun getType(): Int {
        return 0
    }

    override fun isEnabled(): Boolean {
        // A missing "enabled" key leaves mEnabled null, which counts as enabled.
        return mEnabled ?: true
    }
}
