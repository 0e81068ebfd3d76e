/*
 * Shows the service cards passed in through the arguments under one tag header and lets the user
 * buy one through a ChatRoomPayHelper. The card list and the order extra data come from the bundle
 * given to newInstance and are read in onViewCreated. showPayDialog must be called to create the
 * helper; until then, card clicks and activity results do nothing. After a successful payment, the
 * caller's listener runs and the dialog closes itself.
 */
package com.lanvovo.dashi.answer.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.order.OrderManager;
import com.lanvovo.dashi.answer.chat.page.ChatRoomPayHelper;
import com.lanvovo.dashi.consultservice.model.ServiceTagModel;
import com.lanvovo.dashi.consultservice.viewbinder.IMServerCardViewBinder;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceTagViewBinder;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvDialogFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CouponServiceFragment extends BaseRvDialogFragment {

    private ChatRoomPayHelper payHelper;

    /**
     * Opaque order data from the "ext_data" argument, passed unchanged to buyServerCard for each
     * card bought.
     */
    private String extraData;
    /**
     * Raw list from the "ext_data_1" argument, bound as the list rows under the tag header.
     */
    private ArrayList extraList;

    private ServiceTagModel serviceTagModel;

    public static CouponServiceFragment newInstance(Bundle extras) {
        CouponServiceFragment fragment = new CouponServiceFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public void showPayDialog(FragmentActivity activity, final ChatRoomPayHelper.PaySuccessListener paySuccessListener, OrderManager parser) {
        payHelper = new ChatRoomPayHelper(activity, parser);
        // Wraps the caller's listener so the caller is notified first, then this dialog dismisses.
        payHelper.setPaySuccessListener(new ChatRoomPayHelper.PaySuccessListener() {
            @Override
            public void onPaySuccess() {
                paySuccessListener.onPaySuccess();
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        // The header model is built before super.initView so it exists when the base setup runs.
        serviceTagModel = new ServiceTagModel();
        serviceTagModel.setShowRightContent(true);
        serviceTagModel.setTagStringRes(R.string.answer_ask_coupon_advance_type);

        super.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the helper can finish a payment flow it started; without a helper
        // it is ignored.
        if (payHelper != null) {
            payHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        refreshLayout.setEnableRefresh(false);
        view.setBackground(null);
        Drawable drawable = getResources().getDrawable(R.drawable.base_bg_round_dialog2);
        statusView.setBackground(drawable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both arguments are read before super.onViewCreated, so the fields are set before the
        // base class goes on with setup.
        Bundle arguments = getArguments();
        extraData = arguments.getString("ext_data");
        extraList = arguments.getParcelableArrayList("ext_data_1");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadData() {
        bindListData(extraList, Collections.singletonList(serviceTagModel));
    }

    @Override
    protected void initAdapter(RAdapter adapter) {
        recyclerView.setNestedScrollingEnabled(false);

        adapter.register(ServiceTagModel.class, new ServiceTagViewBinder());
        adapter.register(IMServerCardModel.class, new IMServerCardViewBinder(this::onServerCardClick, true));
    }

    private void onServerCardClick(int position, IMServerCardModel serverCardModel) {
        // 老师账号不能下单
        if (UserLoginStore.isTeacher()) {
            ToastUtils.showToast(getActivity(), R.string.base_teacher_no_order);
            return;
        }
        // If showPayDialog was never called, the click is silently ignored.
        if (payHelper != null) {
            payHelper.buyServerCard(extraData, serverCardModel);
        }
    }
}
