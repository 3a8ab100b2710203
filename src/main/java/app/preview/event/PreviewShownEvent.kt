/*
 * Stateless singleton PreviewEvent with no payload, emitted as one shared instance.
 */
package app.preview.event

object PreviewShownEvent : PreviewEvent
