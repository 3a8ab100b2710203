/*
 * Closed set of commands the version-upgrade view model emits on its actions stream.
 */
package versionupgrade

sealed class VersionUpgradeViewModelAction
