package app.text

class LocalePathFilter {

  // Replaces a leading "fr/" segment (and the slashes around it) with a single "/"
  fun stripLocalePrefix(path: String): String {
    // The second group also swallows extra slashes after "fr/", so "//fr//a" becomes "/a"; paths
    // without a leading "fr/" are returned unchanged.
    val regex = Regex("^(/*fr/)(/*)")
    return regex.replaceFirst(path, "/")
  }

  companion object
}
