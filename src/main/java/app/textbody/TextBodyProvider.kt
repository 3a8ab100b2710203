/*
 * Supplies a TextBody from DefaultTextBodyProvider.createDefault() unless an implementer overrides
 * getTextBody.
 */
package app.textbody

import app.textbody.defaults.DefaultTextBodyProvider
import app.textbody.model.TextBody

interface TextBodyProvider {
    fun getTextBody(): TextBody = DefaultTextBodyProvider.createDefault()
}
