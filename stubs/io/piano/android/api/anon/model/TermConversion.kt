// Stand-in for the Piano API SDK model io.piano.android.api.anon.model.TermConversion (not served by a Maven registry): only the fields the app reads.
package io.piano.android.api.anon.model

import java.util.Date

data class TermConversion(
    val termConversionId: String? = null,
    val term: Term? = null,
    val userAccess: Access? = null,
) {
    data class Term(
        val termId: String? = null,
        val resource: Resource? = null,
    )

    data class Resource(
        val rid: String? = null,
    )

    data class Access(
        val user: User? = null,
        val startDate: Date? = null,
    )

    data class User(
        val email: String? = null,
        val uid: String? = null,
    )
}
