/*
 * Finds the root views of ad sessions whose ad view is attached, shown and free of fully
 * transparent ancestors. It hands each distinct root, lowest z first, to the visitor with the
 * wrapped walker, which the visitor uses to descend further. describeView returns a zero-sized
 * state carrying only the noOutputDevice flag.
 */
package app.viewability.traversal;

import adsession.DeviceCategory;
import adsession.OutputDeviceStatus;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.view.View;

import appcore.Queries;

import device.UiModeProvider;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import registry.SessionRegistry;

import utils.DeviceState;
import utils.JsonUtils;

import walking.ViewVisitor;

/**
 * Collects the root views of visible tracked ad views and visits them in ascending z order.
 */
public final class RootViewTraverser implements ViewTreeWalker {

    /**
     * Walker passed to the visitor with each root; the constructor only accepts a
     * ViewGroupTraverser.
     */
    public final ViewTreeWalker delegate;

    public RootViewTraverser(ViewGroupTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public void traverse(
        View root,
        JSONObject appState,
        ViewTreeVisitor visitor,
        boolean useIndexedChildren,
        boolean forceVisibility
    ) {
        // The root argument and useIndexedChildren are not read; the roots come from the session
        // registry instead.
        final var rootViews = new ArrayList<View>();
        var tracker = SessionRegistry.instance;
        if (tracker == null) {
            return;
        }
        var trackedEventViews = tracker.getAdSessions();
        var knownRoots = new IdentityHashMap<View, View>(trackedEventViews.size() * 2 + 3);
        for (var i : trackedEventViews) {
            // A session whose view reference returns null is skipped.
            var e = i.adViewRef.get();
            if (e == null) {
                continue;
            }
            boolean isVisibleWindow = e.isAttachedToWindow();
            if (isVisibleWindow) {
                // Walks up from the ad view itself through every View parent and stops at the
                // first parent that is not a View; an alpha of exactly 0 anywhere on the way hides
                // the ad.
                for (View v = e; v != null; ) {
                    if (v.getAlpha() == 0.0f) {
                        isVisibleWindow = false;
                        break;
                    }
                    var p = v.getParent();
                    if (p instanceof View) {
                        v = (View) p;
                    } else {
                        v = null;
                    }
                }
            }
            if (isVisibleWindow && e.isShown()) {
                View hoverRootView = e.getRootView();
                // Several ads may share one window root; the identity map keeps each root visited
                // once.
                if (hoverRootView == null || knownRoots.containsKey(hoverRootView)) {
                    continue;
                }
                knownRoots.put(hoverRootView, hoverRootView);
                float z = hoverRootView.getZ();
                // Insert so that the list stays sorted by ascending z
                int zPos = rootViews.size();
                // Strict > keeps ties in session order: with z [0, 2, 2], a new root of z 2 goes
                // to the end and one of z 1 lands at index 1.
                while (zPos > 0 && rootViews.get(zPos - 1).getZ() > z) {
                    --zPos;
                }
                rootViews.add(zPos, hoverRootView);
            }
        }
        // visitor must be a ViewVisitor; any other implementation fails the cast.
        for (View r : rootViews) {
            ((ViewVisitor) visitor).visitView(r, delegate, appState, forceVisibility);
        }
    }

    @Override
    public JSONObject describeView(View view) {
        boolean noOutputDevice = false;
        JSONObject json = JsonUtils.createViewState(0, 0, 0, 0);

        UiModeManager uiModeManager = UiModeProvider.uiModeManager;
        DeviceCategory type = null;

        if (uiModeManager != null) {
            int modeType = uiModeManager.getCurrentModeType();

            if (modeType == Configuration.UI_MODE_TYPE_NORMAL)
                type = DeviceCategory.MOBILE;
            else if (modeType == Configuration.UI_MODE_TYPE_TELEVISION)
                type = DeviceCategory.CTV;
            else
                type = DeviceCategory.OTHER;
        } else {
            type = DeviceCategory.OTHER;
        }

        // Only a television UI mode consults DeviceState, and the flag becomes true solely when
        // that status is NOT_DETECTED; a missing UiModeManager counts as OTHER, so the flag stays
        // false.
        OutputDeviceStatus outputDevice = type == DeviceCategory.CTV ? DeviceState.outputDeviceStatus : OutputDeviceStatus.UNKNOWN;
        switch (outputDevice) {
            case NOT_DETECTED:
                noOutputDevice = true;
            default:
        }

        try {
            json.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Queries.e("Error with setting output device status", e);
        }

        return json;
    }
}
