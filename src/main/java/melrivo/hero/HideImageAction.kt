/*
 * Stateless single instance telling HeroViewHolder to hide its image and credit.
 */
package melrivo.hero

object HideImageAction : MelriVoHeroViewModelAction
