/*
 * Declares no members of its own; implementers take on whatever Credits requires.
 */
package app.article2

import app.ui.nav.Credits

interface ArticleActionSource: Credits {

}
