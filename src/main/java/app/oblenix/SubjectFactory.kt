package app.oblenix

/**
 * Each call returns a new instance, so callers never share one.
 */
object SubjectFactory : () -> gm0.b_2<ImageGalleryViewModel> {
    override operator fun invoke(): gm0.b_2<ImageGalleryViewModel> {
        return gm0.b_2<ImageGalleryViewModel>()
    }
}
