package app.home

import app.ui.nav.ScreenViewModels

/**
 * Function type that pushes screen view models into a subject.
 */
private typealias SubjectOnNextReference = (ScreenViewModels) -> Unit
