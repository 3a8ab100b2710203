/*
 * Turns three consent flags into one comma-separated string of category codes and hands it to the
 * analytics tracker under a single custom key. trackConsent calls buildConsentCategoryString and
 * then sets the key in one step. For example, functional and targeting consent give "C0003,C0004".
 */
package consent5

import tracking7.AnalyticsTracker

class ConsentCategoryTracker(
    private val tracker: AnalyticsTracker,
) {
    fun trackConsent(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ) {
        val consentCategorieString =
            buildConsentCategoryString(isFunctionalGroupConsentGiven, isPerformanceGroupConsentGiven, isTargetingGroupConsentGiven)
        // The key is set even when no consent was given, in which case the value is the empty
        // string.
        tracker.setCustomKey(consentCategorieKey, consentCategorieString)
    }

    fun buildConsentCategoryString(
        isFunctionalGroupConsentGiven: Boolean,
        isPerformanceGroupConsentGiven: Boolean,
        isTargetingGroupConsentGiven: Boolean,
    ): String {
        // Comma-separated codes of the consent categories that were given; empty if none was given.
        val categoryCodeList = mutableListOf<String>()
        // Codes are added in a fixed order: functional, performance, then targeting. For example,
        // all three given yields "C0003,C0002,C0004", not sorted by code.
        if (isFunctionalGroupConsentGiven) {
            categoryCodeList.add(functionalConsentCategoryCode)
        }
        if (isPerformanceGroupConsentGiven) {
            categoryCodeList.add(performanceConsentCategoryCode)
        }
        if (isTargetingGroupConsentGiven) {
            categoryCodeList.add(targetingConsentCategoryCode)
        }
        return categoryCodeList.joinToString(",")
    }

    companion object {
        private const val consentCategorieKey: String = "consent_category"
        private const val functionalConsentCategoryCode: String = "C0003"
        private const val performanceConsentCategoryCode: String = "C0002"
        private const val targetingConsentCategoryCode: String = "C0004"
    }
}
