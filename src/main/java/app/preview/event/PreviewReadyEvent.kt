/*
 * Stateless singleton PreviewEvent with a single shared instance signalling readiness.
 */
package app.preview.event

object PreviewReadyEvent : PreviewEvent
