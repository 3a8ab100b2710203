// Stand-in for the Cxense SDK's ConsentSettings: records the consent flags the app sets; each setter returns this, as the SDK's does.
package io.piano.android.altetra

class ConsentSettings {
    private var consentRequired = false
    private var pvAllowed = false
    private var recsAllowed = false
    private var segmentAllowed = false
    private var adAllowed = false

    fun consentRequired(value: Boolean) = apply { consentRequired = value }

    fun pvAllowed(value: Boolean) = apply { pvAllowed = value }

    fun recsAllowed(value: Boolean) = apply { recsAllowed = value }

    fun segmentAllowed(value: Boolean) = apply { segmentAllowed = value }

    fun adAllowed(value: Boolean) = apply { adAllowed = value }
}
