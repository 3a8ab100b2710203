/*
 * Turns a string-keyed map into a Bundle, one entry per pair.
 */
package app.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*this.toList().toTypedArray())
}
