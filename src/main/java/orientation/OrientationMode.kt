/*
 * The four display modes that OrientationController turns into window and orientation settings.
 */
package orientation

enum class OrientationMode {
    DEFAULT,
    FASTLANE,
    FULLSCREEN,
    IMMERSIVE
}
