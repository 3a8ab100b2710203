package app.welberex

import app.sydano.SydaNoParams

/**
 * Asks the tabs view to load the welcome ad described by [params] with the size of its content;
 * the view model inserts the ad widget when the ad has loaded.
 */
internal data class WelbeRexSydaNoRequest(val params: SydaNoParams) : ArticleContentAction()
