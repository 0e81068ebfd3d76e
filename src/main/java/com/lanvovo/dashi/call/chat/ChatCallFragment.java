package com.lanvovo.dashi.call.chat;

import android.os.Bundle;

import com.lanvovo.dashi.call.callrecord.CallRecordListFragment;

/**
 * The calls page: the call records, or four teachers to call when there are none yet.
 */
public class ChatCallFragment extends CallRecordListFragment {

    public static ChatCallFragment newInstance(Bundle bundle) {
        ChatCallFragment fragment = new ChatCallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
