/*
 * Collects facts about the app and the device and caches them in process-wide fields: package,
 * label, version, locale, model, form factor, carrier, connection, web user agent and a
 * per-install id. Every getter except the battery one first calls ensureInitialized, which fills
 * each field that is still null from the application context, and then returns the cached value,
 * giving an empty string in place of null. Most fields are read once per process. Device type and
 * connection type are rewritten on every call, and battery level is read fresh without any cache.
 * The vendor id is kept in shared preferences, so it survives restarts.
 */
package app.sdk.util

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.webkit.WebSettings
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import ch.blick.news.fr.R
import java.util.Locale
import java.util.UUID
import kotlin.jvm.JvmStatic

object DeviceInfo {
    /**
     * Each cache starts null and is set only inside ensureInitialized; a field that gets a
     * non-null value keeps it for the rest of the process, except deviceType and connectionType.
     */
    private var userAgent: String? = null
    private var displayMetrics: DisplayMetrics? = null
    private var packageName: String? = null
    private var appName: String? = null
    private var versionName: String? = null
    private var versionCode: String? = null
    private var locale: String? = null
    private var deviceModel: String? = null
    private var deviceType: String? = null
    private var sdkVersion: String? = null
    private var countryCode: String? = null
    private var carrierName: String? = null
    private var connectionType: String? = null
    private var vendorId: String? = null

    /**
     * Get the package name of the App that uses the SDK
     */
    fun getPackageName(@NonNull context: Context): String {
        ensureInitialized(context)
        return packageName ?: ""
    }

    /**
     * Get the name of the App that uses the SDK
     */
    fun getAppName(@NonNull context: Context): String {
        ensureInitialized(context)
        return appName ?: ""
    }

    /**
     * Get the version name of the App that uses the SDK
     */
    fun getVersionName(@NonNull context: Context): String {
        ensureInitialized(context)
        return versionName ?: ""
    }

    /**
     * Get the version code of the App that uses the SDK
     */
    fun getVersionCode(@NonNull context: Context): String {
        ensureInitialized(context)
        return versionCode ?: ""
    }

    /**
     * Get the battery level of the device
     */
    fun getBatteryLevel(@NonNull context: Context): String {
        // Does not use the cache and does not call ensureInitialized, so each call reads the
        // current charge percent; it returns an empty string when the service is unavailable.
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        return bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)?.toString() ?: ""
    }

    /**
     * Get the network carrier name of the device
     */
    fun getCarrierName(@NonNull context: Context): String {
        ensureInitialized(context)
        return carrierName ?: ""
    }

    /**
     * Get the device model (manufacturer + model)
     */
    fun getDeviceModel(@NonNull context: Context): String {
        ensureInitialized(context)
        return deviceModel ?: ""
    }

    /**
     * Get the device type (smartphone, tablet)
     */
    fun getDeviceType(@NonNull context: Context): String {
        ensureInitialized(context)
        return deviceType ?: ""
    }

    /**
     * Get DisplayMetrics instance with information about the display in pixels
     *
     *
     * To get the screen density, use [DisplayMetrics.density]
     *
     *
     * To get the screen size in pixel, use [DisplayMetrics.widthPixels] and [DisplayMetrics.heightPixels]
     */
    fun getDisplayMetrics(@NonNull context: Context): DisplayMetrics? {
        ensureInitialized(context)
        return displayMetrics
    }

    /**
     * Get the device locale
     */
    fun getLocale(@NonNull context: Context): String {
        ensureInitialized(context)
        return locale ?: ""
    }

    /**
     * Get the current network connection type
     */
    fun getConnectionType(@NonNull context: Context): String {
        ensureInitialized(context)
        // Reflects the network at the moment of the call, because ensureInitialized recomputes
        // connectionType on each call.
        return connectionType ?: ""
    }

    /**
     * Get the current android sdk version
     */
    fun getSdkVersion(@NonNull context: Context): String {
        ensureInitialized(context)
        return sdkVersion ?: ""
    }

    /**
     * Get the current locale country code
     */
    fun getCountryCode(@NonNull context: Context): String {
        ensureInitialized(context)
        return countryCode ?: ""
    }

    /**
     * Get the default useragent of the webview
     *
     * @return the default useragent of the webview
     */
    @JvmStatic
    fun getUserAgent(@NonNull context: Context): String? {
        ensureInitialized(context)
        // Unlike the other getters, this has no empty-string fallback, so it can return null when
        // no user agent could be found.
        return userAgent
    }

    /**
     * Get the current unique id of the application (this is persisted through application restart)
     */
    fun getVendorId(@NonNull context: Context): String {
        ensureInitialized(context)
        return vendorId ?: ""
    }

    /**
     * Maps the active network to none, wifi, 2g, 3g, 4g or unknown. For example, a connected
     * mobile network with subtype LTE gives 4g, while Ethernet or a mobile subtype not listed
     * here, such as NR, gives unknown.
     */
    private fun getNetworkType(@NonNull context: Context): String {
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.getActiveNetworkInfo()
        // A missing active network, or one that exists but is not yet connected, counts as none.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "none"
        }
        when (networkInfo.getType()) {
            ConnectivityManager.TYPE_WIFI -> return "wifi"
            ConnectivityManager.TYPE_MOBILE -> when (networkInfo.getSubtype()) {
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B -> return "3g"

                TelephonyManager.NETWORK_TYPE_LTE -> return "4g"

                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_1xRTT -> return "2g"

                else -> return "unknown"
            }

            else -> return "unknown"
        }
    }

    /**
     * Does nothing for a null context, which leaves the getters returning an empty string or null.
     * Each lookup is guarded by its own null check, so calling this often is cheap once the fields
     * are set.
     */
    private fun ensureInitialized(@Nullable context: Context?) {
        if (context == null) {
            return
        }
        val appContext: Context = context.getApplicationContext()
        if (packageName == null) {
            packageName = appContext.getPackageName()
        }
        if (appName == null) {
            appName = appContext.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
        }

        if (displayMetrics == null) {
            displayMetrics = appContext.getResources().getDisplayMetrics()
        }

        // A failed package lookup stores a question mark, so that lookup is not tried again. If
        // the package reports a null versionName, the field stays null and is looked up again on
        // the next call.
        if (versionName == null) {
            try {
                val packageInfo: PackageInfo =
                    appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0)
                versionName = packageInfo.versionName
            } catch (ignore: Exception) {
                versionName = "?"
            }
        }

        if (versionCode == null) {
            try {
                val packageInfo: PackageInfo =
                    appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0)
                // getLongVersionCode, available from API level 28, turns the full 64-bit code,
                // including its major part, into text.
                versionCode = packageInfo.getLongVersionCode().toString()
            } catch (ignore: Exception) {
                versionCode = "?"
            }
        }

        if (locale == null) {
            // Uses Locale.toString of the first configured locale, for example en_US. It is read
            // once, so a language change later in the same process is not picked up.
            locale = appContext.getResources().getConfiguration().getLocales().get(0).toString()
        }

        if (deviceModel == null) {
            // A manufacturer X and a model Y give "X Y".
            deviceModel = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
        }

        // Read from the app's boolean resource on every call and not cached, unlike the fields
        // above.
        val isTablet: Boolean =
            appContext.getResources().getBoolean(R.bool.melsadex_isTablet)
        deviceType = if (isTablet) "tablet" else "smartphone"

        if (sdkVersion == null) {
            sdkVersion = android.os.Build.VERSION.SDK_INT.toString()
        }

        if (countryCode == null) {
            val locale: Locale = appContext.getResources()
                .getConfiguration().getLocales().get(0)
            // Stores only the country part, for example US for en_US. It can be empty when the
            // locale has no country.
            countryCode = locale.country
        }

        if (carrierName == null) {
            val telephonyManager: TelephonyManager =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The operator name is empty when unknown, for example with no SIM. An empty result is
            // still cached, because only a null field triggers a new read.
            carrierName = telephonyManager.networkOperatorName
        }

        // getNetworkType never returns an empty string, so once connectionType is set this
        // condition holds on every call and the value is refreshed each time.
        if (connectionType == null || connectionType!!.length > 0) {
            connectionType = getNetworkType(appContext)
        }

        if (userAgent == null) {
            // Any exception from the WebView default user agent falls back to the JVM http.agent
            // system property.
            userAgent = try {
                android.webkit.WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                System.getProperty("http.agent")
            }
            // The value from either source goes through MainThreadRunner.stripControlChars before
            // it is cached.
            userAgent = MainThreadRunner.stripControlChars(userAgent)
        }

        // The id is kept under a fixed key in a private preferences file, so later processes read
        // the same id back.
        if (vendorId == null) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("UNIQUE_VENDOR_ID_FILE", Context.MODE_PRIVATE)
            vendorId = sharedPreferences.getString("UNIQUE_VENDOR_ID_KEY", "")

            // A new random UUID is made only when the stored value is missing or empty.
            if (vendorId == null || vendorId!!.isEmpty()) {
                vendorId = UUID.randomUUID().toString()
                // apply writes in the background, so the field holds the new id at once, even
                // before the write reaches disk.
                sharedPreferences.edit().putString("UNIQUE_VENDOR_ID_KEY", vendorId).apply()
            }
        }
    }
}
