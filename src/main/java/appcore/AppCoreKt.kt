/*
 * Exposes AppCore.getInstance() as an inline property on the holder object, looked up again on
 * each read.
 */
package appcore

val AppCoreHolder.app: AppCore
    inline get() = AppCore.getInstance()
