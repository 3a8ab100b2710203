/*
 * Command carrying the app's store page as a market-scheme URI and an HTTPS URL.
 */
package versionupgrade

data class OpenPlayStoreAction(
    val marketUrl: String,
    val webPageUrl: String
) : VersionUpgradeViewModelAction()
