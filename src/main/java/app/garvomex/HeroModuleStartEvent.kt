package app.garvomex


/**
 * Click on the hero module's call-to-action button; carries the view model that was clicked.
 */
data class HeroModuleStartEvent(val viewModel: HeroModuleViewModel) : HeroModuleModel
