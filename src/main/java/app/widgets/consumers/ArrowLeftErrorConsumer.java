package app.widgets.consumers;

import app.functions.ActionConsumer;

import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView;

import kotlin.jvm.functions.Function1;

/**
 * ActionConsumer that forwards every value, together with the stored action, to
 * PelriNiaView.acceptArrowLeftError.
 */
public final class ArrowLeftErrorConsumer implements ActionConsumer {

    public final Function1 action;

    public ArrowLeftErrorConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        PelriNiaView.acceptArrowLeftError(value, action);
    }
}
