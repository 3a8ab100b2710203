/*
 * Defines the SDK's internal error hierarchy. Each subclass fixes a numeric code and a label, and
 * carries a message, JSON details, a set of category tags and an optional causing Error. Because
 * the base extends Exception, these errors can be thrown, and the cause links one failure to the
 * one that led to it. toJsonObject turns an error into a small JSON object for reporting.
 */
package com.lorvemex.android.sdk

import android.annotation.SuppressLint
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@SuppressLint("SupportAnnotationUsage")
internal sealed class Error(val errorCode: Int, override val message: String, val label: String, val details: JsonElement, val causes: Set<Tag>, cause: Error?) : Exception(message, cause) {

    /**
     * Each tag serializes under its camel-case SerialName, so NativeAd is written as nativeAd.
     */
    @Serializable
    enum class Tag {
        @SerialName("activationDeactivation")
        ActivationDeactivation,
        @SerialName("critical")
        Critical,
        @SerialName("detectionObserving")
        DetectionObserving,
        @SerialName("disabled")
        Disabled,
        @SerialName("download")
        Download,
        @SerialName("hook")
        Hook,
        @SerialName("input")
        Input,
        @SerialName("java")
        Java,
        @SerialName("metrics")
        Metrics,
        @SerialName("nativeAd")
        NativeAd,
        @SerialName("parsing")
        Parsing,
        @SerialName("upload")
        Upload,
        @SerialName("userInput")
        UserInput
    }

    companion object {
        /**
         * Only the label and details are emitted, with details under the key message; errorCode,
         * the message text and the tags are left out.
         */
        fun toJsonObject(e: Error): JsonObject {
            return JsonObject(mapOf(
                "label" to JsonPrimitive(e.label),
                "message" to e.details
            ))
        }
    }

    class PropertyIdCheckFailed(
        message: String,
        details: JsonObject,
        causes: Set<Tag>,
        cause: Error?
    ) : Error(67, message, "propertyIdCheckFailed", details, causes, cause)

    /**
     * A format failure is built with no cause, unlike the check and creation failures on either
     * side.
     */
    class PropertyIdInvalidFormat(message: String, details: JsonObject, causes: Set<Tag>) : Error(66, message, "propertyIdInvalidFormat", details, causes, null)

    /**
     * The label differs from the class name and reads propertyIdCreationFromStringFailed.
     */
    class PropertyIdCreationFailed(
        message: String,
        details: JsonObject,
        causes: Set<Tag>,
        cause: Error?
    ) : Error(65, message, "propertyIdCreationFromStringFailed", details, causes, cause)

    class ParserRegexCreationFailed(message: String, details: JsonObject, causes: Set<Tag>) : Error(59, message, "parserRegexCreationFailedException", details, causes, null)

}
