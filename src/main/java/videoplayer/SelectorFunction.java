/*
 * Adapts a Kotlin two-argument function to the BiHandler interface by forwarding each handle call
 * to one of five static bridges. The mode is fixed at construction, so a given instance always
 * takes the same route.
 */
package videoplayer;

import app.ui.blocks.PushNotificationsViewModel;

import handlers.BiHandler;

import kotlin.jvm.functions.Function2;

import pushnotifications.em24.PushNotificationsEm24ViewModel;

import youtube.lifecycle.YoutubePlayerPresenter;

public final class SelectorFunction implements BiHandler {
    /**
     * Only 0 through 3 have dedicated cases; every other value selects the default branch.
     */
    public final int mode;
    public final Function2 function;

    public SelectorFunction(Function2 function, int mode) {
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
                return VideoPlayerPresenter.invokeStateHandler(function, obj, obj2);
            case 1:
                return VideoPlayerPresenter.invokeEventHandler(function, obj, obj2);
            case 2:
                return YoutubePlayerPresenter.mergeEventsToListStatic(function, obj, obj2);
            case 3:
                return PushNotificationsEm24ViewModel.invokeBoolean2(function, obj, obj2);
            // Modes outside 0 to 3, negative ones included, all route to the push-notification
            // boolean combiner.
            default:
                return PushNotificationsViewModel.combineBooleans(function, obj, obj2);
        }
    }
}
