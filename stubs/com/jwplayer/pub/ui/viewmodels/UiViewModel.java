// Stand-in for com.jwplayer.pub.ui.viewmodels.UiViewModel (JW Player SDK 4): the view model behind one group of the player's built-in UI.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class UiViewModel {
    protected final MutableLiveData<Boolean> uiLayerVisibility = new MutableLiveData<>();

    public LiveData<Boolean> isUiLayerVisible() {
        return uiLayerVisibility;
    }

    public void setUiLayerVisibility(Boolean visible) {
        uiLayerVisibility.setValue(visible);
    }

    public void onDestroy() {
        uiLayerVisibility.setValue(false);
    }
}
