/*
 * Lazily builds one preferences DataStore per delegate the first time any Context reads the
 * property, then returns that same instance on every later read. It uses double-checked locking:
 * the volatile field gives a lock-free fast path, and the lock ensures only one thread runs the
 * factory.
 */
package app.preferences

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>?,
    private val produceMigrations: (Context) -> List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> {
    @Volatile
    private var cachedDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> {
        return cachedDataStore ?: synchronized(lock) {
            if (cachedDataStore == null) {
                // Migrations and the file path are resolved from the application context, not from
                // the Context the property is read on.
                val applicationContext = thisRef.applicationContext
                cachedDataStore = androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                ) {
                    applicationContext.preferencesFile(name)
                }
            }

            // This is non-null because the check above runs under the lock.
            cachedDataStore!!
        }
    }
}
