package dorrotro

import actions.Action

/**
 * Stateless singleton, so receivers can match it by identity.
 */
object BackToArticleClickEvent : Action
