/*
 * Wraps the callback-based start of the CMP SDK in an RxJava Completable. Subscribing runs
 * initialize on the injected IO scheduler. initialize builds default SDK params, sets the SDK log
 * level from the logging flag, and calls startSDK with the CDN location, domain identifier and
 * language code from the configuration. CmpCallback passes the result to the emitter: success
 * completes the Completable, and failure errors it with an InitFailureException that carries the
 * response.
 */
package consent4

import android.util.Log
import buildinfo.Configuration
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Initializes the CMP (OneTrust)
 */
class CmpInitializer(
	private val configuration: Configuration,
	private val ioScheduler: Scheduler,
	private val oneTrustSdk: OTPublishersHeadlessSDK
) {
	/**
	 * Completable.create is cold, so each subscription starts the SDK again. The Completable
	 * terminates only when the SDK invokes CmpCallback.
	 */
	fun createInitObservable(): Completable {
		return Completable.create {
			initialize(it)
		}.subscribeOn(ioScheduler)
	}

	private fun initialize(emitter: CompletableEmitter) {
		val sdkParams = buildSdkParams()
		val cmpCallbackEmitter = CmpCallback(emitter)

		startSdk(configuration, sdkParams, cmpCallbackEmitter)
	}

	private fun buildSdkParams(): OTSdkParams {
		// No builder options are set, so the SDK receives its default parameters.
		return OTSdkParams.SdkParamsBuilder.newInstance().build()
	}

	private fun startSdk(
		configuration: Configuration,
		sdkParams: OTSdkParams,
		cmpCallbackEmitter: CmpCallback
	) {
		val logLevel = resolveLogLevel(configuration.logging.isEnabled)
		// The level is set before startSDK so it is in place for the start call.
		OTPublishersHeadlessSDK.enableOTSDKLog(logLevel)

		oneTrustSdk.startSDK(
			configuration.cmp.cdnLocation,
			configuration.cmp.domainIdentifier,
			configuration.cmp.languageCode,
			sdkParams,
			cmpCallbackEmitter
		)
	}

	fun resolveLogLevel(isLoggingEnabled: Boolean): Int {
		// OneTrust uses android.util.Log levels
		return if (isLoggingEnabled) Log.VERBOSE else -1
	}

	private class CmpCallback(private val emitter: CompletableEmitter) : OTCallback {
		override fun onSuccess(response: OTResponse) {
			Logger.i("OneTrust CMP initialization SUCCESS. Response: " + response)
			emitter.onComplete()
		}

		override fun onFailure(response: OTResponse) {
			val throwable = InitFailureException(response)
			Logger.w("OneTrust CMP initialization FAILURE. Response: " + response)
			emitter.onError(throwable)
		}
	}

	class InitFailureException(otResponse: OTResponse) :
		RuntimeException("OneTrust CMP initialization FAILURE. Response: " + otResponse)
}
