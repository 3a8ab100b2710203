/*
 * A Runnable that runs one of several unrelated jobs, chosen by an integer task id, using target
 * and argument as the objects that job casts and works on. Ids 0 and 1 handle a billing
 * SKU-details failure reply and a cast application-status update. Id 2 runs the whole startup
 * sequence of the measurement runtime on its worker thread, covering components, consent defaults,
 * TCF listening, app-id change handling and collection start. Ids 3 and 4 update the user id and
 * fetch a config string into a waiting AtomicReference, id 5 sends consent settings to the bound
 * service, and any other id completes a deferred continuation. The constructors only store fields,
 * so each caller must pair an id with objects of the types its case casts to, or run throws
 * ClassCastException.
 */
package app.task2;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.analytics.internal.AnalyticsConfig;
import app.analytics.internal.AnalyticsLogger;
import app.analytics.internal.AppRuntime;
import app.analytics.internal.ConsentStatusSettings;
import app.analytics.internal.ConsentStatus;
import app.analytics.internal.DefaultParamsTask;
import app.analytics.internal.DmaConsent;
import app.analytics.internal.EnvironmentInfo;
import app.analytics.internal.EventUtils;
import app.analytics.internal.FeatureFlag;
import app.analytics.internal.Flags;
import app.analytics.internal.IdentityProvider;
import app.analytics.internal.LocalDatabase;
import app.analytics.internal.LogChannel;
import app.analytics.internal.LongPreference;
import app.analytics.internal.MeasurementClient;
import app.analytics.internal.MeasurementService;
import app.analytics.internal.RuntimeComponent;
import app.analytics.internal.RuntimeParams;
import app.analytics.internal.Scheduler;
import app.analytics.internal.ServiceClient;
import app.analytics.internal.SessionController;
import app.analytics.internal.SessionTracker;
import app.analytics.internal.SettingsStore;
import app.analytics.internal.StringPreference;
import app.analytics.internal.TcfConsentObserver;
import app.analytics.internal.TcfPreferenceListener;
import app.analytics.internal.TriggerReceiver;
import app.async.ContinuationHandler;
import app.async.Deferred;
import app.async.TaskExecutionException;
import app.concurrent.IndexedRunnable;
import app.configuration.ReceiverRegistrar;
import app.resources.SkuDetailsListener;
import app.service.CastClientImpl;
import app.service.CastLogger;
import app.service.NamespaceUtil;
import app.wrappers.PackageManagerFactory;
import cast.support.CastApi;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.internal.measurement.ba;
import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.measurement.internal.zzo;

import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {
    /**
     * Second object handed to the selected case; each case casts it to its own type, such as a
     * listener, status, runtime, user id string, service client or continuation handler.
     */
    public final Object argument;
    /**
     * First object handed to the selected case, usually the object whose state the case reads or
     * updates.
     */
    public final Object target;
    /**
     * Selects the branch in run; ids 0 through 5 have their own case and every other value falls
     * through to the continuation branch.
     */
    public final int taskId;

    /**
     * Stores id, target and argument unchanged; the resulting state is identical to the other
     * two-object constructor, which only takes its parameters in the opposite order.
     */
    public TaskRunner(final int task, final Object target, Object requestInfo) {
        this.taskId = task;
        this.target = target;
        this.argument = requestInfo;
    }

    /**
     * Same three fields as the other constructor, with the argument first and the id last, so
     * callers can use either order without changing behaviour.
     */
    public TaskRunner(Object requestInfo, Object target, int task) {
        this.taskId = task;
        this.target = target;
        this.argument = requestInfo;
    }

    /**
     * Fixes the id to 1, so run always takes the cast application-status branch for objects built
     * this way.
     */
    public TaskRunner(CastClientImpl client, zza status) {
        this.taskId = 1;
        this.target = client;
        this.argument = status;
    }

    @Override
    public final void run() {
        // Every case ends with return, so exactly one job runs per call; an id such as 7 reaches
        // default and is treated as a continuation.
        switch (this.taskId) {
            case 0:
                {
                    // Reports a fixed failure to the SKU-details listener: it first logs an entry
                    // built from that result, then calls back with the same result.
                    BillingClientImpl billingClientImpl = (BillingClientImpl) target;
                    SkuDetailsListener skuDetailsResponseListener = (SkuDetailsListener) this.argument;
                    BillingLogger logger = billingClientImpl.logger;
                    com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.m;
                    // The codes 24 and 9 and the preset result are passed straight to the log
                    // builder; the entry is logged before the listener call, so the log exists
                    // even if the listener throws.
                    a4_2 logEntry = BillingLogs.createFailureLog(24, 9, result);
                    ((BillingLoggerImpl) logger).logResponse(logEntry);
                    com.google.android.gms.internal.play_billing.g_2 emptyList = com.google.android.gms.internal.play_billing.i_2.b;
                    // The listener receives the same result object that was logged, along with a
                    // preset list value, so the log and the callback report the same outcome.
                    skuDetailsResponseListener.onSkuDetailsResponse(result, com.google.android.gms.internal.play_billing.o_2.e);
                    return;
                }
            case 1:
                {
                    // Compares the incoming application status string with the cached one and only
                    // overwrites the cache when they differ.
                    CastClientImpl client = (CastClientImpl) target;
                    zza zza = (zza) argument;
                    CastLogger castLogger = CastClientImpl.LOGGER;
                    String str = zza.a;
                    boolean changed;
                    if (!NamespaceUtil.areEqual(str, client.applicationStatus)) {
                        client.applicationStatus = str;
                        changed = true;
                    } else {
                        changed = false;
                    }
                    Object[] args = {changed, client.firstApplicationStatusUpdate};
                    CastClientImpl.LOGGER.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", args);
                    CastApi.Listener listener = client.castListener;
                    // The listener fires when the status changed or when this is the first update,
                    // so the first status is delivered even if it equals the cached value; nothing
                    // fires without a listener.
                    if (listener != null && (changed || client.firstApplicationStatusUpdate)) {
                        listener.onApplicationStatusChanged();
                    }
                    // Cleared unconditionally, including when no listener is set, so later
                    // identical statuses stay silent.
                    client.firstApplicationStatusUpdate = false;
                    return;
                }
            case 2:
                {
                    // Startup of the measurement runtime: argument is the runtime being built and
                    // target carries the init timestamp and init parameters.
                    AppRuntime appRuntime = (AppRuntime) argument;
                    RuntimeParams params = (RuntimeParams) target;
                    Scheduler scheduler = appRuntime.scheduler;
                    // Startup must run on the scheduler's worker thread; the assertion stops it
                    // early if called from anywhere else.
                    AppRuntime.requireCreated(scheduler);
                    scheduler.assertOnWorkerThread();
                    // Each new component is started or registered before being stored on the
                    // runtime, so later steps that read appRuntime.identityProvider, localDatabase
                    // or serviceClient see ready instances.
                    EnvironmentInfo environmentInfo = new EnvironmentInfo(appRuntime);
                    environmentInfo.start();
                    appRuntime.environmentInfo = environmentInfo;
                    IdentityProvider identityProvider = new IdentityProvider(appRuntime, params.initTimestamp);
                    identityProvider.register();
                    appRuntime.identityProvider = identityProvider;
                    LocalDatabase localDatabase = new LocalDatabase(appRuntime);
                    localDatabase.register();
                    appRuntime.localDatabase = localDatabase;
                    ServiceClient serviceClient = new ServiceClient(appRuntime);
                    serviceClient.register();
                    appRuntime.serviceClient = serviceClient;
                    EventUtils eventUtils = appRuntime.eventUtils;
                    // Each of the three components below follows the same guard: a second startup
                    // on the same runtime throws IllegalStateException instead of preparing twice,
                    // and each success adds one to initializedComponentCount.
                    if (eventUtils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    eventUtils.prepare();
                    ((AppRuntime) eventUtils.runtime).initializedComponentCount.incrementAndGet();
                    eventUtils.initialized = true;
                    SettingsStore settings = appRuntime.settings;
                    if (settings.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    settings.setUp();
                    ((AppRuntime) settings.runtime).initializedComponentCount.incrementAndGet();
                    settings.initialized = true;
                    IdentityProvider identity = appRuntime.identityProvider;
                    if (identity.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    identity.initialize();
                    ((AppRuntime) identity.runtime).initializedComponentCount.incrementAndGet();
                    identity.initialized = true;
                    AnalyticsLogger logger = appRuntime.logger;
                    AppRuntime.requireCreated(logger);
                    // The version is a literal logged as-is together with the initialization
                    // message.
                    Long version = 97001L;
                    LogChannel info = logger.info;
                    info.logWithArg(version, "App measurement initialized, version");
                    AppRuntime.requireCreated(logger);
                    info.logMessage("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String appId = identityProvider.getAppId();
                    // Debug-mode hints are only logged when no origin override is set; the message
                    // depends on whether the app id matches the configured debug app id.
                    if (TextUtils.isEmpty(appRuntime.originOverride)) {
                        if (eventUtils.isDebugApp(appId, appRuntime.config.debugAppId)) {
                            AppRuntime.requireCreated(logger);
                            info.logMessage("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            AppRuntime.requireCreated(logger);
                            info.logMessage("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + appId);
                        }
                    }
                    AppRuntime.requireCreated(logger);
                    logger.debug.logMessage("Debug-level message logging enabled");
                    int expectedCount = appRuntime.expectedComponentCount;
                    AtomicInteger initializedCount = appRuntime.initializedComponentCount;
                    // Compares the expected component count with the number that incremented the
                    // counter. For example, expected 5 and counted 4 logs the error with both
                    // numbers, but startup still continues.
                    if (expectedCount != initializedCount.get()) {
                        AppRuntime.requireCreated(logger);
                        Integer expected = appRuntime.expectedComponentCount;
                        Integer actual = initializedCount.get();
                        logger.error.logWithArgs(expected, "Not all components initialized", actual);
                    }
                    // The runtime is marked ready even after a count mismatch, so later calls that
                    // check readiness are not blocked by it.
                    appRuntime.ready = true;
                    zzdo initParams = params.initParams;
                    Scheduler scheduler2 = appRuntime.scheduler;
                    AppRuntime.requireCreated(scheduler2);
                    scheduler2.assertOnWorkerThread();
                    ec_2.a();
                    EventUtils eventUtils2 = appRuntime.eventUtils;
                    AnalyticsConfig config = appRuntime.config;
                    // Registers a receiver for the triggers-available broadcast only when the
                    // TRIGGERS flag is on and triggers are supported; the same two checks gate the
                    // trigger thread near the end.
                    if (config.isEnabled(null, Flags.TRIGGERS)) {
                        AppRuntime.requireInitialized(eventUtils2);
                        if (eventUtils2.supportsTriggers()) {
                            eventUtils2.assertOnWorkerThread();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            AppRuntime receiverRuntime = (AppRuntime) eventUtils2.runtime;
                            TriggerReceiver receiver = new TriggerReceiver(receiverRuntime);
                            ReceiverRegistrar.registerReceiver(eventUtils2.getContext(), receiver, filter, 2);
                            eventUtils2.getLogger().debug.logMessage("Registered app receiver");
                        }
                    }
                    SettingsStore settings2 = appRuntime.settings;
                    AppRuntime.requireInitialized(settings2);
                    // storedConsent starts as the persisted consent and is replaced by manifest-
                    // or bundle-derived consent when one is applied below, so setInitialConsent
                    // always gets the effective value.
                    ConsentStatusSettings storedConsent = settings2.getConsentSettings();
                    ba.a();
                    long time = appRuntime.startTime;
                    MeasurementClient client = appRuntime.measurementClient;
                    int storedSource = storedConsent.source;
                    FeatureFlag<Boolean> consentDefaultsFlag = Flags.CONSENT_STATUS_DEFAULTS;
                    ConsentStatusSettings manifestConsent;
                    // The flag selects how manifest defaults are read, as ConsentStatus values or
                    // as nullable Booleans; both branches then make the same three-way choice
                    // between manifest defaults, an empty reset and consent from the init bundle.
                    if (config.isEnabled(null, consentDefaultsFlag)) {
                        ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                        ConsentStatus analyticsStorage = config.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                        // First choice: at least one manifest default is set and source -10 may
                        // still override the stored consent, so consent with source -10 is built
                        // from the manifest values.
                        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && settings2.canApplySource(-10)) {
                            EnumMap map = new EnumMap<>(ConsentStatusSettings.ConsentType.class);
                            map.put(ConsentStatusSettings.ConsentType.AD_STORAGE, adStorage);
                            map.put(ConsentStatusSettings.ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                            manifestConsent = new ConsentStatusSettings(map, -10);
                        } else if (!TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId())
                                && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                            AppRuntime.requireComponent(client);
                            client.applyConsent(new ConsentStatusSettings(null, null, -10), time, false);
                            manifestConsent = null;
                        } else {
                            Bundle initBundle;
                            // Third choice: only without a GMP app id, with init params carrying a
                            // bundle, with source 30 allowed and with parsed bundle consent
                            // initialized. The assignment inside the condition sets
                            // manifestConsent, and short-circuiting means fromBundle runs only
                            // after the earlier checks pass.
                            if (!TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId()) || initParams == null || (initBundle = initParams.g) == null || !settings2.canApplySource(30)
                                    || !(manifestConsent = ConsentStatusSettings.fromBundle(30, initBundle)).isInitialized()) {
                                manifestConsent = null;
                            }
                        }
                    } else {
                        Boolean adStorageDefault = config.getManifestBoolean("google_analytics_default_allow_ad_storage");
                        Boolean analyticsStorageDefault = config.getManifestBoolean("google_analytics_default_allow_analytics_storage");
                        if ((adStorageDefault != null || analyticsStorageDefault != null) && settings2.canApplySource(-10)) {
                            manifestConsent = new ConsentStatusSettings(adStorageDefault, analyticsStorageDefault, -10);
                        } else if (!TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId())
                                && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                            AppRuntime.requireComponent(client);
                            client.applyConsent(new ConsentStatusSettings(null, null, -10), time, false);
                            manifestConsent = null;
                        } else {
                            Bundle initBundle;
                            // Same bundle fallback as in the flag branch; manifestConsent ends up
                            // null unless every check passes and the parsed consent is
                            // initialized.
                            if (!TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId()) || initParams == null || (initBundle = initParams.g) == null || !settings2.canApplySource(30)
                                    || !(manifestConsent = ConsentStatusSettings.fromBundle(30, initBundle)).isInitialized()) {
                                manifestConsent = null;
                            }
                        }
                    }
                    // Applies the chosen consent, with persistence following the
                    // CONSENT_PERSISTENCE flag, and makes it the consent handed to
                    // setInitialConsent.
                    if (manifestConsent != null) {
                        AppRuntime.requireComponent(client);
                        client.applyConsent(manifestConsent, time, config.isEnabled(null, Flags.CONSENT_PERSISTENCE));
                        storedConsent = manifestConsent;
                    }
                    AppRuntime.requireComponent(client);
                    client.setInitialConsent(storedConsent);
                    // Source of the persisted DMA consent; each DMA default below applies only
                    // when its source is allowed to replace this one.
                    int dmaSource = settings2.getDmaConsent().source;
                    ba.a();
                    AnalyticsLogger logger2 = appRuntime.logger;
                    // Labeled block: once a manifest ad_user_data default is applied, break skips
                    // both the GMP reset and the bundle fallbacks below.
                    dmaConsent: {
                        if (config.isEnabled(null, consentDefaultsFlag)) {
                            // The ad personalization default is only logged here, never applied.
                            ConsentStatus adPersonalization = config.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                            ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                            if (adPersonalization != uninitialized) {
                                AppRuntime.requireCreated(logger2);
                                logger2.verbose.logWithArg(adPersonalization, "Default ad personalization consent from Manifest");
                            }
                            ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                            // Applies the manifest ad_user_data default with source -10 only when
                            // -10 passes isSourceAtLeast against the stored DMA source.
                            if (adUserData != uninitialized && ConsentStatusSettings.isSourceAtLeast(-10, dmaSource)) {
                                AppRuntime.requireComponent(client);
                                EnumMap map = new EnumMap<>(ConsentStatusSettings.ConsentType.class);
                                map.put(ConsentStatusSettings.ConsentType.AD_USER_DATA, adUserData);
                                client.applyDmaConsent(new DmaConsent(map, -10, null, null), config.isEnabled(null, Flags.CONSENT_PERSISTENCE));
                                break dmaConsent;
                            }
                        } else {
                            Boolean adUserData = config.getManifestBoolean("google_analytics_default_allow_ad_user_data");
                            if (adUserData != null && ConsentStatusSettings.isSourceAtLeast(-10, dmaSource)) {
                                AppRuntime.requireComponent(client);
                                client.applyDmaConsent(new DmaConsent(-10, null, adUserData, null), config.isEnabled(null, Flags.CONSENT_PERSISTENCE));
                                break dmaConsent;
                            }
                        }
                        // Fallback when no manifest default applied: with a GMP app id and stored
                        // DMA source 0 or 30, an empty DMA consent with source -10 is applied.
                        if (!TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                            AppRuntime.requireComponent(client);
                            client.applyDmaConsent(new DmaConsent(-10, null, null, null), config.isEnabled(null, Flags.CONSENT_PERSISTENCE));
                        } else {
                            // Without a GMP app id, DMA consent parsed from the init bundle is
                            // applied only when source 30 is allowed and the parse yields values.
                            if (TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId()) && initParams != null) {
                                Bundle initBundle = initParams.g;
                                if (initBundle != null && ConsentStatusSettings.isSourceAtLeast(30, dmaSource)) {
                                    DmaConsent bundleConsent = DmaConsent.parseBundle(30, initBundle);
                                    if (bundleConsent.hasValues()) {
                                        AppRuntime.requireComponent(client);
                                        client.applyDmaConsent(bundleConsent, config.isEnabled(null, Flags.CONSENT_PERSISTENCE));
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId()) && initParams != null) {
                                Bundle initBundle = initParams.g;
                                // The personalized-ads user property is taken from the init bundle
                                // only while no personalized-ads preference is stored, so a stored
                                // value is not replaced.
                                if (initBundle != null && settings2.personalizedAdsPreference.get() == null) {
                                    Boolean personalizedAds = DmaConsent.readPersonalizedAds(initBundle);
                                    if (personalizedAds != null) {
                                        AppRuntime.requireComponent(client);
                                        String value = personalizedAds.toString();
                                        client.setUserProperty(initParams.e, "allow_personalized_ads", value, false);
                                    }
                                }
                            }
                        }
                    }
                    Boolean tcfEnabled = config.getManifestBoolean("google_analytics_tcf_data_enabled");
                    // TCF handling is on when the manifest key is absent (null) or true, and off
                    // only for an explicit false.
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        AppRuntime.requireCreated(logger2);
                        logger2.debug.logMessage("TCF client enabled.");
                        AppRuntime.requireComponent(client);
                        client.assertOnWorkerThread();
                        client.getLogger().debug.logMessage("Register tcfPrefChangeListener.");
                        // The observer and preference listener are created once and reused on
                        // later runs, but registration with the default preferences and the TCF
                        // data check happen on every startup.
                        if (client.tcfPrefListener == null) {
                            AppRuntime clientRuntime = (AppRuntime) client.runtime;
                            client.tcfObserver = new TcfConsentObserver(client, clientRuntime);
                            client.tcfPrefListener = new TcfPreferenceListener(client);
                        }
                        client.getSettingsStore().getDefaultPreferences().registerOnSharedPreferenceChangeListener(client.tcfPrefListener);
                        AppRuntime.requireComponent(client);
                        client.checkTcfData();
                    }
                    LongPreference firstOpenTime = settings2.firstOpenTime;
                    // First open time is written only while it reads 0, so it keeps the first
                    // startup's start time; the app-id change path below is the other place that
                    // rewrites it.
                    if (firstOpenTime.get() == 0L) {
                        AppRuntime.requireCreated(logger2);
                        Long firstOpen = time;
                        logger2.verbose.logWithArg(firstOpen, "Persisting first open");
                        firstOpenTime.set(time);
                    }
                    AppRuntime.requireComponent(client);
                    SessionTracker sessionTracker = client.sessionTracker;
                    // An active tracker that should reset has its last session preference cleared
                    // before collection starts.
                    if (sessionTracker.isActive() && sessionTracker.shouldReset()) {
                        SettingsStore trackerSettings = sessionTracker.runtime.settings;
                        AppRuntime.requireInitialized(trackerSettings);
                        trackerSettings.lastSessionPreference.set(null);
                    }
                    // Labeled block: break upload jumps past collection start but still reaches
                    // the trigger thread and the startupCompleted flag.
                    upload: {
                        // When uploading is impossible but measurement is enabled, logs each
                        // missing permission or component, then always logs that uploading is not
                        // possible; with measurement disabled nothing is logged.
                        if (!appRuntime.canUpload()) {
                            if (appRuntime.isEnabled()) {
                                AppRuntime.requireInitialized(eventUtils2);
                                if (!eventUtils2.hasPermission("android.permission.INTERNET")) {
                                    AppRuntime.requireCreated(logger2);
                                    logger2.error.logMessage("App is missing INTERNET permission");
                                }
                                if (!eventUtils2.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    AppRuntime.requireCreated(logger2);
                                    logger2.error.logMessage("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context context = appRuntime.context;
                                // Receiver and service checks are skipped for instant apps and
                                // when the config says to skip the receiver check.
                                if (!PackageManagerFactory.get(context).isInstantApp() && !config.isReceiverCheckSkipped()) {
                                    if (!EventUtils.isReceiverEnabled(context)) {
                                        AppRuntime.requireCreated(logger2);
                                        logger2.error.logMessage("AppMeasurementReceiver not registered/enabled");
                                    }
                                    // Set to 1 only when a package manager exists and returns an
                                    // enabled info for the job service; a missing package manager,
                                    // a disabled service or NameNotFoundException give 0.
                                    int serviceEnabled;
                                    try {
                                        PackageManager packageManager = context.getPackageManager();
                                        if (packageManager != null) {
                                            ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                                                    "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                                            if (serviceInfo != null && serviceInfo.enabled) {
                                                serviceEnabled = 1;
                                            } else {
                                                serviceEnabled = 0;
                                            }
                                        } else {
                                            serviceEnabled = 0;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        serviceEnabled = 0;
                                    }
                                    if (serviceEnabled == 0) {
                                        AppRuntime.requireCreated(logger2);
                                        logger2.error.logMessage("AppMeasurementService not registered/enabled");
                                    }
                                }
                                AppRuntime.requireCreated(logger2);
                                logger2.error.logMessage("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            // Uploading is possible: reconcile stored app ids, stored id and
                            // rollouts, then start collection and send default event parameters.
                            boolean noGmpAppId = TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId());
                            StringPreference storedIdPreference = settings2.storedIdPreference;
                            appIdCheck: {
                                // Without a GMP app id the app-id comparison runs only if an AdMob
                                // app id exists; with neither id the whole reconciliation is
                                // skipped.
                                if (noGmpAppId) {
                                    IdentityProvider admobIdentity = appRuntime.getIdentityProvider();
                                    admobIdentity.checkInitialized();
                                    if (TextUtils.isEmpty(admobIdentity.admobAppId)) {
                                        break appIdCheck;
                                    }
                                }
                                // Compares current GMP and AdMob ids with those saved by the
                                // previous startup; a change wipes locally stored state so data is
                                // not mixed across app ids.
                                appRuntime.checkReady();
                                String gmpAppId = appRuntime.getIdentityProvider().getGmpAppId();
                                settings2.assertOnWorkerThread();
                                String storedGmpAppId = settings2.getPreferences().getString("gmp_app_id", null);
                                IdentityProvider currentIdentity = appRuntime.getIdentityProvider();
                                currentIdentity.checkInitialized();
                                String admobAppId = currentIdentity.admobAppId;
                                settings2.assertOnWorkerThread();
                                if (EventUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, settings2.getPreferences().getString("admob_app_id", null))) {
                                    AppRuntime.requireCreated(logger2);
                                    logger2.info.logMessage("Rechecking which service to use due to a GMP App Id change");
                                    settings2.assertOnWorkerThread();
                                    // Read before clearing, because editor.clear removes it; it is
                                    // written back only if it was set, so an unset value stays
                                    // unset.
                                    Boolean measurementEnabled = settings2.getMeasurementEnabled();
                                    SharedPreferences.Editor editor = settings2.getPreferences().edit();
                                    editor.clear();
                                    editor.apply();
                                    if (measurementEnabled != null) {
                                        settings2.setMeasurementEnabled(measurementEnabled);
                                    }
                                    // After the preference wipe, the local database is reset, the
                                    // service connection is dropped and reset, first open becomes
                                    // this startup's time and the stored id is removed.
                                    AppRuntime.requireComponent(appRuntime.localDatabase);
                                    appRuntime.localDatabase.reset();
                                    appRuntime.serviceClient.disconnect();
                                    appRuntime.serviceClient.resetState();
                                    firstOpenTime.set(time);
                                    storedIdPreference.set(null);
                                }
                                // The current ids are always saved, changed or not, so the next
                                // startup compares against them.
                                String newGmpAppId = appRuntime.getIdentityProvider().getGmpAppId();
                                settings2.assertOnWorkerThread();
                                SharedPreferences.Editor editor = settings2.getPreferences().edit();
                                editor.putString("gmp_app_id", newGmpAppId);
                                editor.apply();
                                IdentityProvider newIdentity = appRuntime.getIdentityProvider();
                                newIdentity.checkInitialized();
                                String newAdmobAppId = newIdentity.admobAppId;
                                settings2.assertOnWorkerThread();
                                SharedPreferences.Editor editor2 = settings2.getPreferences().edit();
                                editor2.putString("admob_app_id", newAdmobAppId);
                                editor2.apply();
                            }
                            // The stored id is discarded when analytics storage is not allowed, so
                            // applyStoredId then receives null.
                            if (!settings2.getConsentSettings().isAllowed(ConsentStatusSettings.ConsentType.ANALYTICS_STORAGE)) {
                                storedIdPreference.set(null);
                            }
                            AppRuntime.requireComponent(client);
                            client.applyStoredId(storedIdPreference.get());
                            AppRuntime.requireInitialized(eventUtils2);
                            int remoteConfigPresent = 0;
                            // Remote Config presence is detected by trying to load its class; a
                            // ClassNotFoundException leaves the flag at 0.
                            try {
                                eventUtils2.getContext().getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                remoteConfigPresent = 1;
                            } catch (ClassNotFoundException e) {
                                // Remote Config is not on the classpath.
                            }
                            // Without Remote Config, leftover feature rollouts are logged as a
                            // warning and cleared, and are left alone when already empty.
                            if (remoteConfigPresent == 0) {
                                StringPreference featureRollouts = settings2.featureRollouts;
                                if (!TextUtils.isEmpty(featureRollouts.get())) {
                                    AppRuntime.requireCreated(logger2);
                                    logger2.warn.logMessage("Remote config removed with active feature rollouts");
                                    featureRollouts.set(null);
                                }
                            }
                            // With neither a GMP nor an AdMob app id, collection is not started.
                            if (TextUtils.isEmpty(appRuntime.getIdentityProvider().getGmpAppId())) {
                                IdentityProvider admobIdentity = appRuntime.getIdentityProvider();
                                admobIdentity.checkInitialized();
                                if (TextUtils.isEmpty(admobIdentity.admobAppId)) {
                                    break upload;
                                }
                            }
                            boolean f = appRuntime.isEnabled();
                            SharedPreferences preferences = settings2.preferences;
                            // The deferral preference is written only when the key is absent and
                            // the config has no deferral setting; it stores the inverse of the
                            // enabled state, so enabled true writes deferred false.
                            if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection")) && !config.isDeferralConfigured()) {
                                settings2.setDeferredCollection(!f);
                            }
                            // Collection starts only when measurement is enabled, but the session
                            // timer, instance-id request and default parameters below run either
                            // way.
                            if (f) {
                                AppRuntime.requireComponent(client);
                                client.startCollection();
                            }
                            SessionController sessionController = appRuntime.sessionController;
                            AppRuntime.requireComponent(sessionController);
                            sessionController.sessionTimer.start();
                            appRuntime.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                            ServiceClient paramsClient = appRuntime.getServiceClient();
                            Bundle defaultParams = settings2.defaultEventParams.get();
                            paramsClient.assertOnWorkerThread();
                            paramsClient.checkInitialized();
                            // App metadata is built on the worker thread after the initialization
                            // check, then the default-params task holding it and the stored bundle
                            // is queued on the service.
                            zzo metadata = paramsClient.createAppMetadata(false);
                            paramsClient.runOnService(new DefaultParamsTask(paramsClient, metadata, defaultParams));
                        }
                    }
                    ec_2.a();
                    // Trigger handling starts on a new thread only under the same flag and support
                    // checks used for the receiver registration.
                    if (config.isEnabled(null, Flags.TRIGGERS)) {
                        AppRuntime.requireInitialized(eventUtils2);
                        if (eventUtils2.supportsTriggers()) {
                            AppRuntime.requireComponent(client);
                            IndexedRunnable triggerTask = new IndexedRunnable(client, 1);
                            new Thread(triggerTask).start();
                        }
                    }
                    // Marked at the very end, after both upload outcomes including break upload,
                    // so it is set whenever startup got past the earlier exceptions.
                    settings2.startupCompleted.set(true);
                    return;
                }
            case 3:
                {
                    // Stores the new user id and calls onUserIdChanged only when a previous id
                    // existed and differs. Setting it from null, or to the same id, stays silent,
                    // while replacing a non-null id with null does notify.
                    RuntimeComponent component = (MeasurementClient) target;
                    String newUserId = (String) argument;
                    IdentityProvider identity = component.getIdentity();
                    String currentUserId = identity.userId;
                    int changed = currentUserId != null && !currentUserId.equals(newUserId) ? 1 : 0;
                    identity.userId = newUserId;
                    if (changed != 0) {
                        component.getIdentity().onUserIdChanged();
                    }
                    return;
                }
            case 4:
                // Holding the reference's monitor is needed for notify; a waiter on the same
                // object is woken from finally even if the config lookup throws, though then the
                // reference keeps its old value.
                synchronized ((AtomicReference) target) {
                    try {
                        ((AtomicReference) target).set(((MeasurementClient) argument).getConfig().getString(((MeasurementClient) argument).getIdentity().getAppId(), Flags.APP_CONFIG));
                    } finally {
                        ((AtomicReference) target).notify();
                    }
                    return;
                }
            case 5:
                {
                    // With no bound service, only an error is logged and the consent settings are
                    // dropped.
                    ServiceClient serviceClient = (ServiceClient) this.argument;
                    MeasurementService service = serviceClient.service;
                    if (service == null) {
                        serviceClient.getLogger().error.logMessage("Failed to send consent settings to service");
                    } else {
                        try {
                            // Metadata must be non-null before sending; the idle timer is reset
                            // only after a successful call, and a RemoteException is logged
                            // instead of propagating.
                            com.google.android.gms.common.internal.Preconditions.checkNotNull((zzo) target);
                            service.updateConsent((zzo) target);
                            serviceClient.resetIdleTimer();
                        } catch (RemoteException e) {
                            serviceClient.getLogger().error.logWithArg(e, "Failed to send consent settings to the service");
                        }
                    }
                    return;
                }
            default:
                {
                    // Completes the handler's result from a continuation on the deferred task:
                    // canceled tasks cancel the result and skip the continuation.
                    Deferred task = (Deferred) this.target;
                    boolean canceled = task.isCanceled();
                    ContinuationHandler handler = (ContinuationHandler) this.argument;
                    if (canceled) {
                        handler.result.cancel();
                    } else {
                        Object call;
                        try {
                            call = handler.continuation.then(task);
                        } catch (TaskExecutionException e) {
                            if (e.getCause() instanceof Exception) {
                                handler.result.setException((Exception) e.getCause());
                                return;
                            }
                            handler.result.setException(e);
                            return;
                        } catch (Exception e) {
                            handler.result.setException(e);
                            return;
                        }
                        // Reached only when then returns normally; each failure path above returns
                        // after setting an exception, so a result is never both failed and set.
                        handler.result.setResult(call);
                    }
                    return;
                }
        }
    }
}
