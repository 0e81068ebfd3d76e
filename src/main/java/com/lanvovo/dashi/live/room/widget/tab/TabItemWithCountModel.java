/*
 * Adds a count string to the tab model and carries it through a Parcel after the superclass
 * fields.
 */
package com.lanvovo.dashi.live.room.widget.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

public class TabItemWithCountModel extends TabItemModel {

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The count is written after the superclass fields, so the Parcel constructor must read it
        // after super(in), or the fields would be read out of order.
        dest.writeString(this.count);
    }

    public TabItemWithCountModel(String title, String subTitle, String count) {
        super(title, subTitle);
        this.count = count;
    }

    protected TabItemWithCountModel(Parcel in) {
        super(in);
        this.count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TabItemWithCountModel> CREATOR = new Parcelable.Creator<TabItemWithCountModel>() {
        @Override
        public TabItemWithCountModel createFromParcel(Parcel source) {
            return new TabItemWithCountModel(source);
        }

        @Override
        public TabItemWithCountModel[] newArray(int size) {
            return new TabItemWithCountModel[size];
        }
    };
}
