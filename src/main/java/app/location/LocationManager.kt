/*
 * Decides when GPS fixes are collected and turns each fix into a GPS event sent through the
 * inherited network caller. Updates start only after a session-initialized local broadcast has
 * arrived, location permissions are held and the current configuration is enabled. Then one
 * ContinuousLocationJob at a time is created and posted to the handler. pause cancels the job, and
 * resume recreates it once updates are enabled. onNewLocation, called through the job, posts each
 * fix back onto the handler as an event.
 */
package app.location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.settings3.ConfigurationChangeListener
import app.settings3.ConfigurationWatcher
import app.settings3.ConfigurationStore
import app.logging.AppLogger
import app.logging.IsoDateFormatter
import app.logging.LocationTimer
import app.session.BaseNetworkCaller
import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.service.LocationConfiguration
import java.io.Serializable
import location2.LocationMode

class LocationManager(
    context: Context,
    looper: Looper,
    private val store: ConfigurationStore = ConfigurationStore(context)
) : BaseNetworkCaller(
    context, looper
) {
    companion object {
        /**
         * Both permissions must be granted, and missing either one blocks scheduling.
         */
        private val requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        fun hasPermissions(context: Context?): Boolean {
            return checkPermissions(context)
        }

        private fun checkPermissions(context: Context?): Boolean {
            for (perm in requiredPermissions) {
                // Returns false at the first permission that is not granted. A null context throws
                // here.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context!!, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

        fun onSessionInitialized(manager: LocationManager) {
            manager.enableUpdates()
        }

        fun applyConfiguration(manager: LocationManager, configuration: LocationConfiguration) {
            manager.updateConfiguration(configuration)
        }

        fun postGpsEvent(location: Location, manager: LocationManager) {
            sendGpsEvent(location, manager)
        }

        /**
         * Builds the event from one fix. The timestamp comes from the fix time in milliseconds,
         * speed and course are null unless the fix reports them, and floor is always 0.
         */
        private fun sendGpsEvent(newLocation: Location, manager: LocationManager) {

            val payload = HashMap<String, Serializable?>()

            payload["timestamp"] = IsoDateFormatter.format4(newLocation.time)
            payload["latitude"] = newLocation.latitude
            payload["longitude"] = newLocation.longitude
            payload["altitude"] = newLocation.altitude
            payload["horizontal_accuracy"] = newLocation.accuracy
            payload["vertical_accuracy"] = newLocation.accuracy
            payload["speed"] = if (newLocation.hasSpeed()) newLocation.speed else null
            payload["course"] = if (newLocation.hasBearing()) newLocation.bearing else null
            payload["floor"] = 0

            AppLogger.debug(
                AppLogger.LogCategory.LOCATION,
                "LocationManager: sending GPS event: " + newLocation.latitude + ", " + newLocation.longitude
            )

            // Runs on the handler's thread because onNewLocation posts it there.
            manager.sendEvent(LocationMode.GPS, EventPayload(payload))
        }
    }

    // One-shot receiver: stops listening once the session has been initialized
    private val sessionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ch.apgsa.apgconnect.SESSION_INITIALIZED") {
                onSessionInitialized(this@LocationManager)
                // The receiver removes itself after the first matching broadcast, so enableUpdates
                // runs once per manager.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
            }
        }
    }
    /**
     * Null until init reads the watcher's value. A null configuration blocks scheduling.
     */
    private var configuration: LocationConfiguration? = null
    /**
     * Set only after the session broadcast. Until then scheduling is skipped and incoming fixes
     * are ignored.
     */
    private var updatesEnabled:Boolean = false
    /**
     * Makes LOCATION_RECEIVED go out once per foreground period, because pause clears it.
     */
    private var notified = false

    /**
     * The only job this manager tracks as holding location updates. It is null when none runs.
     */
    private var locationJob: ContinuousLocationJob? = null

    // Exposed publicly for the location jobs
    public override val context: Context
        get() = super.context

    public override val handler: Handler
        get() = super.handler

    /**
     * Does nothing without a job. Otherwise it ends the job's updates, drops any posted run and
     * clears the field, so a second call is a no-op.
     */
    private fun cancelScheduledJob() {
        locationJob?.let {
            it.stopLocationUpdates()
            handler!!.removeCallbacks(it)
            locationJob = null
        }
    }

    private fun scheduleJob(someJob: ContinuousLocationJob) {
        AppLogger.debug(AppLogger.LogCategory.LOCATION, "LocationManager: Schedule Job")
        // Cancelling first leaves the manager tracking a single subscription.
        cancelScheduledJob()
        locationJob = someJob
        handler!!.post(locationJob!!)
    }

    private fun enableUpdates() {
        updatesEnabled = true
        scheduleLocationJob()
    }

    private fun updateConfiguration(newConfiguration: LocationConfiguration?) {
        AppLogger.debug(AppLogger.LogCategory.LOCATION, "Configuration Changed")
        this.configuration = newConfiguration
    }

    /**
     * Reads the current configuration before listening, so a configuration already stored applies
     * at once. Later changes replace it through applyConfiguration without rescheduling the job.
     */
    private fun registerSessionReceiver(context: Context) {
        val cr: ConfigurationWatcher<LocationConfiguration> = store.locationWatcher
        updateConfiguration(cr.configuration)
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                sessionReceiver,
                IntentFilter("ch.apgsa.apgconnect.SESSION_INITIALIZED")
            )
        cr.setListener(object : ConfigurationChangeListener<LocationConfiguration> {
            override fun onConfigurationChanged(newConfiguration: LocationConfiguration) {
                applyConfiguration(this@LocationManager, newConfiguration)
            }
        })
    }

    private fun scheduleLocationJob() {
        // A null configuration counts as disabled. When any check fails, no job is created and an
        // existing one is left as it is.
        if(hasPermissions(context) && configuration?.let { it.isEnabled }?:false) {
            val job = createJob()
            LocationTimer.log(job, "Schedule")
            scheduleJob(job)
            AppLogger.debug(AppLogger.LogCategory.LOCATION, "LocationManager: Update Scheduler")
        }
    }


    override fun start() {
        AppLogger.debug(AppLogger.LogCategory.LOCATION, "Initialize Location Manager")
        super.start()
    }

    /**
     * Before the session broadcast this only logs. Afterwards it creates a new job, which replaces
     * any running one.
     */
    override fun resume() {
        if (updatesEnabled)
            scheduleLocationJob()
        AppLogger.debug(AppLogger.LogCategory.LOCATION, "LocationManager: Enter Foreground")
    }

    /**
     * Cancels the job and, through resume, starts a fresh one when updates are enabled.
     */
    override fun stop() {
        cancelScheduledJob()
        resume()
    }

    override fun pause() {
        notified = false
        cancelScheduledJob()
    }


    /**
     * Runs after the property initializers above, so store and sessionReceiver already exist when
     * registration uses them.
     */
    init {
        registerSessionReceiver(context)
        LocationTimer.init(context)
    }


    /**
     * Constructing the job starts its location updates immediately.
     */
    fun createJob(): ContinuousLocationJob = ContinuousLocationJob(this)

    fun onJobStarted(locationJob: LocationJob?) {
        locationJob?.let { LocationTimer.log(it, "JobStarted") }
    }

    fun onJobStopped(locationJob: LocationJob?) {
        locationJob?.let {
            LocationTimer.log(it, "JobStopped")
            LocationTimer.dumpForJob(it)
        }
    }

    fun onNewLocation(newLocation: Location) {
        if (!updatesEnabled)
            return

        // The first fix after start or pause also announces, through a local broadcast, that
        // locations are arriving.
        if (!notified) {
            notified = true
            val context = context!!
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("ch.apgsa.apgconnect.location.LOCATION_RECEIVED"))
        }
        // Posting keeps event sending on the manager's handler thread, whatever thread delivered
        // the fix.
        handler!!.post { postGpsEvent(newLocation, this) }
    }
}
