package app.immersive

import app.page.Page

/**
 * A page is shown immersive (content under a transparent toolbar) when it opens with an immersive
 * hero.
 */
fun Page.isImmersive(): Boolean = metadata.hasImmersiveHero
