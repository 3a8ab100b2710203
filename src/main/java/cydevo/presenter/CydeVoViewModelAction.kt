package cydevo.presenter

/**
 * Actions the bites view model sends to its fragment.
 */
interface CydeVoViewModelAction
