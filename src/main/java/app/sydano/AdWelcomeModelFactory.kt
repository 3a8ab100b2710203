/*
 * Maps SydaNoParams plus a height into an AdWelcomeModel, passing null for its second and fifth
 * arguments.
 */
package app.sydano

import app.welcome.AdWelcomeModel

class AdWelcomeModelFactory {

    fun createSydaNo(
        height: Int,
        sydaNoParams: SydaNoParams
    ): AdWelcomeModel {
        return AdWelcomeModel(
            sydaNoParams.adIdNative,
            null,
            sydaNoParams.category,
            height,
            null,
            sydaNoParams.pageType
        )
    }
}
