/*
 * Consent kinds, each paired with a numeric id and a lowercase, hyphenated alias.
 */
package consent.model

enum class ConsentKind(
    val id: Int,
    val alias: String,
) {
    OPT_IN(0, "opt-in"),
    ESSENTIAL(1, "essential"),
    OPT_OUT(2, "opt-out"),
    CUSTOM(3, "custom"),
    NOT_ACQUIRED(4, "not-acquired"),
}
