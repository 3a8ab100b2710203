/*
 * Pairs an event id and a sent flag, both private, with a publicly readable exception.
 */
package com.altetra.cxensesdk.model

internal class EventStatus(
    private val eventId: String?,
    private val isSent: Boolean,
    val exception: Exception?
)
