/*
 * Wraps ShortcutManagerCompat. hasShortcut looks for an id among pinned and dynamic shortcuts.
 * pinShortcut asks ShortcutLauncher for an intent built from a ShortcutParcel and requests a pin
 * for it. getShortcutNameAndIcon reads back the first listed shortcut's label. pinShortcut returns
 * false early when pinning is unsupported or no intent comes back.
 */
package com.calvevan.major.business.shortcut

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import unnamed.ShortcutLauncher

/**
 * Pinned home-screen shortcuts of the app.
 */
object ShortcutManagerHelper {

    @JvmStatic
    fun hasShortcut(context: Context, id: String): Boolean {
        // The two flags are ORed, so one query covers both kinds; an id matches if the shortcut is
        // either pinned or dynamic.
        return ShortcutManagerCompat.getShortcuts(
            context,
            ShortcutManagerCompat.FLAG_MATCH_PINNED or ShortcutManagerCompat.FLAG_MATCH_DYNAMIC
        ).any { it.id == id }
    }

    /**
     * Asks the launcher to pin a shortcut that opens the app with a [ShortcutParcel] of [type].
     */
    @JvmStatic
    fun pinShortcut(context: Context, id: String, type: ShortcutType, @DrawableRes icon: Int, label: String): Boolean {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false
        }
        // The shortcut id becomes the parcel's id and the label becomes its title. A null intent
        // ends the call with false before anything is built.
        val intent = ShortcutLauncher.createLaunchIntent(context, ShortcutParcel(type, id, label, "")) ?: return false
        val info = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(label)
            .setIcon(IconCompat.createWithResource(context, icon))
            .setIntent(intent)
            .build()
        // A true result only means the request reached the launcher; the user can still decline.
        // The null callback means the outcome is never reported back here.
        return ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }

    /**
     * The label of the app's first pinned (or dynamic) shortcut and the app icon it shows.
     */
    @JvmStatic
    fun getShortcutNameAndIcon(context: Context, pinned: Boolean): Pair<String, Int>? {
        val flags = if (pinned) ShortcutManagerCompat.FLAG_MATCH_PINNED else ShortcutManagerCompat.FLAG_MATCH_DYNAMIC
        // Takes whichever shortcut the system lists first, not one with a given id; when nothing
        // matches, the method returns null.
        val shortcut = ShortcutManagerCompat.getShortcuts(context, flags).firstOrNull() ?: return null
        // The icon is the app's own icon resource, not the shortcut's.
        return shortcut.shortLabel.toString() to context.applicationInfo.icon
    }
}
