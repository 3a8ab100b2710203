package section2

import app.sydano.SydaNoParams

/**
 * Asks the fragment to load the welcome ad with these parameters, sized to the room left
 * between the toolbar and the bottom navigation.
 */
data class ShowSydaNoAction(val sydaNoParams: SydaNoParams) : SectionAction
