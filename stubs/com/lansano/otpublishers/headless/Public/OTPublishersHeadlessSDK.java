// Stand-in for com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK: consent SDK entry point; starts without downloading anything, shows its banner and preference center as a plain dialog, and records the consent chosen there or handed by the app (nothing collected until then).
package com.lansano.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {

    /** Consent status values of getConsentStatusForGroupId, as the SDK gives them. */
    private static final int CONSENT_GIVEN = 1;
    private static final int CONSENT_NOT_GIVEN = 0;
    private static final int CONSENT_NOT_COLLECTED = -1;

    private static int sdkLogLevel = -1;

    private final Context context;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private boolean started;
    private String lastInteraction;
    private Boolean allGroupsAccepted;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context;
    }

    public static void enableOTSDKLog(int logLevel) {
        sdkLogLevel = logLevel;
    }

    /** Set by a test's own call: the next start fails with this response, as the SDK's does when it can't fetch its data. */
    private OTResponse nextStartFailure;

    public synchronized void failNextStart(OTResponse failure) {
        nextStartFailure = failure;
    }

    /** Starts offline: the callback gets success at once, and no consent is collected yet. */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
                         OTSdkParams params, OTCallback callback) {
        OTResponse failure;
        synchronized (this) {
            failure = nextStartFailure;
            nextStartFailure = null;
            started = started || failure == null;
        }
        if (failure != null) {
            if (callback != null) {
                callback.onFailure(failure);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(new OTResponse("OTSuccess", 200,
                    "SDK started for " + domainIdentifier + " (" + languageCode + ")", null));
        }
    }

    /** The banner is due once the SDK has started and no consent has been saved. */
    public synchronized boolean shouldShowBanner() {
        return started && lastInteraction == null;
    }

    public void showBannerUI(FragmentActivity activity, OTConfiguration configuration) {
        show(activity, "Banner", new OTUIDisplayReason(101, "Banner requested by the app"));
    }

    public void showPreferenceCenterUI(FragmentActivity activity, OTConfiguration configuration) {
        show(activity, "Preference Center", new OTUIDisplayReason(201, "Preference center requested by the app"));
    }

    /** A plain dialog over the activity with the SDK's choices; the reader's choice is saved, then the listeners hear it. */
    private void show(FragmentActivity activity, String view, OTUIDisplayReason reason) {
        new AlertDialog.Builder(activity)
                .setTitle(view)
                .setCancelable(false)
                .setPositiveButton("Allow All", (dialog, which) -> choose(view, true))
                .setNegativeButton("Reject All", (dialog, which) -> choose(view, false))
                .show();
        for (OTEventListener listener : listenersSnapshot()) {
            if (view.equals("Banner")) {
                listener.onShowBanner(reason);
            } else {
                listener.onShowPreferenceCenter(reason);
            }
        }
    }

    private void choose(String view, boolean allowAll) {
        String interactionType = view + (allowAll ? " - Allow All" : " - Reject All");
        saveConsent(interactionType);
        List<OTEventListener> heard = listenersSnapshot();
        for (OTEventListener listener : heard) {
            if (view.equals("Banner") && allowAll) {
                listener.onBannerClickedAcceptAll();
            } else if (view.equals("Banner")) {
                listener.onBannerClickedRejectAll();
            } else if (allowAll) {
                listener.onPreferenceCenterAcceptAll();
            } else {
                listener.onPreferenceCenterRejectAll();
            }
            if (view.equals("Banner")) {
                listener.onHideBanner();
            } else {
                listener.onHidePreferenceCenter();
            }
        }
        for (OTEventListener listener : heard) {
            listener.allSDKViewsDismissed(interactionType);
        }
    }

    public synchronized void addEventListener(FragmentActivity activity, OTEventListener listener) {
        listeners.add(listener);
    }

    /**
     * "... - Allow All" accepts every group, "... - Reject All" rejects every group; other interactions only record.
     * Then, as the SDK does, broadcasts "OTConsentUpdated" to the app.
     */
    public void saveConsent(String interactionType) {
        record(interactionType);
        context.sendBroadcast(new Intent("OTConsentUpdated").setPackage(context.getPackageName()));
    }

    private synchronized void record(String interactionType) {
        lastInteraction = interactionType;
        if (interactionType != null && interactionType.endsWith("Allow All")) {
            allGroupsAccepted = Boolean.TRUE;
        } else if (interactionType != null && interactionType.endsWith("Reject All")) {
            allGroupsAccepted = Boolean.FALSE;
        }
    }

    public synchronized int getConsentStatusForGroupId(String groupId) {
        if (allGroupsAccepted == null) {
            return CONSENT_NOT_COLLECTED;
        }
        return allGroupsAccepted ? CONSENT_GIVEN : CONSENT_NOT_GIVEN;
    }

    /** Default statuses are denied; the updated ones are granted only after "Allow All". */
    public synchronized OTGoogleConsentModeData getOTGoogleConsentModeData() {
        OTGCMConsentStatus updated = Boolean.TRUE.equals(allGroupsAccepted)
                ? OTGCMConsentStatus.GRANTED : OTGCMConsentStatus.DENIED;
        OTGoogleConsentStatus defaults = new OTGoogleConsentStatus(OTGCMConsentStatus.DENIED,
                OTGCMConsentStatus.DENIED, OTGCMConsentStatus.DENIED, OTGCMConsentStatus.DENIED);
        return new OTGoogleConsentModeData(defaults, new OTGoogleConsentStatus(updated, updated, updated, updated));
    }

    /** A script that hands the recorded consent (the saved interaction, and whether it accepted or rejected all groups) to a WebView page. */
    public synchronized String getOTConsentJSForWebView() {
        JSONObject consent = new JSONObject();
        try {
            consent.putOpt("interactionType", lastInteraction);
            consent.putOpt("allGroupsAccepted", allGroupsAccepted);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return "var OTExternalConsent = " + consent + ";";
    }

    private synchronized List<OTEventListener> listenersSnapshot() {
        return new ArrayList<>(listeners);
    }
}
