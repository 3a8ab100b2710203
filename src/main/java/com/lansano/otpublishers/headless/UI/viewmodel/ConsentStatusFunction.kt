/*
 * Wraps a bound ConsentStatusSource as a function that maps an SDK id to that SDK's consent status
 * code.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ConsentStatusFunction(source: Any?) :
    FunctionReferenceImpl(1, source, ConsentStatusSource::class.java, "getConsentStatus", "getConsentStatus(Ljava/lang/String;)I", 0),
    Function1<String, Int> {

    override fun invoke(p0: String): Int {
        val consentStatusSource = receiver as ConsentStatusSource
        // Throws when the source's SDK is null.
        return consentStatusSource.otPublishersHeadlessSDK!!.getConsentStatusForSDKId(p0)
    }
}
