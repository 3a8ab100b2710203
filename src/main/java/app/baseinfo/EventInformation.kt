package app.baseinfo

import ch.dordario.apgconnect.networking.EventPayload
import ch.dordario.apgconnect.networking.ProguardVisible
import java.io.Serializable

/** An event sent to the SDK's server: the usual [BaseInformation] plus the event's data. */
class EventInformation(
    val base_information: BaseInformation,
    eventPayload: EventPayload,
) : ProguardVisible {
    val event_data: Map<String, Serializable> = eventPayload.data
}
