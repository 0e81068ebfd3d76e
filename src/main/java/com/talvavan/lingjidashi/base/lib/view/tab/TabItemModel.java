/*
 * Holds one tab's title, the class name of the fragment to show, an optional type string and a
 * Bundle of arguments, and moves them through a Parcel. The four fields are written and read in
 * one fixed order. Subclasses extend that order by appending their own fields after calling the
 * parent's parcel methods.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：
 * 1、该类主要用来装载tabBar元数据，是一个模型类
 */

public class TabItemModel implements Parcelable {

    private String title;
    /**
     * Stored as a class name string, not a Class. getClassName, getFragmentClass and
     * getFragmentClassName all return this same value.
     */
    private String fragment;
    private String type;
    private Bundle bundle;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public TabItemModel() {
    }

    public void setType(String type) {
        this.type = type;
    }

    public TabItemModel(String title) {
        this.title = title;
    }

    public TabItemModel(String title, String fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public TabItemModel(String title, String fragment, String type) {
        this.title = title;
        this.fragment = fragment;
        this.type = type;
    }

    public TabItemModel(String title, String fragment, Bundle bundle) {
        this.title = title;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getFragment() {
        return this.fragment;
    }

    public String getClassName() {
        return getFragment();
    }

    public String getFragmentClass() {
        return getFragment();
    }

    public String getFragmentClassName() {
        return getFragment();
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: title, fragment, type, bundle. Any
        // added field must be written and read at the same position.
        dest.writeString(this.title);
        dest.writeString(this.fragment);
        dest.writeString(this.type);
        dest.writeBundle(this.bundle);
    }

    /**
     * Protected so that subclass Parcel constructors can call it first and then read their own
     * trailing fields.
     */
    protected TabItemModel(Parcel in) {
        this.title = in.readString();
        this.fragment = in.readString();
        this.type = in.readString();
        this.bundle = in.readBundle();
    }

    public static final Creator<TabItemModel> CREATOR = new Creator<TabItemModel>() {
        @Override
        public TabItemModel createFromParcel(Parcel source) {
            return new TabItemModel(source);
        }

        @Override
        public TabItemModel[] newArray(int size) {
            return new TabItemModel[size];
        }
    };
}
