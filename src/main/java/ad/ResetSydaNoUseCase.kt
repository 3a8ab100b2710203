package ad

import app.ads.LorronoAds

/**
 * Lets the welcome ad (SydaNo) of a placement load again: forgets its loaded ad and the
 * once-a-day block, so the next page of that category and page type requests it anew.
 */
class ResetSydaNoUseCase(
    private val service: LorronoAds,
) {
    fun resetSydaNo(category: String, pageType: String, alias: String) {
        service.resetSydaNo(placementOrAlias = alias, category = category, pagetype = pageType)
    }
}
