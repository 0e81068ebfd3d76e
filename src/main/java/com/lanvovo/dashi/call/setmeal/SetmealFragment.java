/*
 * Hosts two child tabs, call minutes and service cards, in one container and switches between them
 * by showing one and hiding the other. Both children are built once from the same arguments and
 * tagged "call" and "server", so a recreated fragment finds its restored children by tag instead
 * of adding them again. The selected flags of the two tab views also record which child is
 * visible, and onActivityResult reads them to choose where a result goes. The teacher name header
 * changes only through updateTeacher.
 */
package com.lanvovo.dashi.call.setmeal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.setmeal.inner.CallFragment;
import com.lanvovo.dashi.call.setmeal.inner.ServerFragment;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * The teacher's set meals: call minutes (tab 0) and service cards (tab 1); "extra_index" picks the
 * first tab shown, "extra_id" is the teacher.
 */
public class SetmealFragment extends BaseLingJiFragment implements SetmealCallback {
    private TextView callTab;
    private TextView serverTab;
    private TextView teacherName;
    private Fragment callFragment;
    private Fragment serverFragment;

    public static SetmealFragment newInstance(Bundle args) {
        SetmealFragment fragment = new SetmealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_setmeal_layout;
    }

    @Override
    public void onBindView(View view) {
        callTab = view.findViewById(R.id.call_setmeal_tab_call);
        serverTab = view.findViewById(R.id.call_setmeal_tab_server);
        teacherName = view.findViewById(R.id.call_setmeal_teacher);
        // Missing arguments become an empty bundle, so the children still receive a bundle and the
        // start tab falls back to the call tab.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        callFragment = getChildFragmentManager().findFragmentByTag("call");
        serverFragment = getChildFragmentManager().findFragmentByTag("server");
        // Only the call child is checked because both children are added in one transaction.
        // commitNow runs that transaction at once, so both exist before showTab below shows one
        // and hides the other.
        if (callFragment == null) {
            callFragment = CallFragment.newInstance(args);
            serverFragment = new ServerFragment();
            serverFragment.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.call_setmeal_container, callFragment, "call")
                    .add(R.id.call_setmeal_container, serverFragment, "server")
                    .commitNow();
        }
        callTab.setOnClickListener(v -> showTab(CallService.INDEX_CALL_BUY));
        serverTab.setOnClickListener(v -> showTab(CallService.INDEX_SERVICE_BUY));
        // An extra_index other than INDEX_SERVICE_BUY opens the call tab, because showTab only
        // tests for the service index.
        showTab(args.getInt("extra_index", CallService.INDEX_CALL_BUY));
    }

    private void showTab(int index) {
        // For example, INDEX_SERVICE_BUY selects serverTab and shows serverFragment, while any
        // other value, including an unknown one, takes the call branch.
        boolean server = index == CallService.INDEX_SERVICE_BUY;
        callTab.setSelected(!server);
        serverTab.setSelected(server);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.show(server ? serverFragment : callFragment);
        transaction.hide(server ? callFragment : serverFragment);
        // commitAllowingStateLoss lets a tab tap go through after the state is saved, where commit
        // would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The pay sheet's result belongs to the tab shown, which started it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. The same request and result codes then go to whichever child
        // serverTab's selected flag marks as shown, so that flag must stay in step with showTab.
        super.onActivityResult(requestCode, resultCode, data);
        (serverTab.isSelected() ? serverFragment : callFragment).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateTeacher(User teacher) {
        // teacherName is null until onBindView runs, so a teacher passed in earlier is dropped
        // rather than kept.
        if (teacher != null && teacherName != null) {
            teacherName.setText(teacher.getNickname());
        }
    }
}
