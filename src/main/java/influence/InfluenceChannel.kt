package influence

/**
 * Where an influence on an outcome came from: an in-app message or a notification.
 */
enum class InfluenceChannel(private val nameValue: String) {
    IAM("iam"),
    NOTIFICATION("notification");

    fun equalsName(otherName: String?): Boolean = nameValue == otherName

    override fun toString(): String = nameValue

    companion object {
        /** Unknown or null names fall back to NOTIFICATION. */
        @JvmStatic
        fun fromString(value: String?): InfluenceChannel =
            values().lastOrNull { it.equalsName(value) } ?: NOTIFICATION
    }
}
