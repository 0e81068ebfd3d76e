/*
 * Hosts a chat screen: it reads room and peer details from the fragment arguments and hands them,
 * with the host activity and this fragment, to a ChatTimFragment used through the
 * ChatFragmentContract interface. It then forwards view binding, view initialisation and activity
 * results to that object. The object is created in initData, so the later callbacks rely on that
 * step having run with arguments present.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

public class ImUserChatFragment extends BaseLingJiFragment {
    private ChatFragmentContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getArguments();
        if (extras != null) {
            String roomId = extras.getString("extra_room_id");//房间id
            String fromUid = extras.getString("extra_from_uid");// 来源uid
            String friendImId = extras.getString("extra_friend_im_id"); //friendImID
            String friendImName = extras.getString("extra_friend_im_name");//friendImName
            boolean isFriendIsTeacher = extras.getBoolean("extra_friend_is_teacher");//是否是老师
            presenter = new ChatTimFragment(false);
            // The teacher flag is false when its key is absent, because Bundle.getBoolean returns
            // false for a missing key.
            presenter.init(getActivity(), this, roomId, fromUid, friendImId, friendImName, isFriendIsTeacher);
        }
    }

    @Override
    public void initView() {
        // The contract's onResume is called during view initialisation, not from a lifecycle
        // onResume override in this class.
        presenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        presenter.onViewCreated(view);
    }

    @Override
    protected boolean shouldLazyLoad() {
        return false;
    }
}
