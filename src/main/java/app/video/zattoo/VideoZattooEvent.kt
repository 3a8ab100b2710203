package app.video.zattoo

import app.widget4.WidgetEvent

/**
 * What the live TV (Zattoo) widget reports: clicks on its consent view and its player, which go
 * to the page's widget events (VideoConsentHandler reads the consent ones), and the consent-view
 * actions its view follows.
 */
interface VideoZattooEvent : WidgetEvent
