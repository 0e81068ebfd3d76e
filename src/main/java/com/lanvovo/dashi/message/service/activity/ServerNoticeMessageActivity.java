/*
 * Shows two tab labels over one container holding both fragments, of which only one is visible.
 * onBindView first reuses fragments restored by the fragment manager. If either is missing, it
 * creates both and loads them with the start tab visible. selectTab then highlights the labels,
 * and on a user tap it swaps which fragment is shown. The four fields are shared between those
 * steps, and the fragments must be set before any tab is tapped.
 */
package com.lanvovo.dashi.message.service.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.fragment.NoticeMessageFragment;
import com.lanvovo.dashi.message.service.fragment.ServerMessageFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * The "/message/server" page: service messages and system notices as two tabs. The "appsource"
 * extra picks the tab shown first: "system" opens the notices, anything else the service
 * messages.
 */
public class ServerNoticeMessageActivity extends BaseLingJiActivity {

    private TextView serviceTab;
    private TextView noticeTab;
    private Fragment serverFragment;
    private Fragment noticeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.message_server_notice_activity;
    }

    @Override
    public void onBindView(View root) {
        TopBar topBar = root.findViewById(R.id.message_top_bar);
        topBar.getBackView().setOnClickListener(v -> finish());
        serviceTab = root.findViewById(R.id.message_tab_service);
        noticeTab = root.findViewById(R.id.message_tab_notice);

        // After a recreation both fragments may already exist, and reusing them avoids stacking
        // duplicates.
        serverFragment = findFragment(ServerMessageFragment.class);
        noticeFragment = findFragment(NoticeMessageFragment.class);
        // For example, "system" gives 1 (notices), while null or "chat" gives 0 (service
        // messages).
        int showPosition = "system".equals(readSource()) ? 1 : 0;
        // If only one was restored, both are recreated so the pair stays consistent.
        if (serverFragment == null || noticeFragment == null) {
            serverFragment = ServerMessageFragment.newInstance();
            noticeFragment = new NoticeMessageFragment();
            loadMultipleRootFragment(R.id.message_container, showPosition, serverFragment, noticeFragment);
        }
        // Only the labels are updated here. Fragment visibility was already set by the load, or
        // comes from restored state.
        selectTab(showPosition, false);
        serviceTab.setOnClickListener(v -> selectTab(0, true));
        noticeTab.setOnClickListener(v -> selectTab(1, true));
    }

    private String readSource() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        // The extra is read untyped and converted with toString, so a value put in as a non-String
        // type is still compared as text.
        Object source = extras.get("appsource");
        return source != null ? source.toString() : null;
    }

    /**
     * For example, position 1 with switchFragment true selects the notice label, shows
     * noticeFragment and hides serverFragment.
     */
    private void selectTab(int position, boolean switchFragment) {
        serviceTab.setSelected(position == 0);
        noticeTab.setSelected(position == 1);
        if (switchFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(position == 0 ? serverFragment : noticeFragment);
            transaction.hide(position == 0 ? noticeFragment : serverFragment);
            // Allowing state loss keeps a tap after the state was saved from throwing, at the cost
            // of the switch possibly not being restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
