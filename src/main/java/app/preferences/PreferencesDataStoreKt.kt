package app.preferences

import android.content.Context
import jm0.b1_2
import jm0.l0_2
import jm0.m0_2
import jm0.t2_2
import kotlin.properties.ReadOnlyProperty

/**
 * Shared default: a fresh empty list for any context.
 */
private val EmptyMigrations = {
        _: Context ->
    listOf<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>()
}

/**
 * Each returned delegate caches its own instance, so two delegates with one name give two
 * instances over one file.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>? = null,
    produceMigrations: (Context) -> List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>> = EmptyMigrations,
    scope: l0_2 = m0_2.a(b1_2.b() + t2_2.b()),
): ReadOnlyProperty<Context, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> = PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
