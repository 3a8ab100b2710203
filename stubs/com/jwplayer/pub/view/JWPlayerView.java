// Stand-in for com.jwplayer.pub.view.JWPlayerView (JW Player SDK 4): the view that hosts a player. This build has no player engine, so a requested player is never delivered.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.JWPlayer;

public class JWPlayerView extends FrameLayout {
    private JWPlayerReadyListener pendingListener;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getPlayerAsync(Context context, LifecycleOwner lifecycleOwner, JWPlayerReadyListener listener) {
        pendingListener = listener;
    }

    public interface JWPlayerReadyListener {
        void onPlayerReady(JWPlayer player);
    }
}
