/*
 * Fixed set of five sport category keys, usable for membership checks.
 */
package sport

object SportCategories {
    val sportCategories: Set<String> = setOf(
        "news",
        "hockey",
        "sport_other",
        "soccer",
        "tennis"
    )
}
