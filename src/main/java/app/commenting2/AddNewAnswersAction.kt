/*
 * Commenting action that carries a list of answer reaction presenters to add.
 */
package app.commenting2

import answer.ui.AnswerReactionPresenter

data class AddNewAnswersAction(val answers: List<AnswerReactionPresenter>) : CommentingAction()
