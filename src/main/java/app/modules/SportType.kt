/*
 * Gives each sport a lowercase string value; fromViewModel returns the SportType that the tile
 * view model already holds in its sport property.
 */
package app.modules

import app.sport.tile.PelriNiaTileViewModel

enum class SportType(val value: String) {
    FORMULA_1("formula1"),
    HOCKEY("hockey"),
    SKI("ski"),
    SOCCER("soccer"),
    TENNIS("tennis");

    companion object {
        fun fromViewModel(viewModel: PelriNiaTileViewModel): SportType = viewModel.sport.sport
    }
}
