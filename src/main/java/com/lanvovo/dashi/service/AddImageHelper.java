package com.lanvovo.dashi.service;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The image picker grid of a publish page (see {@link AddImagePicker}).
 */
public class AddImageHelper extends AddImagePicker {

    public AddImageHelper(FragmentActivity activity, RecyclerView photoList) {
        super(activity, photoList);
    }
}
