/*
 * Gives a link value semantics by hand. The snake_case constructor parameters are copied into
 * camelCase properties. equals, hashCode and toString all cover the same five properties, so the
 * three stay consistent.
 */
package app.media.dto

/**
 * A link as the page sends it; every member may be missing.
 */
class LinkDto(
    val href: String?,
    sub_type: String?,
    val target: String?,
    target_article_id: String?,
    val title: String?
) {
    /**
     * sub_type and target_article_id are plain parameters, not properties, so only the camelCase
     * names are readable and compared.
     */
    val subType: String? = sub_type

    val targetArticleId: String? = target_article_id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkDto) return false
        return href == other.href &&
            subType == other.subType &&
            target == other.target &&
            targetArticleId == other.targetArticleId &&
            title == other.title
    }

    /**
     * Folds the fields in the same order as equals, using multiplier 31, with a null adding 0. For
     * example, a link whose fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = href?.hashCode() ?: 0
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (targetArticleId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LinkDto(href=$href, subType=$subType, target=$target, targetArticleId=$targetArticleId, title=$title)"
}
