/*
 * Builds and reads the intents that shortcut and widget entries use to open an activity, then acts
 * on the shortcut type they carry. createDefaultIntent packs a whole ShortcutParcel under one
 * extra, and createPendingIntent wraps it with a request code chosen by type. createLaunchIntent
 * instead writes type, id, title and content as separate string extras. getParcelFromIntent reads
 * either form back, trying the single parcel extra first and falling back to readParcelFromIntent,
 * and by default passes the result to dispatchShortcut. getShortcutNameAndIcon maps groups of
 * types to fixed string pairs.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.calvevan.major.business.shortcut.ShortcutManagerHelper
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ShortcutLauncher {

    /**
     * These keys are shared by writers and readers. EXTRA_PARCEL links createDefaultIntent to
     * getParcelFromIntent, and the four keys that follow link createLaunchIntent to
     * readParcelFromIntent, so changing only one side breaks the round trip.
     */
    @JvmField
    val EXTRA_PARCEL: String = StringDecoder.decode("")
    @JvmField
    val EXTRA_TYPE: String = StringDecoder.decode("")
    @JvmField
    val EXTRA_ID: String = StringDecoder.decode("")
    @JvmField
    val EXTRA_TITLE: String = StringDecoder.decode("")
    @JvmField
    val EXTRA_CONTENT: String = StringDecoder.decode("")
    /**
     * This value is loaded with Class.forName, so it must hold a fully qualified class name; if
     * that class cannot be found, both intent builders return null.
     */
    @JvmField
    val DEFAULT_ACTIVITY_CLASS: String = StringDecoder.decode("")

    /**
     * @param context 上下文
     * @param intent intent
     * @param dispatch 是否立即分发
     */
    @JvmStatic
    @JvmOverloads
    fun getParcelFromIntent(
        context: Context,
        intent: Intent?,
        dispatch: Boolean = true
    ): ShortcutParcel? {
        // A null intent skips both lookups and yields null. An intent without the parcel extra
        // falls back to the separate string extras, so intents from either builder are accepted.
        val shortcutParcel = intent?.getParcelableExtra<ShortcutParcel>(EXTRA_PARCEL)
                ?: readParcelFromIntent(intent)

        // With dispatch left at its default of true, reading also triggers the side effects in
        // dispatchShortcut; pass false to only inspect the parcel.
        if (dispatch) {
            dispatchShortcut(context, intent, shortcutParcel)
        }

        return shortcutParcel
    }

    /**
     * Returns null when createDefaultIntent fails. Any type that getRequestCode does not list
     * makes it throw IllegalArgumentException, and that exception is not caught here.
     */
    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        return createDefaultIntent(context, parcel)?.run {
            val requestCode = getRequestCode(parcel)
            // PushAutoTrackHelper is called before and after PendingIntent.getActivity with the
            // same context, request code and intent.
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, this,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            // Intents to the same activity and action compare equal regardless of extras, so the
            // request code is what keeps types apart. With FLAG_UPDATE_CURRENT, a second
            // NOTIFY_IMAGE parcel reusing code 1999 replaces the first one's extras. Android 12
            // and later targets require FLAG_IMMUTABLE or FLAG_MUTABLE.
            val pendingIntent = PendingIntent.getActivity(context, requestCode, this,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode,
                    this, PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent
        }
    }

    @JvmStatic
    fun dispatchShortcut(context: Context, intent: Intent?, parcel: ShortcutParcel?) {
        var value = ""
        // Built but never used
        val typeLabel = StringDecoder.decode("") + parcel?.type?.name
        // A null parcel does nothing. Each branch below only causes side effects, and types that
        // are not listed fall to the empty else.
        if (parcel != null) {
            when (parcel.type) {
                ShortcutType.NOTIFY_IMAGE -> {
                    // NOTIFY_IMAGE stores the parcel's value as text through PreferenceStore.
                    PreferenceStore.putString(StringDecoder.decode(""), parcel.value.toString())
                }
                ShortcutType.NOTIFY_FLOW -> {
                    // NOTIFY_FLOW stores the local value rather than anything from the parcel,
                    // then calls FlowNotifier.show.
                    PreferenceStore.putString(StringDecoder.decode(""),value)
                    FlowNotifier.show()
                }
                ShortcutType.PIN_SHORT_WIFI -> {
                    // The result of getShortcutNameAndIcon is discarded here; only the call itself
                    // and the toast take effect.
                    ShortcutManagerHelper.getShortcutNameAndIcon(context, true)
                    ToastHelper.show(StringDecoder.decode(""), content = StringDecoder.decode(""))
                }
                // WIDGET_WAKE and the widget group below make the same NotificationSender call,
                // and parcel.id is the only argument taken from the parcel.
                ShortcutType.WIDGET_WAKE -> {
                    NotificationSender.send(StringDecoder.decode(""), StringDecoder.decode(""),
                            parcel.id, StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), "")
                }
                ShortcutType.WIDGET_SCANNER_RED_PACKET,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET, ShortcutType.WIDGET_GREEN_INFO,
                ShortcutType.WIDGET_SCANNER, ShortcutType.WIDGET_PACKET,
                ShortcutType.WIDGET_RISK, ShortcutType.WIDGET_WIFI_CONNECT,
                ShortcutType.WIDGET_WIFI_LINK -> {
                    NotificationSender.send(StringDecoder.decode(""), StringDecoder.decode(""),
                            parcel.id, StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""), "")
                }
                else -> {
                }
            }
        }
    }

    @JvmStatic
    fun getShortcutNameAndIcon(parcel: ShortcutParcel?): Pair<String, String>? {
        // Each group of types returns one fixed pair. A null parcel makes the subject null and
        // falls to else, as does any type not listed.
        return when (parcel?.type) {

            ShortcutType.NOTIFY_FLOW,
            ShortcutType.NOTIFY_IMAGE,
            ShortcutType.NOTIFY_NET_CASH -> {
                StringDecoder.decode("") to StringDecoder.decode("")
            }

            ShortcutType.WIDGET_WAKE,
            ShortcutType.WIDGET_WIFI_CONNECT,
            ShortcutType.WIDGET_WIFI_LINK,
            ShortcutType.WIDGET_RISK,
            ShortcutType.WIDGET_PACKET,
            ShortcutType.WIDGET_SCANNER_RED_PACKET,
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
            ShortcutType.WIDGET_GREEN_INFO,
            ShortcutType.WIDGET_SCANNER -> {
                StringDecoder.decode("") to StringDecoder.decode("")
            }

            ShortcutType.PIN_SHORT_WIFI -> {
                StringDecoder.decode("") to StringDecoder.decode("")
            }

            ShortcutType.FLOW_BALL -> {
                StringDecoder.decode("") to StringDecoder.decode("")
            }

            ShortcutType.FLOW_BANNER -> {
                StringDecoder.decode("") to StringDecoder.decode("")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Rebuilds a parcel from the separate extras written by createLaunchIntent. Type and id are
     * required, and a missing title or content becomes empty. For example, type WIDGET_RISK with
     * id a and no title gives a WIDGET_RISK parcel with an empty title and content.
     * ShortcutType.valueOf throws IllegalArgumentException for a name matching no constant, and
     * that exception reaches getParcelFromIntent.
     */
    @JvmStatic
    fun readParcelFromIntent(intent: Intent?): ShortcutParcel? {
        var shortcutParcel: ShortcutParcel? = null

        intent?.let {
            val shortcutType = it.getStringExtra(EXTRA_TYPE)
            val id = it.getStringExtra(EXTRA_ID)
            val title = it.getStringExtra(EXTRA_TITLE) ?: ""
            val content = it.getStringExtra(EXTRA_CONTENT) ?: ""

            if (shortcutType != null && id != null) {
                shortcutParcel = ShortcutParcel(ShortcutType.valueOf(shortcutType), id, title,
                        content)
            }
        }

        return shortcutParcel
    }

    @JvmStatic
    fun createLaunchIntent(
        context: Context,
        parcel: ShortcutParcel,
        activityClass: String = DEFAULT_ACTIVITY_CLASS
    ): Intent? {
        return try {
            Intent(context, Class.forName(activityClass)).apply {
                action = StringDecoder.decode("")
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes
                // the task's existing activities so the target opens fresh.
                flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_TYPE, parcel.type.name)
                putExtra(EXTRA_ID, parcel.id)
                putExtra(EXTRA_TITLE, parcel.title)
                putExtra(EXTRA_CONTENT, parcel.content)
            }
        } catch (e: Exception) {
            // Any failure, such as ClassNotFoundException from Class.forName, is printed and
            // turned into null, which callers must handle.
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses the same target, action and flags as createLaunchIntent, but stores the whole parcel
     * under EXTRA_PARCEL, which getParcelFromIntent reads first.
     */
    @JvmStatic
    fun createDefaultIntent(context: Context, parcel: ShortcutParcel): Intent? {
        return try {
            Intent(context, Class.forName(DEFAULT_ACTIVITY_CLASS)).apply {
                action = StringDecoder.decode("")
                flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getRequestCode(parcel: ShortcutParcel): Int {
        return when (parcel.type) {
            ShortcutType.NOTIFY_IMAGE -> 1999
            ShortcutType.WIDGET_SCANNER -> 2003
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
            ShortcutType.WIDGET_WIFI_LINK -> 2012
            ShortcutType.WIDGET_GREEN_INFO -> 2014
            ShortcutType.WIDGET_PACKET -> 2015
            ShortcutType.WIDGET_RISK -> 2016
            ShortcutType.WIDGET_WIFI_CONNECT -> 2017
            ShortcutType.NOTIFY_FLOW -> 2018
            else -> throw IllegalArgumentException(StringDecoder.decode(""))
        }
    }

    /**
     * @param context 上下文
     * @param intent intent
     */
    @JvmStatic
    @JvmOverloads
    fun getParcelWithDefaultActivity(context: Context, intent: Intent?): ShortcutParcel? {
        // Behaves the same as getParcelFromIntent with dispatch true; no activity class is
        // consulted.
        return getParcelFromIntent(context, intent)
    }
}
