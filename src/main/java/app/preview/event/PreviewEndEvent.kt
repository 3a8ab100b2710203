/*
 * Stateless singleton PreviewEvent, where one shared instance signals that the preview ended.
 */
package app.preview.event

object PreviewEndEvent : PreviewEvent
