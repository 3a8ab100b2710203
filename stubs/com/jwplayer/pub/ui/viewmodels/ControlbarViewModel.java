// Stand-in for com.jwplayer.pub.ui.viewmodels.ControlbarViewModel (JW Player SDK 4): the control bar's view of the stream (duration, live, DVR, live edge).
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ControlbarViewModel extends UiViewModel {
    protected final MutableLiveData<Double> duration = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> live = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> dvr = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> atLiveEdge = new MutableLiveData<>();

    public LiveData<Double> getDuration() {
        return duration;
    }

    public LiveData<Boolean> isLive() {
        return live;
    }

    public LiveData<Boolean> isDvr() {
        return dvr;
    }

    public LiveData<Boolean> isAtLiveEdge() {
        return atLiveEdge;
    }
}
