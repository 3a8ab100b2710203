/*
 * Holds optional direct and indirect outcome bodies and serializes them to a JSON object keyed
 * "direct" and "indirect".
 */
package outcomes

import org.json.JSONException
import org.json.JSONObject

class OutcomeSource {
    var directBody: OutcomeBody?
    var indirectBody: OutcomeBody?

    constructor(directBody: OutcomeBody?, indirectBody: OutcomeBody?) {
        this.directBody = directBody
        this.indirectBody = indirectBody
    }

    /**
     * Changes this instance and returns it, so chained calls modify the same object rather than a
     * copy.
     */
    fun withDirectBody(directBody: OutcomeBody?): OutcomeSource {
        this.directBody = directBody
        return this
    }

    fun withIndirectBody(indirectBody: OutcomeBody?): OutcomeSource {
        this.indirectBody = indirectBody
        return this
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json: JSONObject = JSONObject()
        // A null body is left out, so a source with neither body serializes to an empty object.
        if (directBody != null) json.put("direct", directBody!!.toJson())
        if (indirectBody != null) json.put("indirect", indirectBody!!.toJson())
        return json
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'
    }
}
