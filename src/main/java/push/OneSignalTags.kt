/*
 * Reads and writes OneSignal tags as boolean flags stored as the strings "1" and "0". Reads wrap
 * the SDK callback in a Single and turn the returned JSON into a map. Writes build a JSON object
 * and send it with a handler that only logs the outcome.
 */
package push

import app.extensions.getOrgStringMember
import com.onesignal.OneSignal
import logging.Logger
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single

class OneSignalTags {
    fun getTagsActiveMap(): Single<Map<String, Boolean>> {
        return getTagsJson()
            .map(::parseTagsActiveMap)
    }

    fun getTagsJson(): Single<JSONObject> {
        // Errors with NullTagsResponseException when the SDK returns null; otherwise emits the
        // tags JSON once.
        return Single.create { emitter ->
            OneSignal.getTags { tagsJson ->
                if (tagsJson == null) {
                    emitter.onError(NullTagsResponseException())
                } else {
                    emitter.onSuccess(tagsJson)
                }
            }
        }
    }

    fun setTagActive(isActive: Boolean, tag: String) {
        val jsonTags = JSONObject()
        val tagValue = toTagValue(isActive)
        jsonTags.put(tag, tagValue)
        sendTags(jsonTags)
    }

    /**
     * Sends every entry in a single call; an empty map sends an empty object.
     */
    fun setTagsActive(tagsActiveMap: Map<String, Boolean>) {
        val jsonTags = JSONObject()
        for ((key, value) in tagsActiveMap) {
            val tagValue = toTagValue(value)
            jsonTags.put(key, tagValue)
        }
        sendTags(jsonTags)
    }

    companion object

    class NullTagsResponseException :
        RuntimeException("Unable to provide the OneSignal tags because the response is NULL")

    /**
     * Skips keys for which getOrgStringMember returns null. Any other value maps to true only if
     * it equals "1", so "0" or "yes" both give false.
     */
    fun parseTagsActiveMap(jsonObject: JSONObject): Map<String, Boolean> {
        val tagsActiveMap = mutableMapOf<String, Boolean>()
        val tagKeysIterator = jsonObject.keys()
        while (tagKeysIterator.hasNext()) {
            val tag = tagKeysIterator.next()
            val tagValue = jsonObject.getOrgStringMember(tag)
            val active = tagValue?.let { parseActive(it) }
            active?.let { tagsActiveMap[tag] = it }
        }
        return tagsActiveMap
    }

    fun parseActive(string: String): Boolean {
        return string == "1"
    }

    private fun toTagValue(isActive: Boolean): String {
        return if (isActive) "1" else "0"
    }

    /**
     * The result is only logged, so callers of setTagActive and setTagsActive never learn whether
     * the update succeeded.
     */
    private fun sendTags(tagsJsonObject: JSONObject) {
        Logger.d("Update tags on OneSignal process STARTED.")
        OneSignal.sendTags(tagsJsonObject, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(jsonObject: JSONObject?) {
                Logger.d("Tags updated on OneSignal with SUCCESS. jsonObject=$jsonObject")
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                Logger.d("OneSignal tags update FAILED. errorCode=${error?.code}, message=${error?.message}")
            }
        })
    }


}
