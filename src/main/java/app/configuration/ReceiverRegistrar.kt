/*
 * Checks a caller's export flags, then translates them for the running API level: passed whole
 * from 33, reduced to the instant-app bit from 26, and below 26 turned into a package-scoped
 * permission for not-exported receivers. The other helpers forward to ContextCompat.
 */
package app.configuration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Registers broadcast receivers with an explicit export flag on every API level, and reads
 * permissions and colours through ContextCompat.
 */
object ReceiverRegistrar {

    /**
     * Each flag is a distinct bit, so callers combine flags with or and the checks test them with
     * and.
     */
    const val RECEIVER_VISIBLE_TO_INSTANT_APPS = 1
    const val RECEIVER_EXPORTED = 2
    const val RECEIVER_NOT_EXPORTED = 4

    private const val DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION_SUFFIX = ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"

    /**
     * Exactly one of [RECEIVER_EXPORTED] and [RECEIVER_NOT_EXPORTED] must be set; an instant-app
     * receiver counts as exported. Before API 26 a not-exported receiver is guarded by the app's
     * own signature permission instead.
     */
    @JvmStatic
    fun registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter,
        flags: Int
    ): Intent? {
        var receiverFlags = flags
        // This runs before instant-app is turned into exported, because afterwards the pair would
        // only fail with the less specific exported-plus-not-exported message.
        if ((receiverFlags and RECEIVER_VISIBLE_TO_INSTANT_APPS) != 0 &&
            (receiverFlags and RECEIVER_NOT_EXPORTED) != 0
        ) {
            throw IllegalArgumentException("Cannot specify both RECEIVER_VISIBLE_TO_INSTANT_APPS and RECEIVER_NOT_EXPORTED")
        }
        if ((receiverFlags and RECEIVER_VISIBLE_TO_INSTANT_APPS) != 0) {
            receiverFlags = receiverFlags or RECEIVER_EXPORTED
        }
        // Example: flags 1 becomes 3, so exported is true. Flags 0 fail the first require, and 6
        // fails the second.
        val exported = (receiverFlags and RECEIVER_EXPORTED) != 0
        val notExported = (receiverFlags and RECEIVER_NOT_EXPORTED) != 0
        require(exported || notExported) { "One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required" }
        require(!(exported && notExported)) { "Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED" }
        return when {
            Build.VERSION.SDK_INT >= 33 -> context.registerReceiver(receiver, filter, null, null, receiverFlags)
            // From 26 to 32 the export bits are dropped, and only the instant-app bit is passed
            // on.
            Build.VERSION.SDK_INT >= 26 ->
                context.registerReceiver(receiver, filter, null, null, receiverFlags and RECEIVER_VISIBLE_TO_INSTANT_APPS)
            // Below 26 no flags are passed. The permission name is the package name plus the
            // suffix, so it differs for each app.
            notExported ->
                context.registerReceiver(receiver, filter, context.packageName + DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION_SUFFIX, null)
            else -> context.registerReceiver(receiver, filter, null, null)
        }
    }

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)

    /**
     * Takes the id before the context, the reverse of ContextCompat's argument order.
     */
    @JvmStatic
    fun colorStateList(@ColorRes id: Int, context: Context): ColorStateList? =
        ContextCompat.getColorStateList(context, id)

    object ColorResources {
        // @JvmStatic lets Java call ColorResources.getColor without going through INSTANCE.
        @JvmStatic
        fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
    }
}
