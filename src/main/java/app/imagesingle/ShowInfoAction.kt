/*
 * Command to show the image info, animated or not, emitted by emitShowInfo.
 */
package app.imagesingle

data class ShowInfoAction(val withAnimation: Boolean) : Action
