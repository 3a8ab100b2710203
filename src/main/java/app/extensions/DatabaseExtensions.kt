package app.extensions

import appcore.b_2
import androidx.datastore.preferences.protobuf.y0_2
import logging.Logger
import zn0.a_2
import zn0.d_2
import zn0.h_2

/**
 * Returns null both for a bad query and for an empty result, so callers cannot tell the two apart.
 */
fun xn0.i_2.selectOrNull(query: String): d_2? {
    return try {
        y0_2.r(query)
        val parsedQuery = h_2.h(query)
        y0_2.t(parsedQuery)
        val resultSet = d_2()
        b_2.l(
            a_2(this, resultSet, parsedQuery),
            this
        )
        // An empty result set becomes null, so callers need only a null check.
        resultSet.takeUnless { it.isEmpty() }
    } catch (exception: zn0.i_2) {
        Logger.logException(exception, "Unable to perform select with a wrong query: $query")
        null
    }
}
