/*
 * Declares an asynchronous decode that reports a result map or an error through a callback.
 */
package consent3

interface ConsentDecoder {

	fun decode(decoderCallback: ((Map<String, Any?>?, Throwable?) -> Unit)?)
}
