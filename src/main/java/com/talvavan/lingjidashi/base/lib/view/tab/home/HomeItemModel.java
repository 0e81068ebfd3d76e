/*
 * Holds one home tab's text size, drawable resources, drawable side and drawable padding on top of
 * TabItemModel's fields, and carries them across a Parcel. Parent data is written and read first,
 * then the five ints here in one fixed order. HomeNavigator reads these values to style each title
 * view and place its compound drawable.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

public class HomeItemModel extends TabItemModel implements Parcelable {
    /**
     * Resource id of the drawable shown while the tab is selected. Only the seven-argument
     * constructor and the Parcel constructor set it, so every other constructor leaves it at 0.
     */
    private int drawableSelect;
    /**
     * HomeNavigator compares this against Gravity.LEFT, TOP and RIGHT, and any other value puts
     * the drawable below the text.
     */
    private int drawablePosition;
    private int drawablePadding;
    private int drawable;
    private int textSize;

    public HomeItemModel() {
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setDrawablePosition(int drawablePosition) {
        this.drawablePosition = drawablePosition;
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getDrawableSelect() {
        return drawableSelect;
    }

    public int getDrawablePosition() {
        return drawablePosition;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    public int getDrawable() {
        return drawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the reads in the Parcel constructor one for one, since Parcel
        // values carry no names. Reordering one side alone would silently swap fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.drawablePosition);
        dest.writeInt(this.drawablePadding);
        dest.writeInt(this.drawable);
        dest.writeInt(this.textSize);
        dest.writeInt(this.drawableSelect);
    }

    public HomeItemModel(int drawablePosition, int drawablePadding, int drawable, int textSize) {
        this.drawablePosition = drawablePosition;
        this.drawablePadding = drawablePadding;
        this.drawable = drawable;
        this.textSize = textSize;
    }

    public HomeItemModel(String title, int drawablePosition, int drawablePadding, int drawable, int textSize) {
        super(title);
        this.drawablePosition = drawablePosition;
        this.drawablePadding = drawablePadding;
        this.drawable = drawable;
        this.textSize = textSize;
    }

    public HomeItemModel(String title, String fragment, int drawablePosition, int drawablePadding, int drawable, int drawableSelect, int textSize) {
        super(title, fragment);
        this.drawablePosition = drawablePosition;
        this.drawablePadding = drawablePadding;
        this.drawable = drawable;
        this.drawableSelect = drawableSelect;
        this.textSize = textSize;
    }

    /**
     * Reads in the same order writeToParcel wrote: parent fields, then position, padding,
     * drawable, text size and selected drawable.
     */
    protected HomeItemModel(Parcel in) {
        super(in);
        this.drawablePosition = in.readInt();
        this.drawablePadding = in.readInt();
        this.drawable = in.readInt();
        this.textSize = in.readInt();
        this.drawableSelect = in.readInt();
    }

    public static final Creator<HomeItemModel> CREATOR = new Creator<HomeItemModel>() {
        @Override
        public HomeItemModel createFromParcel(Parcel source) {
            return new HomeItemModel(source);
        }

        @Override
        public HomeItemModel[] newArray(int size) {
            return new HomeItemModel[size];
        }
    };
}
