/*
 * Stateless singleton PreviewEvent with a single instance that marks the preview start.
 */
package app.preview.event

object PreviewStartEvent : PreviewEvent
