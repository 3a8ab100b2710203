/*
 * Gathers the settings for an ad request in a mutable Builder and freezes them into an immutable
 * AdRequest when build() is called. The Builder's chained setters each change one field and return
 * the same builder. build() hands the builder's own collections to AdRequest inside read-only
 * wrappers, so one builder's state is shared with each request it produces.
 */
package ads.request

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * The only way to create an instance is through Builder.build(), because the constructor is
 * private.
 */
class AdRequest private constructor(
    val isDebug : Boolean,
    val customVariables : Map<String, List<String>>,
    val url: String?,
    val referer: String?,
    val tags: List<String>,
    val keywords: List<String>,
    val zone : String?,
    val title: String?,
    val description: String?,
    val contentId: String?,
    val contentType: String?,
    val contentCreated: String?,
    val contentAuthor: String?,
    val contentSection: String?,
    val contentIsNative: Boolean?,
    val customParameters: CustomParameters?,
    val edgeResult: EdgeResult?
) {

    data class Builder @JvmOverloads constructor(
        private var debug : Boolean = false,
        private var customVariables: MutableMap<String, List<String>> = mutableMapOf(),
        private var url: String? = null,
        private var referer : String? =null,
        private var tags: MutableList<String> = mutableListOf(),
        private var keywords: MutableList<String> = mutableListOf(),
        private var zone : String? = null,
        private var title: String? = null,
        private var description: String? = null,
        private var contentId: String? = null,
        private var contentType: String? = null,
        private var contentCreated: String? = null,
        private var contentAuthor: String? = null,
        private var contentSection: String? = null,
        private var contentIsNative: Boolean? = null,
        private var customParameters: CustomParameters? = null,
        private var edgeResult: EdgeResult? = null
        ) {

        /**
         * Merges into the existing map, so a key that is already present gets the incoming list in
         * place of its old one.
         */
        fun putAllCustomVariables(customVariables: Map<String, List<String>>): Builder {
            this.customVariables.putAll(customVariables)
            return this
        }

        fun setDebug(debug: Boolean) : Builder {
            this.debug = debug

            return this
        }

        /**
         * Appends in iteration order and keeps duplicates, so adding ["a"] twice yields ["a",
         * "a"].
         */
        fun addTags(tags: Collection<String>): Builder {
            this.tags.addAll(tags)

            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url

            return this
        }

        /**
         * Collections.unmodifiableMap and unmodifiableList return views backed by the builder's
         * collections, so calling addTags or putAllCustomVariables after build() also changes what
         * an earlier AdRequest sees.
         */
        fun build(): AdRequest {
            return AdRequest(
                debug,
                Collections.unmodifiableMap(customVariables),
                url,
                referer,
                Collections.unmodifiableList(tags),
                Collections.unmodifiableList(keywords),
                zone,
                title,
                description,
                contentId,
                contentType,
                contentCreated,
                contentAuthor,
                contentSection,
                contentIsNative,
                customParameters,
                edgeResult
            )
        }
    }

    companion object AdRequestCompanion {
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    }
}
