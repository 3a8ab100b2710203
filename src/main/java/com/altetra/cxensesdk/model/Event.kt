/*
 * Base event type with a transient optional eventId and a numeric code each subclass supplies.
 */
package com.altetra.cxensesdk.model

internal abstract class Event(@Transient val eventId: String?) {
    abstract val eventCode: Int
}
