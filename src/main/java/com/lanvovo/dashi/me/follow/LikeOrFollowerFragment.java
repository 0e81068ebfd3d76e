/*
 * Shows one page at a time of a user's followed users or fans. onBindView reads the route extras
 * and sets the title, and bindAdapter renders each User row with FansAdapter. loadData fetches the
 * current page by friend type, and onFriendList can drop non-teachers before handing the reply to
 * the base list handling.
 */
package com.lanvovo.dashi.me.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.api.MineHttpApi;
import com.lanvovo.dashi.me.follow.adapter.FansAdapter;
import com.lanvovo.dashi.me.follow.model.FriendTypeEnum;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.Iterator;

/**
 * 关注／粉丝列表：key_like 为 true 时列出 extra_id 这位用户关注的人，否则列出他的粉丝；
 * key_only_teacher 为 true 时只留下老师。extra_name 是页面标题。
 */
public class LikeOrFollowerFragment extends BaseRvFragment {

    private static final String TAG = "LikeOrFollowerFragment";

    private boolean isLike;
    private boolean onlyTeacher;
    private String name;
    private String uid;

    /**
     * args are the intent extras of /mine/like.
     */
    public static LikeOrFollowerFragment newInstance(Bundle args) {
        LikeOrFollowerFragment fragment = new LikeOrFollowerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void onBindView(View view) {
        // With no arguments the page lists fans, keeps every user, has no title name and sends a
        // null uid.
        Bundle args = getArguments();
        if (args != null) {
            isLike = args.getBoolean("key_like", false);
            onlyTeacher = args.getBoolean("key_only_teacher", false);
            name = args.getString("extra_name");
            uid = args.getString("extra_id");
        }
        // The fields are filled before super.onBindView, so if the base class calls bindAdapter or
        // loadData from there, those methods already see isLike and uid.
        super.onBindView(view);
        TopBar topBar = (TopBar) findView(R.id.top_bar);
        // An empty or missing name falls back to the fixed title of the chosen list.
        if (!TextUtils.isEmpty(name)) {
            topBar.setTitle(name);
        } else {
            topBar.setTitle(isLike ? R.string.me_follow_like_title : R.string.me_follow_fans_title);
        }
        topBar.getLeftButton().setOnClickListener(v -> getHostActivity().finish());
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(User.class, new FansAdapter(getHostActivity(), isLike, uid));
    }

    @Override
    protected void loadData() {
        MineHttpApi.getFriendList(getHostActivity(), TAG, currentPage,
                isLike ? FriendTypeEnum.LIKE : FriendTypeEnum.FANS, uid, this::onFriendList);
    }

    private void onFriendList(HttpModel<HttpListModel<User>> model) {
        // The filter edits the reply's list in place, before handleListResponse sees it: a page of
        // 20 users with 3 of user type 2 shows only those 3. A null model, data or list skips the
        // filter and is passed on unchanged.
        if (onlyTeacher && model != null && model.getData() != null && model.getData().getList() != null) {
            Iterator<User> it = model.getData().getList().iterator();
            while (it.hasNext()) {
                if (it.next().getUserType() != 2) {
                    it.remove();
                }
            }
        }
        handleListResponse(model);
    }
}
