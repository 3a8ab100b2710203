/*
 * Builds AnswerCreateViewModel instances, pairing a layout provider, resource provider and UI
 * scheduler fixed at construction with an event subject, posting flag and comment supplied per
 * call.
 */
package app.comments

import answercreate.AnswerCreateViewModel
import createanswer.AnswerHeaderBuilder as AnswerCreateLayoutProvider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.comments.model.CommentModel
import app.resources.ResourceProvider

class AnswerCreateViewModelFactory(
    private val answerCreateLayoutProvider: AnswerCreateLayoutProvider,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler
) {

    /**
     * Only the comment's id and whether it already has answers are used; a comment with an empty
     * answers list passes false.
     */
    fun create(eventSubject: Subject<Any>, isPostingEnabled: Boolean, model: CommentModel): AnswerCreateViewModel =
        AnswerCreateViewModel(
            answerCreateLayoutProvider,
            eventSubject,
            model.id,
            model.answers.isNotEmpty(),
            isPostingEnabled,
            resourcesProvider,
            uiScheduler
        )
}
