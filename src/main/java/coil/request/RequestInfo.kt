/*
 * Pairs a request's UUID with its ViewTarget, as an AdvertisingParser.
 */
package coil.request

import imagetarget.ViewTarget
import java.util.UUID

class RequestInfo(val requestId: UUID, val target: ViewTarget<*>) : AdvertisingParser
