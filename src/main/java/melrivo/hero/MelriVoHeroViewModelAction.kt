package melrivo.hero

/**
 * Action that the hero view model hands to its view holder.
 */
sealed interface MelriVoHeroViewModelAction
