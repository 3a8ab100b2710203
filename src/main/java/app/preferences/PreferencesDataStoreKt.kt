/*
 * Factory for a property delegate that exposes a preferences DataStore on Context, filling in
 * defaults for any argument the caller omits.
 */
package app.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * Default migration producer: it ignores the Context and returns an empty list, so no migrations
 * run.
 */
private val EmptyMigrations = {
        _: Context ->
    listOf<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>()
}

/**
 * Unless a scope is passed, each call creates its own IO-dispatched scope with a SupervisorJob.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>? = null,
    produceMigrations: (Context) -> List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>> = EmptyMigrations,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> = PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
