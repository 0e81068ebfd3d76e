/*
 * Hosts the notice list screen reached through the route /message/notice. It inflates one
 * container layout and places a NoticeMessageFragment there, passing along the launching intent's
 * extras.
 */
package com.lanvovo.dashi.message.notice.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.notice.fragment.NoticeMessageFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * <p>Description : 通知消息列表</p>
 */
@Route(path = "/message/notice")
public class NoticeMessageActivity extends BaseLingJiActivity {
    @Override
    public void onInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View bundle) {
        NoticeMessageFragment noticeMessageFragment = findFragment(NoticeMessageFragment.class);
        // Loads the fragment only when none of this class is attached yet, so a recreated activity
        // does not add a second copy.
        if (noticeMessageFragment == null) {
            loadRootFragment(R.id.base_container, NoticeMessageFragment.newInstance(getIntent()
                    .getExtras()));
        }
    }
}
