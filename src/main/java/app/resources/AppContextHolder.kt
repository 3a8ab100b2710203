/*
 * Holds an Android Context supplied at construction as a private field.
 */
package app.resources

import android.content.Context

class AppContextHolder constructor(
    private val appContext: Context
)
