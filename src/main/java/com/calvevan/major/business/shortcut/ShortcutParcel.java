/*
 * Immutable carrier of a launch's type, id, title, content and optional value, passed between
 * components as a Parcelable. writeToParcel writes the enum by name and then the four strings. The
 * Parcel constructor reads them back in exactly that order, so the two must change together.
 * CREATOR is the static field the framework looks up to rebuild instances.
 */
package com.calvevan.major.business.shortcut;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a shortcut, widget or notification hands to the activity it opens.
 */
public class ShortcutParcel implements Parcelable {

    private final ShortcutType type;
    private final String id;
    private final String title;
    private final String content;
    private final String value;

    public ShortcutParcel(ShortcutType type, String id, String title, String content) {
        // The four-argument form leaves value null.
        this(type, id, title, content, null);
    }

    public ShortcutParcel(ShortcutType type, String id, String title, String content, String value) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.content = content;
        this.value = value;
    }

    protected ShortcutParcel(Parcel in) {
        // The type comes back through valueOf on its name. A name no longer in ShortcutType throws
        // IllegalArgumentException, and a null name throws NullPointerException.
        type = ShortcutType.valueOf(in.readString());
        id = in.readString();
        title = in.readString();
        content = in.readString();
        value = in.readString();
    }

    public ShortcutType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type fails here with a NullPointerException, because name() is called on it.
        dest.writeString(type.name());
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<ShortcutParcel> CREATOR = new Creator<ShortcutParcel>() {
        @Override
        public ShortcutParcel createFromParcel(Parcel in) {
            return new ShortcutParcel(in);
        }

        @Override
        public ShortcutParcel[] newArray(int size) {
            return new ShortcutParcel[size];
        }
    };
}
