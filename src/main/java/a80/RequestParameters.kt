/*
 * Keeps a private mutable copy of string parameters made by create; put and its client_id and
 * grant_type shortcuts return this instance so calls can chain.
 */
package a80

internal class RequestParameters private constructor(parameters: Map<String, String>) {

    private val parameters = parameters.toMutableMap()

    fun getParameters(): Map<String, String> = parameters.toMap()

    fun put(key: String, value: String?) = apply {
        when (value) {
            // A null value deletes the key instead of storing it.
            null -> parameters.remove(key)
            else -> parameters[key] = value
        }
    }

    fun setClientId(clientId: String) = put(key = "client_id", value = clientId)

    fun setGrantType(grantType: String) = put(key = "grant_type", value = grantType)

    companion object Factory {
        @JvmStatic
        @JvmOverloads
        fun create(parameters: Map<String, String> = mutableMapOf()) = RequestParameters(parameters = parameters)
    }
}
