/*
 * Wraps a bound store billing service behind a connection state machine and turns each public
 * request into a check, a background task and a result. startConnection binds the service and
 * moves connectionState from 0 to 1. isReady requires state 2 plus a bound service and connection,
 * and every request method checks it first, answering with a fixed result when it fails. Requests
 * run on a lazily made thread pool through submitWithTimeout, which also posts a timeout task on a
 * Handler. Nearly every outcome is also reported to the shared logger, and endConnection tears
 * everything down and leaves state 3 for good.
 */
package app.task2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.c5_2;
import com.google.android.gms.internal.play_billing.d4_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.i_2;
import com.google.android.gms.internal.play_billing.j1_2;
import com.google.android.gms.internal.play_billing.n4_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.s4_2;
import com.google.android.gms.internal.play_billing.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import products.ProductDetailsCallback;
import resources.FormHearkenViewModelAction;
import skus.SkuDetailsListener;
import billing2.BillingManager;
import billing2.BillingManager.ConnectionStateListener;
import store.PurchasesListener;

/**
 * Implementation for the BillingClient.
 */
public final class BillingClientImpl extends BillingClient {
	/**
	 * Connection state shared across threads: 0 idle, 1 binding, 3 closed for good, and 2, the
	 * only value isReady accepts.
	 */
	public volatile int connectionState;
	/**
	 * Version string read once by readVersionName; it goes to the logger and into the bind intent
	 * and buy bundles as playBillingLibraryVersion.
	 */
	public final String sdkVersion;
	public Context context;
	/**
	 * isReady also needs this non-null; endConnection clears it and only unbinds while it is set.
	 */
	public volatile c5_2 service;
	/**
	 * Created fresh by each startConnection that gets past the early checks, and holds that call's
	 * listener; endConnection detaches it before unbinding.
	 */
	public volatile BillingServiceConnection serviceConnection;
	/**
	 * Owns the two broadcast receivers that endConnection unregisters; launchBillingFlow refuses
	 * to run while its listener is null.
	 */
	public volatile PurchaseBroadcastManager broadcastManager;
	/**
	 * Main-thread handler used by postResult, by launchBillingFlow's timeout tasks and as the
	 * fallback in getCurrentHandler.
	 */
	public final Handler mainHandler;
	/**
	 * Made on first use by submitWithTimeout and shut down and nulled by endConnection.
	 */
	public ExecutorService executor;
	/**
	 * Feature flags read by isFeatureSupported and launchBillingFlow to pick a result or a request
	 * type; each starts false.
	 */
	public boolean supportsSubscriptions;
	public boolean supportsSubscriptionsUpdate;
	public boolean supportsExtraParams;
	public boolean supportsPriceChange;
	public boolean supportsInAppFeature;
	public boolean supportsPurchaseFeature;
	public boolean supportsProductDetailsFeature;
	public boolean supportsProductDetails;
	public boolean supportsPurchaseHistoryFeature;
	public boolean supportsOfferFeature;
	public boolean supportsAlternativeFeature;
	public boolean supportsAccountFeature;
	public boolean supportsAdditionalFeature;
	public boolean supportsMultiItem;
	public boolean supportsExtraFeature;
	public boolean supportsPendingPurchases;
	public boolean supportsAlternativeBilling;
	public BillingLogger logger;
	public int retryCount;

	/**
	 * Reads the static VERSION_NAME field of the named BuildConfig class by reflection. Any
	 * failure, such as a missing class, a missing field or a cast error, returns the fixed
	 * fallback string instead of throwing.
	 */
	@SuppressLint("PrivateApi")
	public static String readVersionName() {
		try {
			Class<?> clazz = Class.forName("com.android.billingclient.ktx.BuildConfig");

			return (String) clazz.getField("VERSION_NAME").get(null);
		} catch (Exception ignored) {
			return "6.2.1";
		}
	}

	/**
	 * Builds the client with a listener. The logger gets this client's version and the
	 * application's package name, and the broadcast manager gets the listener. Taking the
	 * application context keeps the client from holding the caller's Activity or Service.
	 */
	@UiThread
	public BillingClientImpl(@NonNull Context context, @NonNull PurchasesListener listener) {
		this.retryCount = 0;
		this.connectionState = 0;
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.sdkVersion = readVersionName();
		this.context = context.getApplicationContext();
		// Each field set on the builder is preceded by builder.c(), and builder.a() yields the
		// finished value handed to LoggingClient.
		j1_2 builder = n4_2.p();

		builder.c();
		n4_2.n((n4_2) builder.b, this.sdkVersion);

		String packageName = this.context.getPackageName();
		builder.c();
		n4_2.o((n4_2) builder.b, packageName);

		this.logger = new LoggingClient(this.context, (n4_2) builder.a());
		// A null listener is only reported here; construction continues, and launchBillingFlow
		// later returns b_2.C if the manager's listener is null.
		if (listener == null) {
			w_2.e("BillingClient", "Billing client should have a valid listener but the provided is null.");
		}

		this.broadcastManager = new PurchaseBroadcastManager(this.context, listener, this.logger);
		this.supportsAlternativeBilling = false;
		this.context.getPackageName();
	}

	/**
	 * Listener-less variant: it always emits the null-listener warning and passes null to the
	 * broadcast manager, so launchBillingFlow returns b_2.C if the manager keeps that null.
	 */
	@UiThread
	public BillingClientImpl(@NonNull Context context) {
		this.retryCount = 0;
		this.connectionState = 0;
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.sdkVersion = readVersionName();
		this.context = context.getApplicationContext();
		j1_2 builder = n4_2.p();

		String clientVersion = readVersionName();
		builder.c();
		n4_2.n((n4_2) builder.b, clientVersion);

		String packageName = this.context.getPackageName();
		builder.c();
		n4_2.o((n4_2) builder.b, packageName);

		this.logger = new LoggingClient(this.context, (n4_2) builder.a());
		w_2.e("BillingClient", "Billing client should have a valid listener but the provided is null.");
		this.broadcastManager = new PurchaseBroadcastManager(this.context, null, this.logger);
		this.context.getPackageName();
	}

	/**
	 * All three conditions must hold. A client in state 2 whose service or connection has been
	 * cleared counts as not ready.
	 */
	@Override
	public final boolean isReady() {
		return this.connectionState == 2 && this.service != null && this.serviceConnection != null;
	}

	/**
	 * Checks run in a fixed order: an already ready client gets b_2.k, a binding one (state 1)
	 * gets b_2.d and a closed one (state 3) gets b_2.l, each without rebinding. Otherwise it
	 * enters state 1 and tries to bind. A successful bindService returns at once with the state
	 * still 1, and the listener is not called here. Every failed path resets the state to 0 and
	 * reports b_2.c.
	 */
	@Override
	@UiThread
	public final void startConnection(@NonNull ConnectionStateListener listener) {
		// Failure code for the log; it keeps its start value 1 only when the first resolved
		// service has no ServiceInfo.
		int extraMetadata = 1;

		if (this.isReady()) {
			w_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
			((LoggingClient) this.logger).logSuccess(LoggingEventFactory.createSuccess(6));
			listener.onSetupFinished(b_2.k);

			return;
		}

		if (this.connectionState == 1) {
			w_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
			((LoggingClient) this.logger).logFailure(LoggingEventFactory.createFailure(37, 6, b_2.d));
			listener.onSetupFinished(b_2.d);

			return;
		}

		if (this.connectionState == 3) {
			w_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
			((LoggingClient) this.logger).logFailure(LoggingEventFactory.createFailure(38, 6, b_2.l));
			listener.onSetupFinished(b_2.l);

			return;
		}
		// Set before binding, so a second call made while the bind is pending is turned away by
		// the state-1 check.
		this.connectionState = 1;

		w_2.d("BillingClient", "Starting in-app billing setup.");
		// The connection object holds the listener, so when a bind succeeds the listener is
		// reached through it rather than from this method.
		this.serviceConnection = new BillingServiceConnection(this, listener);
		// The explicit package keeps the query from resolving to any other app that declares the
		// same action.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");

		// Only the first resolved service is tried; an empty or null list gives failure code 41.
		List<ResolveInfo> intentServices = this.context.getPackageManager().queryIntentServices(intent, 0);
		if (intentServices != null && !intentServices.isEmpty()) {
			ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
			if (serviceInfo != null) {
				String packageName = serviceInfo.packageName;
				String className = serviceInfo.name;

				// The resolved service must really belong to the expected package and have a class
				// name before it is bound by explicit component.
				if ("com.android.vending".equals(packageName) && className != null) {
					ComponentName component = new ComponentName(packageName, className);
					Intent serviceIntent = new Intent(intent);
					serviceIntent.setComponent(component);
					// The bind intent carries this client's version string.
					serviceIntent.putExtra("playBillingLibraryVersion", this.sdkVersion);

					// BIND_AUTO_CREATE starts the service if it is not running.
					if (this.context.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
						w_2.d("BillingClient", "Service was bonded successfully.");
						return;
					}
					w_2.e("BillingClient", "Connection to Billing service is blocked.");
					// 39 marks a refused bind, 40 a service from another package and 41 no service
					// at all.
					extraMetadata = 39;

				} else {
					w_2.e("BillingClient", "The device doesn't have valid Play Store.");

					extraMetadata = 40;
				}
			}
		} else {
			extraMetadata = 41;
		}

		// Undoes the state 1 set above, so a later startConnection may try again.
		connectionState = 0;

		w_2.d("BillingClient", "Billing service unavailable on device.");
		BillingLogger logger = this.logger;
		a4_2 logMeta = LoggingEventFactory.createFailure(extraMetadata, 6, b_2.c);
		((LoggingClient) logger).logFailure(logMeta);
		listener.onSetupFinished(b_2.c);
	}

	/**
	 * Tears down in order: receivers, connection listener, service binding, then executor. Any
	 * exception is caught and logged, and the finally block still sets state 3, so the instance
	 * cannot be restarted even after a partial teardown.
	 */
	@Override
	@UiThread
	public final void endConnection() {
		((LoggingClient) this.logger).logSuccess(LoggingEventFactory.createSuccess(12));
		try {
			try {
				// Each receiver is unregistered under its own lock, and only when its registered
				// flag is set, so a second call does not unregister twice.
				if (this.broadcastManager != null) {
					PurchaseBroadcastManager manager = this.broadcastManager;
					BillingBroadcastReceiver primaryReceiver = manager.primaryReceiver;
					Context managerContext = manager.context;
					synchronized (primaryReceiver) {
						if (primaryReceiver.registered) {
							managerContext.unregisterReceiver(primaryReceiver);
							primaryReceiver.registered = false;
						} else {
							w_2.e("BillingBroadcastManager", "Receiver is not registered.");
						}
					}
					BillingBroadcastReceiver secondaryReceiver = manager.secondaryReceiver;
					synchronized (secondaryReceiver) {
						if (secondaryReceiver.registered) {
							managerContext.unregisterReceiver(secondaryReceiver);
							secondaryReceiver.registered = false;
						} else {
							w_2.e("BillingBroadcastManager", "Receiver is not registered.");
						}
					}
				}

				// Under the connection's lock the listener is dropped and disconnected is set
				// before unbinding, which gives late callbacks no listener to reach.
				if (this.serviceConnection != null) {
					BillingServiceConnection connection = this.serviceConnection;
					synchronized (connection.lock) {
						connection.listener = null;
						connection.disconnected = true;
					}
				}
				// Unbinds only when a service was obtained; if the bind never completed,
				// serviceConnection keeps its value.
				if (this.serviceConnection != null && this.service != null) {
					w_2.d("BillingClient", "Unbinding from service.");
					this.context.unbindService(this.serviceConnection);
					this.serviceConnection = null;
				}

				this.service = null;
				// shutdownNow interrupts running tasks; nulling the field makes submitWithTimeout
				// build a new pool if it is called again.
				ExecutorService executorService = this.executor;
				if (executorService != null) {
					executorService.shutdownNow();
					this.executor = null;
				}
			} catch (Exception e) {
				w_2.f("BillingClient", "There was an exception while ending connection!", e);
			}
		} finally {
			this.connectionState = 3;
		}
	}

	/**
	 * Posts a ResultPostTask with the result to the main thread. Thread.interrupted() also clears
	 * the caller's interrupt flag, and an interrupted caller posts nothing.
	 */
	public final void postResult(@NonNull BillingResult result) {
		if (!Thread.interrupted()) {
			this.mainHandler.post(new ResultPostTask(0, this, result));
		}
	}

	/**
	 * Result for a task that could not be submitted: b_2.l for states 0 and 3, and b_2.j for
	 * states 1 and 2.
	 */
	@NonNull
	public final BillingResult getDisconnectedResult() {
		return this.connectionState == 0 || this.connectionState == 3 ? b_2.l : b_2.j;
	}

	/**
	 * Answers from cached flags without contacting the service. For example, "subscriptions" with
	 * supportsSubscriptions false returns b_2.n and logs code 9 with api type 2. Every branch logs
	 * once through logFeatureResult before returning.
	 */
	@NonNull
	@Override
	@UiThread
	public final BillingResult isFeatureSupported(@NonNull String feature) {
		// While not ready, b_2.l is returned for any feature name, and the event is logged as
		// failure code 2, type 5 unless its code is zero.
		if (!this.isReady()) {
			BillingResult result = b_2.l;
			if (result.a != 0) {
				BillingLogger logger = this.logger;
				a4_2 logMeta = LoggingEventFactory.createFailure(2,
						5,
						result);
				((LoggingClient) logger).logFailure(logMeta);
			} else {
				((LoggingClient) this.logger).logSuccess(LoggingEventFactory.createSuccess(5));
			}

			return result;
		}

		BillingResult result = b_2.a;
		// Each case pairs one flag with its own "not supported" result and its own log codes;
		// b_2.k is the shared answer when the flag is set.
		switch (feature) {
		case "subscriptionsUpdate":
			boolean supported = this.supportsSubscriptionsUpdate;
			BillingResult featureResult = supported ? b_2.k : b_2.o;
			logFeatureResult(10, 3, featureResult);
			return featureResult;
		case "fff":
			supported = this.supportsProductDetails;
			featureResult = supported ? b_2.k : b_2.t;
			logFeatureResult(20, 10, featureResult);
			return featureResult;
		case "ddd":
			supported = this.supportsPurchaseFeature;
			featureResult = supported ? b_2.k : b_2.s;
			logFeatureResult(21, 7, featureResult);
			return featureResult;
		case "aaa":
			supported = this.supportsProductDetailsFeature;
			featureResult = supported ? b_2.k : b_2.q;
			logFeatureResult(31, 6, featureResult);
			return featureResult;
		case "bbb":
			supported = this.supportsInAppFeature;
			featureResult = supported ? b_2.k : b_2.u;
			logFeatureResult(30, 5, featureResult);
			return featureResult;
		case "eee":
			logFeatureResult(61, 9, this.supportsMultiItem ? b_2.k : b_2.r);
			return this.supportsMultiItem ? b_2.k : b_2.r;
		case "ccc":
			supported = this.supportsMultiItem;
			featureResult = supported ? b_2.k : b_2.r;
			logFeatureResult(19, 8, featureResult);
			return featureResult;
		case "priceChangeConfirmation":
			supported = this.supportsPriceChange;
			featureResult = supported ? b_2.k : b_2.p;
			logFeatureResult(35, 4, featureResult);
			return featureResult;
		case "subscriptions":
			supported = this.supportsSubscriptions;
			featureResult = supported ? b_2.k : b_2.n;
			logFeatureResult(9, 2, featureResult);
			return featureResult;
		case "hhh":
			supported = this.supportsExtraFeature;
			featureResult = supported ? b_2.k : b_2.y;
			logFeatureResult(33, 12, featureResult);
			return featureResult;
		case "ggg":
			supported = this.supportsExtraFeature;
			featureResult = supported ? b_2.k : b_2.x;
			logFeatureResult(32, 11, featureResult);
			return featureResult;
		case "jjj":
			supported = this.supportsOfferFeature;
			featureResult = supported ? b_2.k : b_2.B;
			logFeatureResult(66, 14, featureResult);
			return featureResult;
		case "iii":
			supported = this.supportsPurchaseHistoryFeature;
			featureResult = supported ? b_2.k : b_2.A;
			logFeatureResult(60, 13, featureResult);
			return featureResult;
		case "kkk":
			supported = this.supportsAlternativeFeature;
			featureResult = supported ? b_2.k : b_2.v;
			logFeatureResult(103, 18, featureResult);
			return featureResult;
		// An unknown name is not an exception: it returns b_2.w and logs code 34 with api type 1.
		default:
			w_2.e("BillingClient", "Unsupported feature: ".concat(feature));
			featureResult = b_2.w;
			logFeatureResult(34, 1, featureResult);
			return featureResult;
		}
	}

	/**
	 * Checks, in order: a listener, readiness, subscription support, extra-param support,
	 * multi-item and product-details support. Each failure is logged and posted to the main thread
	 * through postResult, then returned. When extra params are supported it builds a detailed
	 * Bundle; otherwise it sends only sku and type. The buy call then runs on the pool, and a good
	 * reply is launched through ProxyBillingActivity.
	 */
	@NonNull
	@Override
	public final BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
		Future future;
		// Without a purchases listener nothing is checked or posted; b_2.C is returned straight
		// away.
		if (this.broadcastManager != null && this.broadcastManager.listener != null) {
			int loggingCode;
			if (!this.isReady()) {
				BillingLogger logger = this.logger;
				BillingResult result = b_2.l;
				a4_2 logMeta = LoggingEventFactory.createFailure(2,
						2,
						result);
				((LoggingClient) logger).logFailure(logMeta);
				this.postResult(result);

				return result;
			} else {
				// Fails fast with a NullPointerException when params is null.
				params.getClass();
				ArrayList<SkuDetails> skuDetails = new ArrayList<>();
				skuDetails.addAll(params.skuDetailsList);
				i_2 productItems = params.productDetailsParamsList;
				// The first SKU or product item supplies the sku and type sent with the buy call;
				// the others travel as additionalSkus.
				SkuDetails oldSku = skuDetails.isEmpty() ?
						null :
						skuDetails.iterator().next();
				BillingFlowParams.ProductItem oldProduct = productItems.isEmpty() ?
						null :
						(BillingFlowParams.ProductItem) productItems.iterator().next();
				String sku;
				String type;
				// SkuDetails take priority. Product details are used only when the SKU list is
				// empty.
				if (oldSku != null) {
					sku = oldSku.b.optString("productId");
					type = oldSku.a();
				} else {
					ProductDetails prod = oldProduct.productDetails;
					sku = prod.productId;
					type = prod.productType;
				}

				// Only the type "subs" is gated by supportsSubscriptions; other types pass this
				// check.
				if (type.equals("subs") && !this.supportsSubscriptions) {
					w_2.e("BillingClient", "Current client doesn't support subscriptions.");
					BillingLogger logger = this.logger;
					BillingResult result = b_2.n;
					a4_2 logMeta = LoggingEventFactory.createFailure(9, 2, result);
					((LoggingClient) logger).logFailure(logMeta);
					this.postResult(result);

					return result;
				}

				BillingFlowParams.SubscriptionUpdateParams updateParams = params.subscriptionUpdateParams;
				boolean isSkuUpdateParamsSet =
						params.obfuscatedAccountId != null || params.obfuscatedProfileId != null
								|| updateParams.originalExternalTransactionId != null || updateParams.replaceMode != 0
								|| updateParams.prorationMode != 0 || params.requiresExtraParams
								|| params.isOfferPersonalized;

				if (isSkuUpdateParamsSet && !this.supportsExtraParams) {
					w_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
					BillingLogger logger = this.logger;
					BillingResult result = b_2.h;
					a4_2 logMeta = LoggingEventFactory.createFailure(18, 2, result);
					((LoggingClient) logger).logFailure(logMeta);
					this.postResult(result);

					return result;
				}

				// Only the SKU list is counted here; several product items are gated by the next
				// check instead.
				if (skuDetails.size() > 1 && !this.supportsMultiItem) {
					w_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
					BillingLogger logger = this.logger;
					BillingResult result = b_2.r;
					a4_2 logMeta = LoggingEventFactory.createFailure(19, 2, result);
					((LoggingClient) logger).logFailure(logMeta);
					this.postResult(result);

					return result;
				}

				// Any product item requires product-details support, whatever the list's size.
				if (!productItems.isEmpty() && !this.supportsProductDetails) {
					w_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
					BillingLogger logger = this.logger;
					BillingResult result = b_2.t;
					a4_2 logMeta = LoggingEventFactory.createFailure(20, 2, result);
					((LoggingClient) logger).logFailure(logMeta);
					this.postResult(result);

					return result;
				}

				// Builds the extra-params Bundle. Keys are added only when a value is present, so
				// the service sees no empty entries.
				if (this.supportsExtraParams) {
					boolean pendingPurchases = this.supportsPendingPurchases;
					boolean alternativeBilling = this.supportsAlternativeBilling;
					String libraryVersion = this.sdkVersion;
					Bundle bundle = new Bundle();
					bundle.putString("playBillingLibraryVersion", libraryVersion);
					BillingFlowParams.SubscriptionUpdateParams subscriptionParams = params.subscriptionUpdateParams;
					// prorationMode wins over replaceMode. For example, prorationMode 0 and
					// replaceMode 2 put 2 under "prorationMode", and both zero put no key.
					int prorationMode = subscriptionParams.prorationMode != 0 ?
							subscriptionParams.prorationMode :
							(subscriptionParams.replaceMode != 0 ?
							subscriptionParams.replaceMode :
							0);

					if (prorationMode != 0) {
						bundle.putInt("prorationMode", prorationMode);
					}

					if (!TextUtils.isEmpty(params.obfuscatedAccountId)) {
						bundle.putString("accountId", params.obfuscatedAccountId);
					}
					if (!TextUtils.isEmpty(params.obfuscatedProfileId)) {
						bundle.putString("obfuscatedProfileId", params.obfuscatedProfileId);
					}
					if (params.isOfferPersonalized) {
						bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
					}
					String noValue = null;
					if (!TextUtils.isEmpty(noValue)) {
						bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(noValue)));
					}
					if (!TextUtils.isEmpty(params.subscriptionUpdateParams.oldPurchaseToken)) {
						bundle.putString("oldSkuPurchaseToken", params.subscriptionUpdateParams.oldPurchaseToken);
					}
					if (!TextUtils.isEmpty(noValue)) {
						bundle.putString("oldSkuPurchaseId", noValue);
					}
					if (!TextUtils.isEmpty(params.subscriptionUpdateParams.originalExternalTransactionId)) {
						bundle.putString("originalExternalTransactionId",
								params.subscriptionUpdateParams.originalExternalTransactionId);
					}
					if (!TextUtils.isEmpty(noValue)) {
						bundle.putString("paymentsPurchaseParams", noValue);
					}
					// Both flags are copied from fields; supportsAlternativeBilling is set false
					// by the first constructor.
					if (pendingPurchases) {
						bundle.putBoolean("enablePendingPurchases", true);
					}
					if (alternativeBilling) {
						bundle.putBoolean("enableAlternativeBilling", true);
					}

					int index;
					// The SKU path builds parallel per-SKU lists; otherwise the product-item path
					// runs.
					if (!skuDetails.isEmpty()) {
						ArrayList<String> detailsTokens = new ArrayList<>();
						ArrayList<String> offerIdTokens = new ArrayList<>();
						ArrayList<String> offerIds = new ArrayList<>();
						ArrayList<Integer> offerTypes = new ArrayList<>();
						ArrayList<String> serializedDocIds = new ArrayList<>();
						boolean hasOfferIdToken = false;
						boolean hasOfferId = false;
						boolean hasOfferType = false;
						boolean hasSerializedDocId = false;

						// Every SKU adds one entry to each offer list, even an empty one, so
						// position i always matches SKU i. optString gives "" and optInt gives 0
						// for a missing key.
						for (SkuDetails meta : skuDetails) {
							if (!meta.b.optString("skuDetailsToken").isEmpty()) {
								detailsTokens.add(meta.b.optString("skuDetailsToken"));
							}

							JSONObject json = meta.b;
							String offerIdToken = json.optString("offerIdToken");
							// Falls back to the snake_case key when the camelCase one is empty or
							// missing.
							if (offerIdToken.isEmpty()) {
								offerIdToken = json.optString("offer_id_token");
							}

							String offerId = meta.b.optString("offer_id");
							int offerType = meta.b.optInt("offer_type");
							String serializedDocId = meta.b.optString("serializedDocid");
							// Each has* flag becomes true once any SKU has a non-empty value. For
							// example, offer types 0 and 2 attach [0, 2], while 0 and 0 attach no
							// list.
							offerIdTokens.add(offerIdToken);
							hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
							offerIds.add(offerId);
							hasOfferId |= !TextUtils.isEmpty(offerId);
							offerTypes.add(offerType);
							hasOfferType |= offerType != 0;
							hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
							serializedDocIds.add(serializedDocId);
						}

						// skuDetailsTokens holds only the non-empty tokens, so unlike the offer
						// lists it need not line up with the SKUs.
						if (!detailsTokens.isEmpty()) {
							bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
						}

						if (hasOfferIdToken) {
							bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
						}

						if (hasOfferId) {
							bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
						}

						if (hasOfferType) {
							bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
						}

						if (hasSerializedDocId) {
							bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
						}

						// Lists SKUs from index 1 on, since index 0 is the main sku. For example,
						// three SKUs give two additional entries.
						if (skuDetails.size() > 1) {
							ArrayList<String> skuNames = new ArrayList<>(skuDetails.size() - 1);
							ArrayList<String> skuTypes = new ArrayList<>(skuDetails.size() - 1);

							for (index = 1; index < skuDetails.size(); ++index) {
								skuNames.add((skuDetails.get(index)).b.optString("productId"));
								skuTypes.add((skuDetails.get(index)).a());
							}

							bundle.putStringArrayList("additionalSkus", skuNames);
							bundle.putStringArrayList("additionalSkuTypes", skuTypes);
						}
					} else {
						// Product path: every item adds its offer token, but detail tokens and doc
						// ids are added only when non-empty. Items after the first also fill
						// additionalSkus and additionalSkuTypes.
						ArrayList<String> additionalSkus = new ArrayList<>(productItems.size() - 1);
						ArrayList<String> additionalSkuTypes = new ArrayList<>(productItems.size() - 1);
						ArrayList<String> skuDetailsTokens = new ArrayList<>();
						ArrayList<String> oldIds = new ArrayList<>();
						ArrayList<String> serialisedDocIds = new ArrayList<>();

						for (int itemIndex = 0; itemIndex < productItems.size(); ++itemIndex) {
							BillingFlowParams.ProductItem item = (BillingFlowParams.ProductItem) productItems.get(itemIndex);
							ProductDetails details = item.productDetails;
							if (!details.detailsToken.isEmpty()) {
								skuDetailsTokens.add(details.detailsToken);
							}

							oldIds.add(item.offerToken);
							if (!TextUtils.isEmpty(details.serializedDocId)) {
								serialisedDocIds.add(details.serializedDocId);
							}

							if (itemIndex > 0) {
								additionalSkus.add(((BillingFlowParams.ProductItem) productItems.get(itemIndex)).productDetails.productId);
								additionalSkuTypes.add(((BillingFlowParams.ProductItem) productItems.get(itemIndex)).productDetails.productType);
							}
						}

						// The product path always attaches the offer-token list, so it always
						// needs supportsPurchaseFeature in the next check.
						bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", oldIds);
						if (!skuDetailsTokens.isEmpty()) {
							bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
						}

						if (!serialisedDocIds.isEmpty()) {
							bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serialisedDocIds);
						}

						if (!additionalSkus.isEmpty()) {
							bundle.putStringArrayList("additionalSkus", additionalSkus);
							bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
						}
					}

					// Any offer-token list, from either path, needs supportsPurchaseFeature;
					// without it the flow fails with b_2.s and code 21.
					if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !this.supportsPurchaseFeature) {
						((LoggingClient) this.logger).logFailure(LoggingEventFactory.createFailure(21, 2, b_2.s));
						this.postResult(b_2.s);

						return b_2.s;
					}

					// index is reused as a flag: 1 when a package name was put under
					// skuPackageName, 0 when neither the first SKU nor the first product item has
					// one. It decides request type 15 below.
					index = 1;
					if (oldSku != null && !TextUtils.isEmpty(oldSku.b.optString("packageName"))) {
						bundle.putString("skuPackageName", oldSku.b.optString("packageName"));
					} else {
						if (oldProduct == null || TextUtils.isEmpty(oldProduct.productDetails.json.optString("packageName"))) {
							index = 0;
						} else {
							bundle.putString("skuPackageName", oldProduct.productDetails.json.optString("packageName"));
						}
					}

					if (!TextUtils.isEmpty(noValue)) {
						bundle.putString("accountName", noValue);
					}

					// When the launching Activity was started with a PROXY_PACKAGE extra, that
					// package and its version name are passed on.
					Intent activityIntent = activity.getIntent();
					if (activityIntent == null) {
						w_2.e("BillingClient", "Activity's intent is null.");
					} else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
						String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
						bundle.putString("proxyPackage", proxyPackage);

						// A package name that cannot be found is reported as the text "package not
						// found" instead of failing the flow.
						try {
							bundle.putString("proxyPackageVersion",
									this.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
						} catch (PackageManager.NameNotFoundException e) {
							bundle.putString("proxyPackageVersion", "package not found");
						}
					}

					// Picks the first match. Product items with product-details support give 17, a
					// package name with the matching flag gives 15, pending purchases give 9, and
					// anything else gives 6.
					int requestType;
					if (this.supportsProductDetails && !productItems.isEmpty()) {
						requestType = 17;
					} else if (this.supportsProductDetailsFeature && index != 0) {
						requestType = 15;
					} else if (this.supportsPendingPurchases) {
						requestType = 9;
					} else {
						requestType = 6;
					}

					// Both paths use 5000 ms, so the posted timeout task fires at 4750 ms, before
					// future.get below gives up. The log code 78 or 80 records which path sent the
					// request.
					future = this.submitWithTimeout(new BuyIntentTask(this, requestType, sku, type, params, bundle),
							5000L,
							null,
							this.mainHandler);
					loggingCode = 78;
				} else {
					// Without extra params only the sku and type go to the service, and the bundle
					// is not built.
					future = this.submitWithTimeout(new BuyTask(this, sku, type), 5000L, null, this.mainHandler);
					loggingCode = 80;
				}

				try {
					// A null future means the pool refused the task; this path reports b_2.l with
					// code 25, not getDisconnectedResult.
					if (future == null) {
						BillingLogger logger = this.logger;
						BillingResult result = b_2.l;
						a4_2 logMeta = LoggingEventFactory.createFailure(25, 2, result);
						((LoggingClient) logger).logFailure(logMeta);
						this.postResult(result);

						return result;
					} else {
						// Blocks the calling thread for up to 5000 ms for the service reply.
						Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
						int responseCode = w_2.a("BillingClient", response);
						String debugMessage = w_2.c("BillingClient", response);
						// A nonzero code becomes a BillingResult built from the code and the
						// reply's debug message. The log code is 23 when a reply Bundle exists and
						// 78 or 80 when it is null.
						if (responseCode != 0) {
							w_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
							BillingResult result = b_2.a(responseCode, debugMessage);

							if (response != null) {
								BillingLogger logger = this.logger;
								a4_2 logMeta = LoggingEventFactory.createFailure(23, 2, result);
								((LoggingClient) logger).logFailure(logMeta);
								this.postResult(result);

								return result;
							} else {
								BillingLogger logger = this.logger;
								a4_2 logMeta = LoggingEventFactory.createFailure(loggingCode, 2, result);
								((LoggingClient) logger).logFailure(logMeta);
								this.postResult(result);

								return result;
							}
						}

						// The PendingIntent from the reply goes to ProxyBillingActivity, which is
						// started from the caller's Activity; b_2.k only means the launch was
						// started.
						Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
						proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
						activity.startActivity(proxyIntent);

						return b_2.k;
					}
				} catch (TimeoutException | CancellationException e) {
					// A timeout or a cancelled future gives b_2.m and code 4; any other exception,
					// including an interrupt, gives b_2.l and code 5.
					w_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
					BillingLogger logger = this.logger;
					BillingResult result = b_2.m;
					a4_2 logMeta = LoggingEventFactory.createFailure(4, 2, result);
					((LoggingClient) logger).logFailure(logMeta);
					this.postResult(result);

					return result;
				} catch (Exception e) {
					w_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
					BillingLogger logger = this.logger;
					BillingResult result = b_2.l;
					a4_2 logMeta = LoggingEventFactory.createFailure(5, 2, result);
					((LoggingClient) logger).logFailure(logMeta);
					this.postResult(result);

					return result;
				}
			}

		} else {
			((LoggingClient) this.logger).logFailure(LoggingEventFactory.createFailure(12, 2, b_2.C));

			// Logged as code 12 but not posted, since there is no listener to post to.
			return b_2.C;
		}
	}

	/**
	 * Each early failure calls forwardProductDetailsResult with an empty list, never null. Work
	 * runs with a 30000 ms budget and a TimeoutTask fallback posted on the caller's looper when it
	 * has one.
	 */
	@Override
	@UiThread
	public final void queryProductDetailsAsync(@NonNull ProductDetailsParams params,
			@NonNull androidx.media3.exoplayer.trackselection.r_2 holder) {
		// Not ready gives b_2.l with code 2, and missing product-details support gives b_2.t with
		// code 20. Both use api type 7.
		if (!this.isReady()) {
			BillingResult result = b_2.l;
			a4_2 logMeta = LoggingEventFactory.createFailure(2,
					7,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
			BillingManager.forwardProductDetailsResult((ProductDetailsCallback) holder.b, result, productDetailsList);
		} else if (!this.supportsProductDetails) {
			w_2.e("BillingClient", "Querying product details is not supported.");
			BillingResult result = b_2.t;
			a4_2 logMeta = LoggingEventFactory.createFailure(20,
					7,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
			BillingManager.forwardProductDetailsResult((ProductDetailsCallback) holder.b, result, productDetailsList);
		} else {
			// The result of a submitted query is delivered by ProductDetailsTask or its
			// TimeoutTask fallback, not by this method.
			Future future = submitWithTimeout(new ProductDetailsTask(this, params, holder),
					30000L,
					new TimeoutTask(0, this, holder),
					this.getCurrentHandler());
			// A refused submit reports getDisconnectedResult, so the listener still gets an answer
			// in that case.
			if (future == null) {
				BillingResult result = this.getDisconnectedResult();
				a4_2 logMeta = LoggingEventFactory.createFailure(25,
						7,
						result);
				((LoggingClient) this.logger).logFailure(logMeta);
				ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
				BillingManager.forwardProductDetailsResult((ProductDetailsCallback) holder.b, result, productDetailsList);
			}
		}
	}

	/**
	 * Same pattern as queryProductDetailsAsync, with api type 9. An empty or null productType
	 * gives b_2.g and code 50, and every early failure passes o_2.e as the list.
	 */
	@Override
	@UiThread
	public final void queryPurchaseHistoryAsync(@NonNull PurchaseHistoryParams productType,
			@NonNull FormHearkenViewModelAction listener) {
		String productType2 = productType.productType;
		if (!this.isReady()) {
			BillingResult result = b_2.l;
			a4_2 logMeta = LoggingEventFactory.createFailure(2,
					9,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			listener.onResult(result, o_2.e);
		} else if (TextUtils.isEmpty(productType2)) {
			w_2.e("BillingClient", "Please provide a valid product type.");
			BillingResult result = b_2.g;
			a4_2 logMeta = LoggingEventFactory.createFailure(50,
					9,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			listener.onResult(result, o_2.e);
		} else {
			// A TaskRunner is the fallback posted for when the 30000 ms budget runs out.
			Future future = this.submitWithTimeout(new PurchaseQueryTask(this,
					productType2,
					listener),
					30000L,
					new TaskRunner(0, this, listener),
					this.getCurrentHandler());
			if (future == null) {
				BillingResult result = this.getDisconnectedResult();
				a4_2 logMeta = LoggingEventFactory.createFailure(25,
						9,
						result);
				((LoggingClient) this.logger).logFailure(logMeta);
				listener.onResult(result, o_2.e);
			}
		}
	}

	/**
	 * Like the other queries, with api type 8, but early failures pass a null list to the listener
	 * rather than an empty one. This method has no UiThread annotation.
	 */
	@Override
	public final void querySkuDetailsAsync(@NonNull PurchasesResult purchases,
			@NonNull SkuDetailsListener listener) {
		if (!isReady()) {
			BillingResult result = b_2.l;
			a4_2 logMeta = LoggingEventFactory.createFailure(2,
					8,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			listener.onSkuDetailsResponse(result,
					null);
		} else {
			String productType = purchases.skuType;
			List<String> productDetails = purchases.skuList;
			// The type is checked before the list. Only a null list is rejected with b_2.e and
			// code 48; an empty list is submitted.
			if (TextUtils.isEmpty(productType)) {
				w_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
				BillingResult result = b_2.f;
				a4_2 logMeta = LoggingEventFactory.createFailure(49,
						8,
						result);
				((LoggingClient) this.logger).logFailure(logMeta);
				listener.onSkuDetailsResponse(result,
						null);
			} else if (productDetails == null) {
				w_2.e("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
				BillingResult result = b_2.e;
				a4_2 logMeta = LoggingEventFactory.createFailure(48,
						8,
						result);
				((LoggingClient) this.logger).logFailure(logMeta);
				listener.onSkuDetailsResponse(result,
						null);
			} else {
				// ProductQueryErrorTask is the fallback posted for the 30000 ms budget.
				Future future = submitWithTimeout(new ProductQueryTask(this,
						productType,
						productDetails,
						listener),
						30000L,
						new ProductQueryErrorTask(0, this, listener),
						this.getCurrentHandler());
				if (future == null) {
					BillingResult result = this.getDisconnectedResult();
					a4_2 logMeta = LoggingEventFactory.createFailure(25,
							8,
							result);
					((LoggingClient) this.logger).logFailure(logMeta);
					listener.onSkuDetailsResponse(result,
							null);
				}
			}
		}
	}

	/**
	 * Checks readiness, then a non-empty token (b_2.i, code 26), then supportsPendingPurchases
	 * (b_2.b, code 27), before submitting with a 30000 ms budget. Every early result goes to
	 * onAcknowledgePurchaseResponse with api type 3.
	 */
	@UiThread()
	@Override
	public final void acknowledgePurchase(@NonNull AcknowledgeParams params,
			@NonNull com.android.billingclient.api.AcknowledgePurchaseResponseListener listener) {
		if (!this.isReady()) {
			BillingResult result = b_2.l;
			a4_2 logMeta = LoggingEventFactory.createFailure(2,
					3,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			listener.onAcknowledgePurchaseResponse(result);
		} else if (TextUtils.isEmpty(params.purchaseToken)) {
			w_2.e("BillingClient", "Please provide a valid purchase token.");
			BillingResult result = b_2.i;
			a4_2 logMeta = LoggingEventFactory.createFailure(26,
					3,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			listener.onAcknowledgePurchaseResponse(result);
		} else if (!this.supportsPendingPurchases) {
			BillingResult result = b_2.b;
			a4_2 logMeta = LoggingEventFactory.createFailure(27,
					3,
					result);
			((LoggingClient) this.logger).logFailure(logMeta);
			listener.onAcknowledgePurchaseResponse(result);
		} else {
			Future future = this.submitWithTimeout(new PurchaseHistoryTask(this, params, listener), 30000L,
					new PurchaseHistoryErrorTask(this, listener), this.getCurrentHandler());
			if (future == null) {
				BillingResult result = this.getDisconnectedResult();
				a4_2 logMeta = LoggingEventFactory.createFailure(25,
						3,
						result);
				((LoggingClient) this.logger).logFailure(logMeta);
				listener.onAcknowledgePurchaseResponse(result);
			}
		}
	}

	/**
	 * Threads without a Looper, such as plain pool threads, fall back to the main handler.
	 * Otherwise a new Handler is built on the caller's own looper each time, so the timeout task
	 * is posted back to that thread.
	 */
	@NonNull
	public final Handler getCurrentHandler() {
		return Looper.myLooper() == null ? this.mainHandler : new Handler(Looper.myLooper());
	}

	/**
	 * Returns null when submit throws, for example after shutdownNow. Every caller turns null into
	 * its own failure result with log code 25.
	 */
	public final Future submitWithTimeout(Callable callable, long timeoutMillis, Runnable timeoutTask, Handler handler) {
		// Lazily creates the fixed pool. Its size comes from w_2.a and its threads from
		// BillingThreadFactory.
		if (this.executor == null) {
			this.executor = Executors.newFixedThreadPool(w_2.a, new BillingThreadFactory());
		}

		Future future;
		// A 5000 ms budget posts the TimeoutTask after 4750 ms and a 30000 ms budget after 28500
		// ms; the fraction is cut to a whole long.
		try {
			future = this.executor.submit(callable);
		} catch (Exception e) {
			w_2.f("BillingClient", "Async task throws exception!", e);
			return null;
		}

		// The timeout check runs slightly before the caller's own deadline.
		handler.postDelayed(new TimeoutTask(1, future, timeoutTask), (long) (timeoutMillis * 0.95));
		return future;
	}

	/**
	 * Builds one log event per feature check. A nonzero result code gives a failure event with the
	 * code, debug message and errorCode as its reason; a zero code gives a success event. Both
	 * carry type 5 and logType as the api type. If building throws, the event stays null and null
	 * is handed on to the logger.
	 */
	public final void logFeatureResult(int errorCode, int logType, BillingResult result) {
		a4_2 failureEvent = null;
		d4_2 successEvent = null;

		int responseCode = result.a;
		// The result code alone picks the branch; the debug message is recorded only on failures.
		if (responseCode != 0) {
			BillingLogger failureLogger = this.logger;
			try {
				j1_2 eventBuilder = a4_2.r();
				j1_2 reasonBuilder = g4_2.q();
				int code = result.a;
				reasonBuilder.c();
				g4_2.n((g4_2) reasonBuilder.b, code);
				String debugMessage = result.b;
				reasonBuilder.c();
				g4_2.o((g4_2) reasonBuilder.b, debugMessage);
				reasonBuilder.c();
				g4_2.p((g4_2) reasonBuilder.b, errorCode);
				eventBuilder.c();
				a4_2.o((a4_2) eventBuilder.b, (g4_2) reasonBuilder.a());
				eventBuilder.c();
				a4_2.q((a4_2) eventBuilder.b, 5);
				j1_2 typeBuilder = s4_2.o();
				typeBuilder.c();
				s4_2.n((s4_2) typeBuilder.b, logType);
				s4_2 apiType = (s4_2) typeBuilder.a();
				eventBuilder.c();
				a4_2.p((a4_2) eventBuilder.b, apiType);
				failureEvent = (a4_2) eventBuilder.a();
			} catch (Exception e) {
				w_2.f("BillingLogger", "Unable to create logging payload", e);
			}

			((LoggingClient) failureLogger).logFailure(failureEvent);
		} else {
			BillingLogger successLogger = this.logger;

			// The success event has no reason, so errorCode is not used on this branch.
			try {
				j1_2 eventBuilder = d4_2.p();
				eventBuilder.c();
				d4_2.o((d4_2) eventBuilder.b, 5);
				j1_2 typeBuilder = s4_2.o();
				typeBuilder.c();
				s4_2.n((s4_2) typeBuilder.b, logType);
				s4_2 apiType = (s4_2) typeBuilder.a();
				eventBuilder.c();
				d4_2.n((d4_2) eventBuilder.b, apiType);
				successEvent = (d4_2) eventBuilder.a();
			} catch (Exception e) {
				w_2.f("BillingLogger", "Unable to create logging payload", e);
			}

			((LoggingClient) successLogger).logSuccess(successEvent);
		}
	}

}
