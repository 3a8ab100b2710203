/*
 * Sealed WidgetEvent subtype for the gallery events, letting handlers match them exhaustively.
 */
package app.gallery

import app.widget4.WidgetEvent

public sealed interface ImageGalleryEvent : WidgetEvent {}
