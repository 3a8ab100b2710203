/*
 * Declares how ad keywords are fed in and read out: a context map with a correlator, a global map
 * that can be added to or replaced, and methods that assemble the final keyword map for a request.
 */
package ads.targeting

import ch.valneza.ringieradsdk.internal.data.entities.models.KeywordParameters

interface KeywordTargeting {
     fun setContext(contextKeywords: Map<String, String>, correlator:String?)
     fun addGlobalKeywords(globalKeywords: Map<String, String>)
     fun buildKeywords(keywordsParameters: KeywordParameters): Map<String, Any>
     fun getTargetingKeywords(placement: String?, category: String?, isForUrl: Boolean): Map<String, String>
     fun replaceGlobalKeywords(globalKeywords: Map<String, String>)
     fun getCorrelator(): String?
     fun addGlobalKeywordsWithList(globalKeywords: Map<String, List<String>>)
}
