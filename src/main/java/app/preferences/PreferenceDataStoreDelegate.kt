package app.preferences

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: h1.b_2<j1.d_2>?,
    private val produceMigrations: (Context) -> List<g1.d_2<j1.d_2>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, g1.f_2<j1.d_2>> {
    /**
     * Volatile so the unlocked read below sees an instance fully assigned by another thread.
     */
    @Volatile
    private var cachedDataStore: g1.f_2<j1.d_2>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): g1.f_2<j1.d_2> {
        return cachedDataStore ?: synchronized(lock) {
            // Checked again under the lock so concurrent first reads create only one instance.
            if (cachedDataStore == null) {
                // The cached instance outlives thisRef, so it captures the application context,
                // not the caller.
                val applicationContext = thisRef.applicationContext
                cachedDataStore = j1.c_2.a(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                ) {
                    applicationContext.preferencesFile(name)
                }
            }

            // Non-null here: assigned just above under the same lock.
            cachedDataStore!!
        }
    }
}
