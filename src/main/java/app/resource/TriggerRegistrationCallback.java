/*
 * Keeps two untyped fields, payload and owner, whose meaning is set by whichever constructor built
 * the instance, and every method casts them to the types it expects. It serves four uses:
 * switching subtitle tracks on a player and a connected cast session, answering consent and GPP
 * questions from stored preferences, handling an ad icon click by starting an activity, and acting
 * as the FutureCallback for trigger registration with retry and doubling delay. A method called on
 * an instance built by a constructor that did not set its fields fails with a ClassCastException
 * or NullPointerException.
 */
package app.resource;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.SparseArray;

import androidx.appcompat.widget.v0_2;
import androidx.datastore.preferences.protobuf.y0_2;

import com.google.android.gms.internal.atv_ads_framework.d4_2;
import com.google.android.gms.internal.atv_ads_framework.e4_2;
import com.google.android.gms.internal.atv_ads_framework.z2_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.tv.ads.IconClickFallbackImage;
import com.google.android.tv.ads.IconClickFallbackImages;
import com.google.android.tv.ads.controls.FallbackImageActivity;
import com.google.common.util.concurrent.FutureCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.hits.CastSessionRef;

import app.analytics.internal.EventManager;
import app.analytics.internal.FeatureFlags;
import app.analytics.internal.LogValue;
import app.analytics.internal.Logger;
import app.analytics.internal.RetryTask;
import app.analytics.internal.ServiceProvider;
import app.dispatch.ActionRunnable;
import app.hash.HashUtils;
import app.playback.DefaultPlaybackController;
import app.playback.PlaybackController;
import cast.bridge.CastSession;

/**
 * Shared holder whose two fields mean different things depending on the constructor used.
 */
public final class TriggerRegistrationCallback implements FutureCallback {

    /**
     * Holds a Context, a PlaybackController, a zzmu, a map, a buffer wrapper or null, depending on
     * the constructor; owner pairs with it the same way.
     */
    public Object payload;
    public Object owner;

    /**
     * Only the value 5 also fills owner; any other value leaves owner null, so hasValidGroup and
     * isGppNotApplicable, which cast owner, need an instance built with 5.
     */
    public TriggerRegistrationCallback(Context context, int isFrenchOnlyCMP) {
        if (isFrenchOnlyCMP != 5) {
            // Calling getClass forces a NullPointerException here when context is null.
            context.getClass();
            payload = context;
            return;
        }
        payload = context;
        // owner becomes the object whose b() preferences hasValidGroup and isGppNotApplicable
        // read.
        owner = new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context);
    }

    /**
     * Callback form used by onSuccess and onFailure: owner is the EventManager, payload the
     * trigger being registered.
     */
    public TriggerRegistrationCallback(EventManager owner, zzmu payload) {
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * owner keeps the raw byte array of _length bytes, and payload wraps that same array together
     * with its length.
     */
    public TriggerRegistrationCallback(int _length) {
        byte[] buffer = new byte[_length];
        this.owner = buffer;
        java.util.logging.Logger logger = t6_2.b;
        this.payload = new t6_2.a_2(buffer, _length);
    }

    /**
     * Any count except 6 gives two empty HashMaps; with 6 both fields stay null.
     */
    public TriggerRegistrationCallback(int categoryCount, int subgroupCount) {
        if (categoryCount != 6) {
            this.payload = new HashMap();
            this.owner = new HashMap();
            return;
        }
    }

    public TriggerRegistrationCallback(PlaybackController castHolder, CastSessionRef trackManager) {
        payload = castHolder;
        this.owner = trackManager;
    }

    /**
     * payload must be a DefaultPlaybackController, not just any PlaybackController, or the cast
     * below throws. The local player is updated first, whether or not a cast session exists.
     */
    public final void setSubtitlesTrack(int position) {
        DefaultPlaybackController castHolder = (DefaultPlaybackController) payload;
        castHolder.player.setSubtitlesTrack(position);
        // A null owner counts as not connected, so the remote update is skipped.
        boolean isConnected = ((CastSessionRef) owner) != null && ((CastSessionRef) owner).isConnected();
        if (isConnected) {
            CastSession s = (CastSession) ((CastSessionRef) owner).session;
            s.trackManager.subtitlesTrack = position;
            // The track change is posted to the session's handler, so it runs later on that
            // handler's thread, after the position is stored on the track manager.
            ActionRunnable changeTrackTask = new ActionRunnable(s, 7);
            s.handler.post(changeTrackTask);
        }
    }

    /**
     * Appends one encoded piece for each id found in idLocations, in the order of sectionIds;
     * unknown ids are skipped and an empty array gives an empty builder.
     */
    public static StringBuilder encodeSectionIds(HashMap idLocations, String[] sectionIds) {
        StringBuilder sectionsEncodedBinary = new StringBuilder();
        int length = sectionIds.length;
        for (int index = 0; index < length; ++index) {
            String key = sectionIds[index];
            Integer location = (Integer) idLocations.get(key);
            if (location != null) {
                sectionsEncodedBinary.append(com.lansano.otpublishers.headless.gpp.d_2.a(location.intValue(), 2));
            }
        }

        return sectionsEncodedBinary;
    }

    public final int getConsentStatus(String str) throws JSONException {
        // 0 is reserved for an unknown group, so callers can tell it apart from the 1 and 2
        // results below.
        if (!hasValidGroup(str)) {
            return 0;
        }
        Context context = (Context) payload;
        JSONObject customGroupPrefJson = new JSONObject();
        JSONObject customGroupServerJson = new JSONObject();

        SharedPreferences mPref = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        if (y0_2.h(context)) {
            String profileID = mPref.getString("OT_ACTIVE_PROFILE_ID", "");
            com.lansano.otpublishers.headless.Internal.Preferences.h_2 oTPreferences =
                    new com.lansano.otpublishers.headless.Internal.Preferences.h_2(context, mPref, profileID);
        }

        com.lansano.otpublishers.headless.Internal.Preferences.g_2 otPrefHelper =
                new com.lansano.otpublishers.headless.Internal.Preferences.g_2(context);

        new JSONObject();
        new com.lansano.otpublishers.headless.Internal.Preferences.e_2(context);

        int consentState = 0;
        com.lansano.otpublishers.headless.Internal.Preferences.g_2 customGroupDetails =
                new com.lansano.otpublishers.headless.Internal.Preferences.g_2(context);
        try {
            if (customGroupPrefJson.has(str)) {
                consentState = customGroupPrefJson.getInt(str);
            } else {
                consentState = otPrefHelper.a(str);
            }
        } catch (JSONException e) {
            v0_2.i("Error while getting updated value of Purpose Consent ", e, "CustomGroupDetails", 6);
            consentState = -1;
        }

        // Maps the stored value to the result: 1 gives 2, and any other value, including the -1
        // set on a read error, gives 1. For example, stored 0 returns 1.
        return consentState == 1 ? 2 : 1;
    }

    /**
     * Returns true only when the stored valid-group JSON has str as a key; malformed stored JSON
     * throws JSONException to the caller.
     */
    public final boolean hasValidGroup(String str) throws JSONException {
        if (com.lansano.otpublishers.headless.Internal.a_2.k(str)) {
            return false;
        } else {
            String str2 = ((com.lansano.otpublishers.headless.Internal.Preferences.e_2) this.owner).b()
                    .getString("OT_UI_VALID_GROUP_IDS", "");
            if (com.lansano.otpublishers.headless.Internal.a_2.k(str2)) {
                return false;
            }
            // The whole stored JSON text and the id are lowercased with the English locale, so the
            // match ignores case the same way on every device; stored {"ABC":1} matches "abc" or
            // "Abc".
            JSONObject jSONObject = new JSONObject(str2.toLowerCase(Locale.ENGLISH));
            Locale locale = Locale.ENGLISH;
            return jSONObject.has(str.toLowerCase(locale));
        }
    }

    /**
     * Returns true, meaning not applicable, unless the GPP-enabled flag is set and str names the
     * active template.
     */
    public final boolean isGppNotApplicable(String str) {
        Context context = (Context) payload;
        SharedPreferences mPref = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        SharedPreferences preferences = mPref;
        boolean z2 = false;
        if (y0_2.h(context)) {
            String profileID = mPref.getString("OT_ACTIVE_PROFILE_ID", "");
            preferences = new com.lansano.otpublishers.headless.Internal.Preferences.h_2(context, mPref, profileID);
            z2 = true;
        }

        com.lansano.otpublishers.headless.gpp.b_2 gppKeyTypeMap = new com.lansano.otpublishers.headless.gpp.b_2((Context) context);
        // The flag is read from the wrapped preferences when y0_2.h(context) holds, and from the
        // plain preferences otherwise. If it is unset, the answer is true and the template is not
        // read.
        if (!(z2 ? preferences : mPref).getBoolean("OT_GPP_IS_ENABLED", false)) {
            return true;
        }

        SharedPreferences b = ((com.lansano.otpublishers.headless.Internal.Preferences.e_2) this.owner).b();
        String string = b.getString("OT_TEMPLATE_TYPE", "");
        if (com.lansano.otpublishers.headless.Internal.a_2.k(string)) {
            string = "";
        }
        SharedPreferences b2 = ((com.lansano.otpublishers.headless.Internal.Preferences.e_2) this.owner).b();
        // The comparison ignores case. With OT_USE_GPP_USNATIONAL set, only "USNATIONAL" matches,
        // whatever the stored template type. For example, str "usnational" then returns false.
        if (str.equalsIgnoreCase(b2.getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : string)) {
            return false;
        }
        return true;
    }

    /**
     * Looks for the first image whose URI has the query parameter checked below set to "1",
     * skipping images with a null URI. If one is found, it tries to open a menu for that URI; if
     * none is found, it opens this app's fallback activity with the images, or a render error when
     * the list is empty.
     */
    public final void handleIconClick(IconClickFallbackImages images) {
        Iterator<IconClickFallbackImage> it = images.a().iterator();
        String str = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            IconClickFallbackImage next = it.next();
            String imageUri = next.c();
            if (imageUri == null) {
                continue;
            } else if ("1".equals(Uri.parse(imageUri).getQueryParameter("atvatc"))) {
                str = next.c();
                break;
            }
        }

        if (str != null) {
            try {
                Intent putExtra = new Intent().setAction("com.google.android.tv.ads.intent.action.LAUNCH_ATC_MENU").setFlags(268435456).putExtra("extra_atc_uri", str).putExtra("extra_publisher_package", ((Context) payload).getPackageName());

                // The target is chosen by ordinal. 0 and 2 both reach the final launch, 1 launches
                // with the other package name, and 3 to 5 log and show the render error. Any other
                // ordinal returns without logging or starting anything.
                int ordinal = com.google.android.gms.internal.atv_ads_framework.e_2.a((Context) payload).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3 && ordinal != 4 && ordinal != 5) {
                                return;
                            }
                            z2_2 eventLogger = z2_2.a((Context) payload);
                            d4_2 builder = e4_2.k();
                            builder.d();
                            builder.f(3);
                            builder.e(3);
                            eventLogger.b((e4_2) builder.a());
                            showRenderError();
                            return;
                        }
                    } else {
                        z2_2 eventLogger = z2_2.a((Context) payload);
                        d4_2 builder = e4_2.k();
                        builder.d();
                        builder.f(3);
                        eventLogger.b((e4_2) builder.a());
                        ((Context) payload).startActivity(putExtra.setPackage("com.google.android.apps.tv.launcherx"));
                        return;
                    }
                }
                z2_2 eventLogger = z2_2.a((Context) payload);
                d4_2 builder = e4_2.k();
                builder.d();
                builder.f(3);
                eventLogger.b((e4_2) builder.a());
                ((Context) payload).startActivity(putExtra.setPackage("com.google.android.tvrecommendations"));
            } catch (ActivityNotFoundException e) {
                // Reached when no installed activity handles the intent; it logs an event and
                // falls back to the render error screen instead of letting the exception escape.
                z2_2 eventLogger = z2_2.a((Context) payload);
                d4_2 builder = e4_2.k();
                builder.d();
                builder.f(3);
                builder.e(2);
                eventLogger.b((e4_2) builder.a());
                showRenderError();
            }
        } else {
            // An empty list can only reach here, because the search above found nothing to match.
            if (images.a().isEmpty()) {
                z2_2 eventLogger = z2_2.a((Context) payload);
                d4_2 builder = e4_2.k();
                builder.d();
                builder.f(2);
                builder.e(6);
                eventLogger.b((e4_2) builder.a());
                showRenderError();
            } else {
                HashUtils.hash(this.owner);
                ((Context) payload).startActivity(new Intent().setClassName(((Context) payload).getPackageName(), FallbackImageActivity.class.getName()).setFlags(268435456).putExtra("icon_click_fallback_images", images));
            }
        }
    }

    /**
     * payload must be a Context; the error screen is an activity of this app, opened with its
     * render_error_message extra set to true.
     */
    public final void showRenderError() {
        ((Context) payload).startActivity(new Intent()
                .setClassName(((Context) payload).getPackageName(),
                        FallbackImageActivity.class.getName()).setFlags(268435456).putExtra("render_error_message", true));
    }

    /**
     * owner must be the EventManager and payload the trigger, as set by the two-argument
     * EventManager constructor. registrationInProgress is cleared before any branch, so a later
     * registration can start.
     */
    @Override
    public final void onFailure(Throwable th) {
        EventManager eventManager = (EventManager) this.owner;
        eventManager.ensureReady();
        ((EventManager) this.owner).registrationInProgress = false;
        // With retry off, the failed trigger is dropped: registration moves on and the error is
        // logged.
        if (!((EventManager) this.owner).config().isEnabled(null, FeatureFlags.RETRY_TRIGGER_REGISTRATION)) {
            ((EventManager) this.owner).continueTriggerRegistration();
            ((EventManager) this.owner).zzj().errorLog.log(th, "registerTriggerAsync failed with throwable");
            return;
        }
        ((EventManager) this.owner).pendingTriggers().add((zzmu) this.payload);
        eventManager = (EventManager) this.owner;
        // With retry on, the trigger is queued again first. Starting from 1 second, retries run
        // after 1, 2, 4, 8, 16, 32 and 64 seconds; the doubling then gives 128, and the next
        // failure takes this branch, resets the delay to 1 and schedules nothing.
        if (eventManager.retryDelaySeconds > 64) {
            eventManager.retryDelaySeconds = 1;
            Logger logger = eventManager.zzj();
            String appId = ((EventManager) this.owner).appInfo().getAppId();
            LogValue appIdValue = Logger.wrap(appId);
            LogValue throwableValue = Logger.wrap(th.toString());
            logger.warningLog.logWithExtra(appIdValue, "registerTriggerAsync failed. May try later. App ID, throwable", throwableValue);
            return;
        }

        Logger logger = eventManager.zzj();
        String appId = ((EventManager) this.owner).appInfo().getAppId();
        LogValue appIdValue = Logger.wrap(appId);
        LogValue delayValue = Logger.wrap(String.valueOf(((EventManager) this.owner).retryDelaySeconds));
        LogValue throwableValue = Logger.wrap(th.toString());
        logger.warningLog.logWithExtras(appIdValue, "registerTriggerAsync failed. App ID, delay in seconds, throwable", delayValue, throwableValue);
        EventManager eventManager2 = (EventManager) this.owner;
        // The delay is read before the doubling below, so this failure's retry uses the current
        // value (seconds times 1000), and the next failure waits twice as long. The RetryTask is
        // made once and reused.
        int i = eventManager2.retryDelaySeconds;
        if (eventManager2.retryTask == null) {
            eventManager2.retryTask = new RetryTask(eventManager2, (ServiceProvider) eventManager2.service);
        }
        eventManager2.retryTask.schedule(i * 1000);
        ((EventManager) this.owner).retryDelaySeconds <<= 1;
    }

    /**
     * With retry on, the trigger's b value is stored under its c key in the saved timestamps. The
     * retry delay is reset to 1 so the next failure starts the backoff again.
     */
    @Override
    public final void onSuccess(Object obj) {
        ((EventManager) this.owner).ensureReady();
        if (((EventManager) this.owner).config().isEnabled(null, FeatureFlags.RETRY_TRIGGER_REGISTRATION)) {
            SparseArray<Long> timestamps = ((EventManager) this.owner).storage().getTriggerTimestamps();
            // The SparseArray is read, changed and written back as a whole, so other entries stay
            // as they were.
            timestamps.put(((zzmu) this.payload).c, ((zzmu) this.payload).b);
            ((EventManager) this.owner).storage().setTriggerTimestamps(timestamps);
            ((EventManager) this.owner).registrationInProgress = false;
            ((EventManager) this.owner).retryDelaySeconds = 1;
            Logger logger = ((EventManager) this.owner).zzj();
            String str = ((zzmu) this.payload).a;
            logger.infoLog.log(str, "Successfully registered trigger URI");
            ((EventManager) this.owner).continueTriggerRegistration();
            return;
        }
        ((EventManager) this.owner).registrationInProgress = false;
        ((EventManager) this.owner).continueTriggerRegistration();
        Logger logger = ((EventManager) this.owner).zzj();
        String str = ((zzmu) this.payload).a;
        logger.infoLog.log(str, "registerTriggerAsync ran. uri");
    }
}
