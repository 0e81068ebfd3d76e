/*
 * Extends the tab model with a dot style and a text content for a badge on the tab. Its parcel
 * layout is the parent's four fields followed by the content and the dot style's ordinal. Its own
 * CREATOR rebuilds this subclass rather than the parent.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.os.Bundle;
import android.os.Parcel;

public class TabItemWithDotModel extends TabItemModel {
    private DotStyle dotStyle;
    private String content;

    /**
     * Leaves content and dotStyle null, so they are later written as a null string and -1.
     */
    public TabItemWithDotModel(String title, String fragment, Bundle bundle) {
        super(title, fragment, bundle);
    }

    public TabItemWithDotModel(String title, String fragment, String content, DotStyle dotStyle) {
        super(title, fragment);
        this.content = content;
        this.dotStyle = dotStyle;
    }

    public TabItemWithDotModel(String title, String fragment, String type, String content, DotStyle dotStyle) {
        super(title, fragment, type);
        this.content = content;
        this.dotStyle = dotStyle;
    }

    public void setDotStyle(DotStyle dotstyle) {
        this.dotStyle = dotstyle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DotStyle getDotStyle() {
        return this.dotStyle;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        // Null is encoded as -1 because an enum has no int form of its own. Otherwise the ordinal
        // is stored, so the third constant writes 2.
        dest.writeInt(this.dotStyle == null ? -1 : this.dotStyle.ordinal());
    }

    protected TabItemWithDotModel(Parcel in) {
        super(in);
        this.content = in.readString();
        int tmpDotstyle = in.readInt();
        // Maps the ordinal back through values(), so reordering the DotStyle constants changes
        // which style a stored number restores.
        this.dotStyle = tmpDotstyle == -1 ? null : DotStyle.values()[tmpDotstyle];
    }

    public static final Creator<TabItemWithDotModel> CREATOR = new Creator<TabItemWithDotModel>() {
        @Override
        public TabItemWithDotModel createFromParcel(Parcel source) {
            return new TabItemWithDotModel(source);
        }

        @Override
        public TabItemWithDotModel[] newArray(int size) {
            return new TabItemWithDotModel[size];
        }
    };
}
