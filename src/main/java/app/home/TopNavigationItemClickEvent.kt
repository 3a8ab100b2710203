/*
 * WidgetModel holding a non-null Link and its text, with data-class equality.
 */
package app.home

import app.net.target.Link

public data class TopNavigationItemClickEvent(val link: Link, val text: String) : WidgetModel
