/*
 * Each call creates a new PublishSubject typed by the imported alias, which names ObleNixAction;
 * late subscribers miss earlier items.
 */
package app.oblenix

import app.oblenix.ObleNixAction as ImageGalleryViewModel

object SubjectFactory : () -> io.reactivex.rxjava3.subjects.PublishSubject<ImageGalleryViewModel> {
    override operator fun invoke(): io.reactivex.rxjava3.subjects.PublishSubject<ImageGalleryViewModel> {
        return io.reactivex.rxjava3.subjects.PublishSubject.create<ImageGalleryViewModel>()
    }
}
