/*
 * Tells whether a path is anything other than the dossier path, after stripping a locale prefix
 * and one trailing slash, so "/dossiers/" also counts as the dossier path.
 */
package app.urlcheck

import app.text.LocalePathFilter

class PathChecker(private val pathNormalizer: LocalePathFilter) {
    fun isNotDossierPath(path: String): Boolean = normalize(path) != "/dossiers"

    private fun normalize(path: String): String {
        return pathNormalizer.stripLocalePrefix(path).removeSuffix("/")
    }

    companion object
}
