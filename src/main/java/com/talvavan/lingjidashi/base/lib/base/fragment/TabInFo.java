/*
 * Immutable, parcelable description of a tab: a tag, a fragment class name, its argument Bundle
 * and a title. writeToParcel and the Parcel constructor form a pair, and CREATOR lets Android
 * rebuild instances through that constructor.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TabInFo implements Parcelable {
    private final String tag;
    private final String className;
    private final Bundle args;
    private final String title;

    public TabInFo(String tag, String className, Bundle args, String title) {
        this.tag = tag;
        this.className = className;
        this.args = args;
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getClassName() {
        return className;
    }

    public Bundle getArgs() {
        return args;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in TabInFo(Parcel); a swap would put the tag
        // into className, and so on.
        dest.writeString(this.tag);
        dest.writeString(this.className);
        dest.writeBundle(this.args);
        dest.writeString(this.title);
    }

    protected TabInFo(Parcel in) {
        this.tag = in.readString();
        this.className = in.readString();
        this.args = in.readBundle();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Required by Parcelable to unmarshal single instances and arrays.
     */
    public static final Parcelable.Creator<TabInFo> CREATOR = new Parcelable.Creator<TabInFo>() {
        @Override
        public TabInFo createFromParcel(Parcel source) {
            return new TabInFo(source);
        }

        @Override
        public TabInFo[] newArray(int size) {
            return new TabInFo[size];
        }
    };
}
