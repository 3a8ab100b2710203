/*
 * Holds the events of one request as a plain list of strings.
 */
package com.altetra.cxensesdk.model

internal class EventDataRequest(val events: List<String>)
