/*
 * Classifies page metadata by its type, context and path strings, and the special, sport and video
 * checks all require a non-dossier plain article.
 */
package app.ui.extensions

import ch.blick.news.news.data.page.Metadata

fun Metadata.isPlainArticle(): Boolean {
  return type == "article" && !isDossierArticle()
}

fun Metadata.isDossierArticle(): Boolean {
  return context == "dossier" && type == "article"
}

fun Metadata.isHome(): Boolean {
  return context == "home"
}

fun Metadata.isSpecialArticle(): Boolean {
  return isPlainArticle() && isPlus == true
}

fun Metadata.isSportArticle(): Boolean {
  // A null path counts as not sport, and any path containing /sport/ matches.
  return isPlainArticle() && path?.contains("/sport/") ?: false
}

fun Metadata.isSportSection(): Boolean {
  return context == "section" && path?.startsWith("/sport/") ?: false
}

fun Metadata.isVideoArticle(): Boolean {
  return isPlainArticle() && targetContentType == Metadata.TargetContentType.VIDEO
}
