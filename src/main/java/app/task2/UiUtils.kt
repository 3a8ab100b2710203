/*
 * Gathers static helpers and a small class that implements several callback and factory
 * interfaces. Most of the work sits in the companion object. It formats errors for logcat and
 * sends JavaScript calls into a WebView's omidBridge on the WebView's own thread. It also styles
 * TextViews from property objects, runs SDK setup once, keeps lock-free demand counters on
 * AtomicLong, converts hex, computes a Poly1305 MAC and reads a PCR from a transport-stream
 * packet. The link and title stylers first choose a color, then hand font, size and gravity to
 * applyFont, applyTextSize and applyGravity.
 */
package app.task2

import accessibility.ViewAccessibility
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import castapi.CastEntry
import castclient.CastClient
import castclient.CastService
import com.google.android.gms.internal.ads.la1
import com.google.android.gms.internal.ads.nl1
import com.google.android.gms.internal.cast.a7_2
import com.google.android.gms.internal.cast.o8_2
import com.google.android.gms.internal.cast.p8_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.pal.zb_2
import com.google.common.base.Preconditions
import com.lansano.otpublishers.headless.Internal.Helper.h_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.DataModels.a_2
import com.lansano.otpublishers.headless.UI.UIProperty.c_2
import com.lansano.otpublishers.headless.UI.UIProperty.g_2
import com.lansano.otpublishers.headless.UI.UIProperty.l_2
import com.lansano.otpublishers.headless.UI.extensions.d_2
import creator.InstanceCreator
import debug.DebugLog
import device.DeviceInfo
import display.DisplayInfo
import display.HdmiReceiver
import display.HdmiState
import errors.ErrorReporter
import factory.InstanceFactory
import media.ByteReader
import org.json.JSONObject
import pool.Pool
import publish.EventPublisher
import remote.RemoteCall
import sdk.SdkState
import session.ContextHolder
import session.LifecycleTracker
import session.SessionRegistry
import session.StateMonitor
import tasks.TaskSource
import values.IntValue
import app.view.UrlLoader
import java.net.UnknownHostException
import java.util.Arrays
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

/**
 * The instance members only cast their arguments and delegate, so every shared instance in the
 * companion behaves the same.
 */
open class UiUtils : a7_2, zb_2, RemoteCall, InstanceFactory, InstanceCreator {

    constructor()

    /**
     * Fails with a NullPointerException carrying the given message when buildInfo is null, before
     * any static state is touched.
     */
    constructor(buildInfo: nl1?) {
        Preconditions.checkNotNull(buildInfo, "BuildInfo must be non-null")
        // touched so that its static state is initialized
        s5_2.g
    }

    /**
     * The task result is set only after the service call returns. If X3 throws RemoteException,
     * the exception propagates and the task source is left without a result.
     */
    @Throws(RemoteException::class)
    override fun accept(clientObject: Any?, taskObject: Any?) {
        // Both casts throw ClassCastException when the caller passes objects of other types.
        val client = clientObject as CastClient
        @Suppress("UNCHECKED_CAST")
        val taskSource = taskObject as TaskSource<Boolean>
        // touched so that its static state is initialized
        CastEntry.api
        val service = client.service as CastService
        service.X3(19, service.b0())
        // Reports success with true once the call above has completed without throwing.
        taskSource.setResult(true)
    }

    /**
     * Without a comparator the map sorts keys by natural ordering, so inserted keys must be
     * mutually Comparable or put throws ClassCastException.
     */
    override fun newMap(): Any = ConcurrentSkipListMap<Any, Any>()

    companion object {
        @JvmField
        var enabled = false

        @JvmField
        val sharedInstance = UiUtils()

        @JvmField
        val defaultInstance = UiUtils()

        @JvmField
        val commonInstance = UiUtils()

        @JvmField
        val mainInstance = UiUtils()

        @JvmField
        val baseInstance = UiUtils()

        @JvmField
        val primaryInstance = UiUtils()

        @JvmField
        val castResultHolder = o8_2()

        @JvmField
        val castStatusHolder = p8_2()

        @JvmField
        val pool = Pool(4)

        @JvmField
        val standardInstance = UiUtils()

        @JvmField
        val basicInstance = UiUtils()

        @JvmField
        val genericInstance = UiUtils()

        @JvmField
        val simpleInstance = UiUtils()

        @JvmField
        val buffer = ByteArray(1024)

        @JvmField
        val indexBuffer = IntArray(1024)

        // Acts as the once-only guard for initSdk through its active flag.
        @JvmField
        val initState = SdkState()

        // Returns the message unchanged when the throwable is null or yields an empty trace.
        // Otherwise it appends the trace with every line indented two spaces and a trailing
        // newline. For example, ("fail", IOException) gives "fail\n  java.io.IOException\n  \tat
        // ..." with each tab widened to four spaces.
        @JvmStatic
        fun formatErrorMessage(message: String?, throwable: Throwable?): String? {
            val trace = if (throwable != null) {
                var cause: Throwable? = throwable
                var noNetwork = false
                // Walks the whole cause chain, so an UnknownHostException nested several causes
                // deep still replaces the full stack trace with a one-line note.
                while (cause != null) {
                    if (cause is UnknownHostException) {
                        noNetwork = true
                        break
                    }
                    cause = cause.cause
                }
                // Trimming drops leading and trailing whitespace and control characters, so the
                // indentation added below starts cleanly.
                if (noNetwork) "UnknownHostException (no network)" else Log.getStackTraceString(
                    throwable
                ).trim { it <= ' ' }.replace("\t", "    ")
            } else null
            // A null message is concatenated as the text "null" when a trace is present.
            return if (TextUtils.isEmpty(trace)) message else message + "\n  " + trace!!.replace(
                "\n",
                "\n  "
            ) + '\n'
        }

        @JvmStatic
        fun logError(tag: String?, message: String?, throwable: Throwable?) {
            Log.e(tag, formatErrorMessage(message, throwable))
        }

        @JvmStatic
        fun logWarning(tag: String?, message: String?, exception: Exception?) {
            Log.w(tag, formatErrorMessage(message, exception))
        }

        // Does nothing for a null WebView or an empty script. The load runs on whatever thread
        // calls this.
        @JvmStatic
        fun loadJavascript(webView: WebView?, script: String?) {
            if (webView != null && !TextUtils.isEmpty(script)) {
                webView.loadUrl("javascript: $script")
            }
        }

        // Builds "javascript: if(window.omidBridge!==undefined){omidBridge.<s>(args)}", so the
        // call is skipped inside the page when the bridge is absent. For example, ("setState",
        // "a", 3) yields omidBridge.setState("a",3).
        @JvmStatic
        fun callOmidBridge(webView: WebView?, s: String, vararg args: Any?) {
            if (webView != null) {
                val stringBuilder = StringBuilder(128)
                stringBuilder.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
                stringBuilder.append(s)
                stringBuilder.append("(")
                if (args.isNotEmpty()) {
                    for (arg in args) {
                        // A null argument becomes an empty quoted string "".
                        if (arg == null) {
                            stringBuilder.append('\"')
                            stringBuilder.append('\"')
                        } else if (arg !is String) {
                            stringBuilder.append(arg)
                        } else {
                            val text = arg.toString()
                            // A String that starts with "{" is inserted raw so it is read as a
                            // JSON object literal. Other strings are wrapped in double quotes.
                            if (text.startsWith("{")) {
                                stringBuilder.append(text)
                            } else {
                                stringBuilder.append('\"')
                                stringBuilder.append(text)
                                stringBuilder.append('\"')
                            }
                        }
                        stringBuilder.append(",")
                    }
                    // Removes the trailing comma left after the last argument. This runs only when
                    // there was at least one argument.
                    stringBuilder.setLength(stringBuilder.length - 1)
                }
                val script = stringBuilder.append(")}").toString()
                val handler = webView.handler
                // Loads directly when the WebView has no handler or the caller is already on its
                // looper. Otherwise it posts to the WebView's thread, where WebView calls must
                // run.
                if (handler == null || Looper.myLooper() == handler.looper) {
                    webView.loadUrl(script)
                } else {
                    handler.post(UrlLoader(webView, script))
                }
            } else {
                // A null WebView logs under OMIDLIB only when debug logging is on. Nothing is
                // thrown.
                val message = "The WebView is null for " + s
                if (DebugLog.enabled && !TextUtils.isEmpty(message)) {
                    Log.i("OMIDLIB", message)
                }
            }
        }

        @JvmStatic
        fun applyLinkStyle(
            textView: TextView,
            linkProperty: la1,
            linkStyle: l_2?,
            bannerData: a_2,
            oTConfiguration: OTConfiguration?
        ) {
            val linkTextProperty = linkProperty.b as c_2
            // The color precedence is the text property's own color, then the link style's color,
            // then the banner data's color. An empty string means no color is applied.
            var linkColor = bannerData.l
            if (linkColor.isNullOrEmpty()) linkColor = ""
            val textColor = linkTextProperty.c
            if (textColor.isNullOrEmpty()) {
                val styleColor = linkStyle?.b
                if (!styleColor.isNullOrEmpty()) linkColor = styleColor
            } else {
                linkColor = textColor
            }
            applyTextStyle(textView, linkTextProperty, linkColor, false, oTConfiguration)
            // Paint flag 8 is the underline flag. Links are underlined when no link style is given
            // or when the style's flag a is true.
            if (linkStyle == null || linkStyle.a) {
                textView.paintFlags = textView.paintFlags or 8
            }
        }

        @JvmName("applyTextStyle")
        @JvmStatic
        fun applyTextStyle(
            textView: TextView,
            textProperty: c_2,
            color: String?,
            isHeading: Boolean,
            oTConfiguration: OTConfiguration?,
        ) {
            // Font, size, gravity, color and heading state are applied in that order.
            // Color.parseColor throws IllegalArgumentException for an unparsable color string.
            val fontProperty: g_2 = textProperty.a
            applyFont(textView, fontProperty, oTConfiguration)
            applyTextSize(textView, fontProperty.b)
            applyGravity(textView, textProperty.b)
            if (!color.isNullOrEmpty()) {
                textView.setTextColor(Color.parseColor(color))
            }
            // The heading state is set explicitly each time, so reused views lose an earlier
            // heading mark when isHeading is false.
            ViewAccessibility.setHeading(textView, isHeading)
        }

        /**
         * Bits of [mask] mark arguments left at their defaults:
         * 2 for [color], 4 for [oTConfiguration], 8 for [setText].
         */
        @JvmStatic
        fun applyTitleStyle(
            textView: TextView,
            textProperty: c_2,
            color: String?,
            oTConfiguration: OTConfiguration?,
            setText: Boolean,
            mask: Int,
        ) {
            // The bits of mask replace passed values with defaults: color becomes null,
            // configuration becomes null and setText becomes true. For example, mask 10 ignores
            // both color and setText, so the text is always written.
            var propertyColor: String? = null
            val fallbackColor: String? = if ((mask and 2) != 0) null else color
            val oTConfiguration2: OTConfiguration? = if ((mask and 4) != 0) null else oTConfiguration
            val applyText: Boolean = if ((mask and 8) != 0) true else setText
            val fontProperty: g_2 = textProperty.a
            applyFont(textView, fontProperty, oTConfiguration2)
            applyTextSize(textView, fontProperty.b)
            // Text is assigned before the color and gravity, so both apply to the new content.
            if (applyText) {
                textView.text = textProperty.e
            }
            // A non-empty color on the property wins over the fallback color. If both are null,
            // the view keeps its current color.
            val textColor = textProperty.c
            if (!textColor.isNullOrEmpty()) {
                propertyColor = textColor
            }
            (propertyColor ?: fallbackColor)?.let { textView.setTextColor(Color.parseColor(it)) }
            // Unlike applyTextStyle, this sets no heading state for accessibility.
            applyGravity(textView, textProperty.b)
        }

        // A typeface registered in the configuration under the font name takes priority and ends
        // the method. Otherwise a typeface is built from the family name and style.
        @JvmStatic
        fun applyFont(
            textView: TextView,
            fontProperty: g_2,
            oTConfiguration: OTConfiguration?
        ) {
            val fontName = fontProperty.d
            if (!fontName.isNullOrEmpty() && oTConfiguration != null) {
                val typeFace: Typeface? = oTConfiguration.getOtTypeFaceMap(fontName)
                if (typeFace != null) {
                    textView.typeface = typeFace
                    return
                }
            }
            // Computes the style integer from fontProperty.c for use with either base below.
            val style = g_2.a(textView, fontProperty.c)
            // Without a family name, the view's current typeface is kept and only the style is
            // changed.
            val typeface: Typeface? = if (fontProperty.a.isNullOrEmpty()) {
                Typeface.create(textView.typeface, style)
            } else {
                Typeface.create(fontProperty.a, style)
            }
            textView.typeface = typeface
        }

        // The string must parse as a float, or a NumberFormatException is thrown.
        // TextView.setTextSize(float) treats the number as sp.
        @JvmStatic
        fun applyTextSize(textView: TextView, fontSize: String?) {
            if (!fontSize.isNullOrEmpty()) {
                textView.textSize = fontSize.toFloat()
            }
        }

        // When h_2.e reports true for the context, text is aligned to the view's start and the
        // gravity code is ignored.
        @JvmStatic
        fun applyGravity(textView: TextView, gravity: String?) {
            if (h_2.e(textView.context)) {
                textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            } else if (!gravity.isNullOrEmpty()) {
                // Gravity codes are numeric strings. A non-numeric string throws
                // NumberFormatException, and codes other than 2 to 6 leave gravity unchanged.
                val configuration: Configuration = textView.context.resources.configuration
                val layoutDirection = configuration.layoutDirection
                val alignment = gravity.toInt()
                // START/END resolved so that the result is always the visual left or right side
                val leftGravity: Int = if (layoutDirection == 1) 8388613 else 8388611
                // In a right-to-left layout (direction 1), END lies on the left. That makes code 5
                // map to END there and code 6 map to START.
                val rightGravity: Int = if (leftGravity == 8388613) 8388611 else 8388613
                when (alignment) {
                    2 -> textView.gravity = Gravity.LEFT
                    3 -> textView.gravity = Gravity.RIGHT
                    4 -> textView.gravity = Gravity.CENTER_HORIZONTAL
                    5 -> textView.gravity = leftGravity
                    6 -> textView.gravity = rightGravity
                }
            }
        }

        // Null or empty text is only logged, and the view keeps its previous text.
        @JvmStatic
        fun setHtmlText(textView: TextView, text: String?) {
            // Pattern flag 32 is DOTALL, so a tag anywhere in multi-line text switches to HTML
            // rendering. Text without anything shaped like "<...>" is set as plain text.
            if (text.isNullOrEmpty()) {
                OTLogger.b(3, "UIUtils", "renderHtmlText called with 'null' text content.")
            } else if (!Pattern.compile(".*\\<[^>]+>.*", 32).matcher(text).matches()) {
                textView.text = text
            } else {
                OTLogger.b(3, "UIUtils", "Rendering html content")
                val context = textView.context
                // Flag 0 selects legacy HTML mode. The result is copied into a builder because
                // spans must be swapped in place.
                val fromHtml = Html.fromHtml(text, 0)
                val builder = SpannableStringBuilder(fromHtml)
                // Each URLSpan is replaced by a d_2 span over the same range with the same flags.
                // The new span is added before the old one is removed, so the range never goes
                // without a span.
                for (span in builder.getSpans(
                    0,
                    fromHtml.length,
                    URLSpan::class.java
                )) {
                    val spanStart = builder.getSpanStart(span)
                    val spanEnd = builder.getSpanEnd(span)
                    val spanFlags = builder.getSpanFlags(span)
                    builder.setSpan(
                        d_2(context, span),
                        spanStart,
                        spanEnd,
                        spanFlags
                    )
                    builder.removeSpan(span)
                }
                textView.text = builder
                // Without this movement method, the link spans would not respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        @JvmStatic
        fun putJsonPref(jsonObject: JSONObject, editor: SharedPreferences.Editor, key: String) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Each call also applies the editor's other pending edits.
            editor.putString(key, jsonObject.toString()).apply()
        }

        // Only the first call, while initState.active is false, does any setup. Later calls return
        // after the context check.
        @JvmStatic
        fun initSdk(context: Context) {
            val state = initState
            val applicationContext = context.applicationContext
            androidx.appcompat.widget.o_2.h(applicationContext, "Application Context cannot be null")
            if (!state.active) {
                state.active = true
                val registry = SessionRegistry.getInstance()
                val intValue = IntValue(29)
                // The no-argument Handler binds to the calling thread's Looper and throws on a
                // thread without one, so this must run on a looper thread such as the main thread.
                val handler = Handler()
                registry.publisher = EventPublisher(handler, applicationContext, intValue, registry)
                val tracker = LifecycleTracker.instance
                // Activity lifecycle callbacks can only be registered on an Application. With
                // another context type, both the tracker and observer registrations are skipped.
                val isApplication = applicationContext is Application
                if (isApplication) {
                    (applicationContext as Application).registerActivityLifecycleCallbacks(tracker)
                }
                // The system services, density and HDMI receiver are stored in static holders,
                // which code elsewhere reads after initialization.
                DeviceInfo.uiModeManager =
                    applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                DisplayInfo.density = applicationContext.resources.displayMetrics.density
                DisplayInfo.windowManager =
                    applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // touched so that its static state is initialized
                HdmiState.state
                // The receiver is registered with the application context and is never
                // unregistered here, so it lives for the whole process.
                val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
                applicationContext.registerReceiver(HdmiReceiver(), filter)
                ContextHolder.instance.context = applicationContext.applicationContext
                val monitor = StateMonitor.instance
                // The monitor has its own started flag, so it is wired at most once even if its
                // state is set from elsewhere.
                if (!monitor.started) {
                    val observer = monitor.observer
                    if (isApplication) {
                        (applicationContext as Application).registerActivityLifecycleCallbacks(observer)
                    }
                    // The monitor link and active flag are set before the first state report, so
                    // the initial onStateChanged call sees a fully linked observer.
                    observer.monitor = monitor
                    observer.active = true
                    // The starting foreground state is sampled once and stored in both the
                    // observer and monitor as the baseline for later changes.
                    observer.foreground = observer.isForeground()
                    observer.onStateChanged(observer.foreground)
                    monitor.lastForeground = observer.foreground
                    monitor.started = true
                }
            }
        }

        // Atomically adds amount to the counter and returns the value held before the add. For
        // example, 5 plus 3 stores 8 and returns 5.
        @JvmStatic
        fun getAndAddSaturated(requested: AtomicLong, amount: Long): Long {
            var current: Long
            do {
                current = requested.get()
                // Long.MAX_VALUE is treated as unbounded and never changed, so adding to it
                // returns it at once.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(
                    current,
                    saturatedAdd(
                        current,
                        amount
                    )
                )
            )
            // The compare-and-set loop retries when another thread changed the value in between,
            // so no concurrent addition is lost.
            return current
        }

        // Overflow is detected only by a negative sum, which fits non-negative inputs. For
        // example, (Long.MAX_VALUE - 1) + 10 wraps negative and becomes Long.MAX_VALUE.
        @JvmStatic
        fun saturatedAdd(first: Long, second: Long): Long {
            val sum = first + second
            return if (sum < 0) Long.MAX_VALUE else sum
        }

        // Produces lowercase hex with two characters per byte. For example, bytes 10 and -1 give
        // "0aff".
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 255 turns a negative byte into 0 to 255 before it is split into
                // high and low digits.
                val value = b.toInt() and 255
                sb.append("0123456789abcdef"[value / 16])
                sb.append("0123456789abcdef"[value % 16])
            }
            return sb.toString()
        }

        // Accepts both uppercase and lowercase digits. An empty string gives an empty array, and
        // "0aFF" gives 10 and -1.
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val length = hex.length / 2
            val bytes = ByteArray(length)
            for (index in 0 until length) {
                val high = Character.digit(hex[index * 2], 16)
                val low = Character.digit(hex[(index * 2) + 1], 16)
                // Character.digit returns -1 for a non-hex character, and any such character
                // rejects the whole input.
                if (high != -1 && low != -1) {
                    bytes[index] = (high * 16 + low).toByte()
                } else {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
            }
            return bytes
        }

        /** Poly1305 authenticator of [data] under the 32-byte one-time [key]. */
        @JvmStatic
        fun computePoly1305Mac(key: ByteArray, data: ByteArray): ByteArray {
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // clamped r as 26-bit limbs
            val r0 = readUnsignedIntLe(0, key) shr 0 and 0x3ffffffL and 0x3ffffffL
            val r1 = readUnsignedIntLe(3, key) shr 2 and 0x3ffffffL and 0x3ffff03L
            val r2 = readUnsignedIntLe(6, key) shr 4 and 0x3ffffffL and 0x3ffc0ffL
            val r3 = readUnsignedIntLe(9, key) shr 6 and 0x3ffffffL and 0x3f03fffL
            val r4 = readUnsignedIntLe(12, key) shr 8 and 0x3ffffffL and 0xfffffL
            // Multiplying by 5 folds products above 2^130 back in, because 2^130 is congruent to 5
            // modulo 2^130 - 5.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            // Holds 16 message bytes plus a 17th byte, so the pad bit of a full block lands at bit
            // 128.
            val block = ByteArray(17)
            var h1 = 0L
            var offset = 0
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var h0 = 0L
            // Input of any length is handled, including empty input. For empty data the loop never
            // runs and the tag equals key bytes 16 to 31.
            while (offset < data.size) {
                var count = Math.min(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, count)
                // Appends a 1 byte after the data. A short block is then zero-filled to 17 bytes,
                // so its pad bit sits just above its last data byte and byte 16 is zero.
                block[count] = 1
                if (count != 16) {
                    count++
                    Arrays.fill(block, count, 17, 0.toByte())
                }
                val m0 = h0 + (readUnsignedIntLe(0, block) shr 0 and 0x3ffffffL)
                val m1 = h1 + (readUnsignedIntLe(3, block) shr 2 and 0x3ffffffL)
                val m2 = h2 + (readUnsignedIntLe(6, block) shr 4 and 0x3ffffffL)
                val m3 = h3 + (readUnsignedIntLe(9, block) shr 6 and 0x3ffffffL)
                // The fifth limb takes bits 104 to 127 of the block. Byte 16 shifted left by 24
                // adds bit 128, the pad bit of a full block.
                val m4 = h4 + (readUnsignedIntLe(12, block) shr 8 and 0x3ffffffL or (block[16].toInt() shl 24).toLong())
                // Each d is one limb of h times r using 26-bit limbs. Terms that wrap past 2^130
                // use the premultiplied s values, and each limb's carry above 26 bits moves into
                // the next.
                val d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
                val d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 shr 26)
                val d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 shr 26)
                val d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 shr 26)
                val d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 shr 26)
                h4 = d4 and 0x3ffffffL
                // The carry out of the top limb is multiplied by 5 and folded into limb 0, keeping
                // h below about 2^130 between blocks.
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                offset += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }
            // full carry, then constant-time selection between h and h - p
            val carry2 = h2 + (h1 shr 26)
            // Fully carries h before the final reduction so that every limb holds exactly 26 bits.
            val g2 = carry2 and 0x3ffffffL
            val carry3 = h3 + (carry2 shr 26)
            val g3 = carry3 and 0x3ffffffL
            val carry4 = h4 + (carry3 shr 26)
            val g4 = carry4 and 0x3ffffffL
            val carry0 = (carry4 shr 26) * 5L + h0
            val g0 = carry0 and 0x3ffffffL
            val g1 = (h1 and 0x3ffffffL) + (carry0 shr 26)
            // Computes g = h + 5 - 2^130. A negative top limb means h is already below p = 2^130 -
            // 5.
            val t0 = g0 + 5L
            val t1 = g1 + (t0 shr 26)
            val t2 = g2 + (t1 shr 26)
            val t3 = g3 + (t2 shr 26)
            val t4 = g4 + (t3 shr 26) - 67108864L
            // The arithmetic shift spreads the sign into a mask of all ones or all zeros. The
            // masks then select between h and h - p without branching.
            val keepMask = t4 shr 63
            val takeMask = keepMask.inv()
            val f1 = (g1 and keepMask) or (t1 and 0x3ffffffL and takeMask)
            val f2 = (g2 and keepMask) or (t2 and 0x3ffffffL and takeMask)
            val f3 = (t3 and 0x3ffffffL and takeMask) or (g3 and keepMask)
            // Repacks the 26-bit limbs into 32-bit words and adds the second key half with
            // carries. The result is taken modulo 2^128, and the final carry out of out3 is
            // dropped.
            val out0 = readUnsignedIntLe(16, key) +
                    (((g0 and keepMask) or (t0 and 0x3ffffffL and takeMask) or (f1 shl 26)) and 0xffffffffL)
            val out1 = readUnsignedIntLe(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (out0 shr 32)
            val out2 = readUnsignedIntLe(24, key) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (out1 shr 32)
            val out3 = (readUnsignedIntLe(28, key) +
                    (((f3 shr 18) or (((t4 and takeMask) or (g4 and keepMask)) shl 8)) and 0xffffffffL) +
                    (out2 shr 32)) and 0xffffffffL
            // The 16-byte tag is written as four little-endian words.
            val mac = ByteArray(16)
            writeUnsignedIntLe(mac, 0, out0 and 0xffffffffL)
            writeUnsignedIntLe(mac, 4, out1 and 0xffffffffL)
            writeUnsignedIntLe(mac, 8, out2 and 0xffffffffL)
            writeUnsignedIntLe(mac, 12, out3)
            return mac
        }

        // Reads four bytes starting at offset as a little-endian unsigned value from 0 to 2^32 -
        // 1. The caller must ensure offset + 3 is inside the array.
        @JvmStatic
        fun readUnsignedIntLe(offset: Int, bytes: ByteArray): Long {
            return (((((bytes[offset].toInt() and 255) or (bytes[offset + 1]
                .toInt() and 255 shl 8) or (bytes[offset + 2]
                .toInt() and 255 shl 16) or (bytes[offset + 3]
                .toInt() and 255 shl 24)).toLong() and 0xFFFFFFFFL)))
        }

        @JvmStatic
        fun writeUnsignedIntLe(bytes: ByteArray, offset: Int, value: Long) {
            var remaining = value
            var index = 0
            while (index < 4) {
                // Stores the low byte and then shifts right by 8. Bits above the lowest 32 bits of
                // value are dropped.
                bytes[offset + index] = (0xffL and remaining).toInt().toByte()
                index++
                remaining = remaining shr 8
            }
        }

        // Atomically subtracts amount unless the counter is Long.MAX_VALUE, which stands for
        // unbounded and is left unchanged.
        @JvmStatic
        fun decrementRequested(requested: AtomicLong, amount: Long) {
            var current: Long
            var remaining: Long
            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                remaining = current - amount
                // If more was subtracted than was held, the shortfall is reported and the counter
                // is clamped to zero. For example, 3 minus 5 reports -2 and stores 0.
                if (remaining < 0) {
                    ErrorReporter.report(
                        IllegalStateException(
                            (
                                "More produced than requested: " +
                                remaining
                            )
                        )
                    )
                    remaining = 0L
                }
            } while (!requested.compareAndSet(current, remaining))
        }

        // Reads one transport-stream packet starting at startOfPacket. It returns the 33-bit PCR
        // base when the packet belongs to pcrPid and carries a PCR; otherwise it returns the value
        // one above Long.MIN_VALUE.
        @JvmStatic
        fun readPcrFromPacket(packet: ByteReader, startOfPacket: Int, pcrPid: Int): Long {
            packet.setPosition(startOfPacket)
            // At least five bytes are needed: the 4-byte header plus the adaptation field length.
            if (packet.limit - packet.position < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            // Bit 0x800000 of the header is the transport error indicator, so damaged packets are
            // rejected.
            if ((header and 0x800000) != 0) {
                return -9223372036854775807L
            }
            // Bits 8 to 20 of the header hold the 13-bit packet ID, which must match pcrPid.
            if ((header and 0x1fff00) shr 8 != pcrPid) {
                return -9223372036854775807L
            }
            // Bit 0x20 marks an adaptation field. Without one there can be no PCR.
            if ((header and 0x20) == 0) {
                return -9223372036854775807L
            }
            // Checks three conditions in order: the adaptation field length is at least 7, seven
            // bytes remain after it, and the flags byte has 0x10 set, which is the PCR flag. Each
            // readUnsignedByte advances the reader.
            if (packet.readUnsignedByte() >= 7 && packet.limit - packet.position >= 7 && (packet.readUnsignedByte() and 0x10) == 16) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(0, pcrBytes, 6)
                // Assembles the 33-bit base from the first 32 bits plus the top bit of the fifth
                // byte. The remaining PCR extension bits are ignored.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                        ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                        ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                        ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                        ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }
    }
}
