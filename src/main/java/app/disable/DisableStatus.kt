package app.disable

/**
 * Holds information about whether the app or a part of it is disabled.
 *
 * @param isDisabled Indicates if the app or a specific part of the app is disabled
 * @param reason An optional reason why the app or a part of the app is disabled
 */
data class DisableStatus(
    val isDisabled: Boolean,
    val reason: String? = null
)
