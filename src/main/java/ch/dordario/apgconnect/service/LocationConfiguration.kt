package ch.dordario.apgconnect.service

import serialization.SerializedKey

class LocationConfiguration : IServiceConfiguration {

    @SerializedKey("enabled")
    var mEnabled: Boolean? = null

    override fun getType(): Int {
        return 0
    }

    override fun isEnabled(): Boolean {
        // A missing "enabled" value counts as enabled.
        return mEnabled ?: true
    }
}
