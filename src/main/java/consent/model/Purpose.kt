package consent.model

/**
 * Consent purpose backed by its alias, with known purposes and validated custom ones.
 */
@JvmInline
value class Purpose private constructor(val alias: String) : Comparable<Purpose> {
    companion object PurposeIds {
        private const val MAX_LENGTH = 32

        /**
         * "DL" is reserved for create, though no constant exposes it.
         */
        private val knownAliases: Array<String> = arrayOf("AM", "CP", "AD", "PR", "DL")

        val amAlias: Purpose
        val cpAlias: Purpose
        val adAlias: Purpose
        val prAlias: Purpose

        // Custom purposes must not reuse the alias of a known purpose.
        @JvmStatic
        @JvmName("create")
        fun create(alias: String): Purpose {
            // The known-alias check ignores case, so "am" is rejected; aliases longer than 32
            // characters fail too.
            require(alias.isNotBlank() && alias.length <= MAX_LENGTH && alias.uppercase() !in knownAliases) { "Invalid custom purpose" }
            return Purpose(alias)
        }

        val AM: Purpose get() = amAlias
        val CP: Purpose get() = cpAlias
        val AD: Purpose get() = adAlias
        val PR: Purpose get() = prAlias

        // A code read from JSON that is none of the known ones is a custom purpose.
        @JvmStatic
        fun fromCode(code: String): Purpose = create(code)

        init {
            amAlias = Purpose("AM")
            cpAlias = Purpose("CP")
            adAlias = Purpose("AD")
            prAlias = Purpose("PR")
        }
    }

    /**
     * Ordering compares alias strings, so it is case-sensitive.
     */
    val code: String get() = alias

    override fun compareTo(other: Purpose): Int = this.alias.compareTo(other.alias)
}
