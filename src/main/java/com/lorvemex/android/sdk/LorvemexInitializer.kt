/*
 * Hooks into AndroidX App Startup so this code runs when the app starts, with no other
 * initializers required first.
 */
package com.lorvemex.android.sdk

import android.content.Context
import initialization.InitializationResult
import androidx.startup.Initializer
import java.lang.ref.WeakReference

@LorvemexAPIRuntime
internal class LorvemexInitializer : Initializer<InitializationResult> {
    @LorvemexAPIRuntime
    override fun create(context: Context): InitializationResult {
        val result = InitializationResult
        WeakReference(context.applicationContext)
        return result
    }

    @LorvemexAPIRuntime
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
