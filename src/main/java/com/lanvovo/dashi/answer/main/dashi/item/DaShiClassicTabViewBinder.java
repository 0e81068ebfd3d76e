package com.lanvovo.dashi.answer.main.dashi.item;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.main.item.ServerTopListAdapter2;

import kotlin.jvm.functions.Function1;

/**
 * The rankings row of the DaShi service tab: the three boards of ServerTopListAdapter2, with the
 * sort type of a board whose "more" image is tapped handed to the sort callback.
 */
public class DaShiClassicTabViewBinder extends ServerTopListAdapter2 {

    public DaShiClassicTabViewBinder(FragmentActivity activity, Function1<String, ?> sortCallback) {
        super(activity, sortCallback);
    }
}
