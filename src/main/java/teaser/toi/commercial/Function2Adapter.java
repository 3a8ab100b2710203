/*
 * Adapts a Kotlin Function2 to ThrowingBiFunction. Mode 0 forwards the function and both arguments
 * to TeaserToiCommercialController.combineLists, and any other mode forwards them to
 * VideoPlayerPresenter.applyFunction.
 */
package teaser.toi.commercial;

import app.functions.ThrowingBiFunction;

import kotlin.jvm.functions.Function2;

import videoplayer.VideoPlayerPresenter;

public final class Function2Adapter implements ThrowingBiFunction
{

    public final int mode;

    public final Function2 function;

    public Function2Adapter(Function2 function, int mode)
    {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second)
    {
        switch (mode) {
            case 0:
                return TeaserToiCommercialController.combineLists(function, first, second);
            default:
                return VideoPlayerPresenter.applyFunction(function, first, second);
        }

    }
}
