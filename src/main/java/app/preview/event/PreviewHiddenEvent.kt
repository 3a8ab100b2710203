/*
 * Stateless singleton PreviewEvent that carries no fields and is matched by identity.
 */
package app.preview.event

object PreviewHiddenEvent : PreviewEvent
