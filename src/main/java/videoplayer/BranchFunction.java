/*
 * Adapts a Kotlin two-argument function to the BiHandler interface by forwarding each handle call
 * to one of three static bridges. The integer mode that chooses the bridge is fixed in the
 * constructor, and both fields are final.
 */
package videoplayer;

import handlers.BiHandler;

import kotlin.jvm.functions.Function2;

import commenting.CommentingViewModel;

import youtube.lifecycle.YoutubePlayerPresenter;

public final class BranchFunction implements BiHandler {
    public final int mode;
    public final Function2 function;

    public BranchFunction(Function2 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    // The mode picks which static bridge receives the function and both arguments.
    @Override
    public final Object handle(Object obj, Object obj2) {
        int i = this.mode;
        Function2 function = this.function;
        switch (i) {
            case 0:
                return VideoPlayerPresenter.invokePairHandler(function, obj, obj2);
            case 1:
                return YoutubePlayerPresenter.combineWithViewModelsStatic(function, obj, obj2);
            // Every mode other than 0 or 1, negative values included, falls through to the
            // commenting bridge.
            default:
                return CommentingViewModel.invokeCommentHandler(function, obj, obj2);
        }
    }
}
