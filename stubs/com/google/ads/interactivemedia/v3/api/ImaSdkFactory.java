// Stand-in for com.google.ads.interactivemedia.v3.api.ImaSdkFactory (Google IMA SDK): makes the SDK's objects; its ads loader answers every request with no fill (no ad server here).
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImaSdkFactory {
    private static ImaSdkFactory instance;

    public static synchronized ImaSdkFactory getInstance() {
        if (instance == null) {
            instance = new ImaSdkFactory();
        }
        return instance;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new Settings();
    }

    public AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player) {
        return new DisplayContainer();
    }

    public AdsRequest createAdsRequest() {
        return new Request();
    }

    public CompanionAdSlot createCompanionAdSlot() {
        return new Slot();
    }

    public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        return new Loader();
    }

    private static final class Settings implements ImaSdkSettings {
        private String language = "en";
        private boolean debugMode;

        @Override
        public String getLanguage() {
            return language;
        }

        @Override
        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public boolean isDebugMode() {
            return debugMode;
        }

        @Override
        public void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }
    }

    private static final class DisplayContainer implements AdDisplayContainer {
        private final List<CompanionAdSlot> companionSlots = new ArrayList<>();

        @Override
        public void setCompanionSlots(Collection<CompanionAdSlot> slots) {
            companionSlots.clear();
            companionSlots.addAll(slots);
        }
    }

    private static final class Request implements AdsRequest {
        private String adTagUrl;
        private boolean adWillPlayMuted;

        @Override
        public String getAdTagUrl() {
            return adTagUrl;
        }

        @Override
        public void setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
        }

        @Override
        public void setAdWillPlayMuted(boolean adWillPlayMuted) {
            this.adWillPlayMuted = adWillPlayMuted;
        }
    }

    private static final class Slot implements CompanionAdSlot {
        private ViewGroup container;
        private int width;
        private int height;

        @Override
        public ViewGroup getContainer() {
            return container;
        }

        @Override
        public void setContainer(ViewGroup container) {
            this.container = container;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean isFilled() {
            return false;
        }
    }

    private static final class Loader implements AdsLoader {
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
        private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.remove(listener);
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.add(listener);
        }

        @Override
        public void removeAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.remove(listener);
        }

        @Override
        public void requestAds(AdsRequest request) {
            final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE,
                    "No ads for " + request.getAdTagUrl());
            AdErrorEvent event = () -> error;
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        }

        @Override
        public void release() {
            errorListeners.clear();
            loadedListeners.clear();
        }
    }
}
