/*
 * Empty marker interface, separate from AppComponents.Marker.
 */
package app.ui.nav

interface Marker
