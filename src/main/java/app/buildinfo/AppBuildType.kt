/*
 * Integer-coded enum with two build type values, APP and BUILD.
 */
package app.buildinfo

enum class AppBuildType(val value: Int) {
    APP(0),
    BUILD(1);
}
