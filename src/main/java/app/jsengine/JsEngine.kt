/*
 * Declares the engine contract: register bridge interfaces, evaluate a call for a result, post
 * one, or clear.
 */
package app.jsengine

import tv.melsadex.sdk.engine.bridges.BridgeInterface

interface JsEngine {

    fun clear()
    fun addInterface(name : String, bridgeInterface: BridgeInterface)
    suspend fun evaluate(jsCall: JsCall) : String
    fun post(jsCall: JsCall)
}
