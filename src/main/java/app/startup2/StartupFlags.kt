/*
 * Holds startup and sign-in flags kept for reading across threads. Each initialization flag is a
 * private AtomicBoolean, exposed through a read-only Value property and changed only through its
 * setter. The stage and login/logout flags are public @Volatile vars written directly. All flags
 * start false, and nothing here ties one flag to another or enforces an order.
 */
package app.startup2

import java.util.concurrent.atomic.AtomicBoolean

class StartupFlags {

    private val apgInitialized = AtomicBoolean(false)
    private val cmpInitialized = AtomicBoolean(false)
    private val comScoreInitialized = AtomicBoolean(false)
    private val kropkaInitialized = AtomicBoolean(false)
    private val pianoC1xInitialized = AtomicBoolean(false)
    private val adSdkInitialized = AtomicBoolean(false)
    private val pushNotificationInitialized = AtomicBoolean(false)

    val apgInitializedValue: Boolean
        get() = apgInitialized.get()
    val cmpInitializedValue: Boolean
        get() = cmpInitialized.get()
    val comScoreInitializedValue: Boolean
        get() = comScoreInitialized.get()
    val kropkaInitializedValue: Boolean
        get() = kropkaInitialized.get()

    @Volatile
    var stageOneReady = false

    @Volatile
    var stageTwoReady = false

    /** Set while a login, or a logout, started by the sign-in flow is running. */
    @Volatile
    var isLoginRunning = false

    @Volatile
    var isLogoutRunning = false

    val pianoC1xInitializedValue: Boolean
        get() = pianoC1xInitialized.get()
    val pushNotificationInitializedValue: Boolean
        get() = pushNotificationInitialized.get()
    val adSdkInitializedValue: Boolean
        get() = adSdkInitialized.get()

    /**
     * A plain set overwrites without checking the previous value, so the last caller wins.
     */
    fun setApgInitialized(isApgInitialized: Boolean) {
        apgInitialized.set(isApgInitialized)
    }

    fun setCmpInitialized(isCmpInitialized: Boolean) {
        cmpInitialized.set(isCmpInitialized)
    }

    fun setComScoreInitialized(isComScoreInitialized: Boolean) {
        comScoreInitialized.set(isComScoreInitialized)
    }

    fun setKropkaInitialized(isKropkaInitialized: Boolean) {
        kropkaInitialized.set(isKropkaInitialized)
    }

    fun setPianoC1xInitialized(isPianoC1xInitialized: Boolean) {
        pianoC1xInitialized.set(isPianoC1xInitialized)
    }

    fun setPushNotificationInitialized(isPushNotificationInitialized: Boolean) {
        pushNotificationInitialized.set(isPushNotificationInitialized)
    }

    fun setAdSdkInitialized(isAdSdkInitialized: Boolean) {
        adSdkInitialized.set(isAdSdkInitialized)
    }
}
