/*
 * Command to hide the image info, with or without animation, emitted by hideInfo.
 */
package app.imagesingle

data class HideInfoAction(val withAnimation: Boolean) : Action
