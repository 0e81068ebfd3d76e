/*
 * Runs one chat conversation by reading the room, sender and friend details from its arguments and
 * handing them to a chat presenter picked by whether the friend is a teacher. onInitData creates
 * that presenter, and getLayoutId, onBindView and onLazyLoad then call it. onBindView and
 * onLazyLoad first check that a sender uid was given and close the activity when it was not.
 * Activity results are passed on to the presenter when one exists.
 */
package com.lanvovo.dashi.answer.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.answer.chat.tim.BaseTimChatPresenter;
import com.lanvovo.dashi.answer.chat.tim.ChatWithTeacherPresenter;
import com.lanvovo.dashi.answer.chat.tim.ChatWithUserPresenter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

import oms.mmc.fileutil.AppShareHelper;

public class ImChatFragment extends BaseLingJiFragment {

    /**
     * Read in onInitData and checked before each presenter call in onBindView and onLazyLoad.
     */
    private String fromUid;
    private BaseTimChatPresenter presenter;
    /**
     * Bundle.getBoolean returns false for an absent key, so a missing flag picks the user
     * presenter.
     */
    private boolean friendIsTeacher;

    // Without a sender uid the chat cannot work, so the host activity is closed
    private boolean checkFromUid() {
        if (TextUtils.isEmpty(fromUid)) {
            // finish is only called when the helper reports the activity as still usable.
            if (!AppShareHelper.isActivityUnusable(getActivity())) {
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    /**
     * The launching intent's extras go in here so that onInitData can read the extra_* keys from
     * them.
     */
    public static ImChatFragment newInstance(Bundle bundle) {
        ImChatFragment fragment = new ImChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps an existing presenter. Otherwise the teacher flag picks the type, so friendIsTeacher
     * must be read before this runs, as onInitData does.
     */
    public BaseTimChatPresenter createPresenter() {
        return presenter == null ?
                friendIsTeacher ? new ChatWithTeacherPresenter(true) : new ChatWithUserPresenter(true)
                : presenter;
    }

    @Override
    public int getLayoutId() {
        // presenter is still null unless onInitData has already run with non-null arguments.
        return presenter.getLayoutId();
    }

    @Override
    public void onBindView(View view) {
        if (!checkFromUid()) {
            return;
        }
        presenter.onViewCreated(view);
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // With null arguments nothing is read, so presenter and fromUid both stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String roomId = arguments.getString("extra_room_id");
            fromUid = arguments.getString("extra_from_uid");
            String friendImId = arguments.getString("extra_friend_im_id");
            String friendImName = arguments.getString("extra_friend_im_name");
            friendIsTeacher = arguments.getBoolean("extra_friend_is_teacher");

            presenter = createPresenter();
            // The presenter receives the activity, this fragment and every value read above,
            // including the teacher flag that chose its type.
            presenter.init(getActivity(), this, roomId, fromUid, friendImId, friendImName, friendIsTeacher);
        }

    }

    @Override
    public void onLazyLoad() {
        if (!checkFromUid()) {
            return;
        }
        // Each lazy load resumes the presenter, but only after the uid check passes.
        presenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This guard is needed because onInitData leaves presenter null when no arguments were
        // passed.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
