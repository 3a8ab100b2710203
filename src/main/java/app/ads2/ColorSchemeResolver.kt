/*
 * Decides dark or light theme for a content block: placeholders and playlist or video sections are
 * dark, and everything else, including null, is light.
 */
package app.ads2

import app.content.Module
import app.content.PlaceholderModule
import app.content.Section
import app.modules.ThemeMode

class ColorSchemeResolver {

    fun getColorScheme(block: Module?): ThemeMode = when (isDarkBlock(block)) {
        true -> ThemeMode.DARK
        false -> ThemeMode.LIGHT
    }

    fun isDarkBlock(block: Module?): Boolean = when (block) {
        is PlaceholderModule -> true
        is Section -> when (block.type) {
            Section.SectionType.HEROTELLING -> false
            Section.SectionType.PLAYLIST, Section.SectionType.VIDEO -> true
        }
        else -> false
    }
}
