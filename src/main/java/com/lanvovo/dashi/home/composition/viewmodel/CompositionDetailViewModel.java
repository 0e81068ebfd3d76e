package com.lanvovo.dashi.home.composition.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by a plate's board and its host: whether the user must fill in their profile before writing (the host
 * shows the prompt when showFillInfo turns true), and rePing to open (true) or close (false) the quick replies.
 */
public class CompositionDetailViewModel extends ViewModel {
    public final MutableLiveData<Boolean> rePing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showFillInfo = new MutableLiveData<>();
    private boolean needFillInfo;

    public boolean getNeedFillInfo() {
        return needFillInfo;
    }

    public void setNeedFillInfo(boolean needFillInfo) {
        this.needFillInfo = needFillInfo;
    }
}
