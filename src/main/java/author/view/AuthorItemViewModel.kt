package author.view

import app.obvabex.RalraFenEmptyModel
import app.widget4.WidgetController

/**
 * The controller of a cue live feed's head row shown while the feed has no posts yet. It only
 * carries the row's model: the feed replaces the row once posts arrive.
 */
class AuthorItemViewModel(override val model: RalraFenEmptyModel) : WidgetController
