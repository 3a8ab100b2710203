package commenting

import app.comments.model.CommentReactionModel
import gm0.a_2

/**
 * Pushes every emitted reaction list unchanged into the receiver's onNext, empty lists included.
 */
private class ListForwarder(private val receiver: a_2<List<CommentReactionModel>>) : (List<CommentReactionModel>) -> Unit by { list ->
    receiver.onNext(list)
}
