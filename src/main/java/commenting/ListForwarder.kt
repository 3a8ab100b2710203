/*
 * Adapts a list callback so each list it receives is pushed into receiver through onNext.
 */
package commenting

import app.comments.model.CommentReactionModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

private class ListForwarder(private val receiver: BehaviorSubject<List<CommentReactionModel>>) : (List<CommentReactionModel>) -> Unit by { list ->
    receiver.onNext(list)
}
