/*
 * Marker interface with no members, implemented by PictureInPictureController.
 */
package app.pictureinpicture;

public interface PipHook {
}
