/*
 * Lets a user write a refund reason for an order, shows how many refunds they have used, and
 * submits the request. newInstance passes the order id and type in as arguments; initData reads
 * them back, and submitRefund sends them with the reason. onBindView fills the view fields, which
 * initView then wires up: the reason counter, the button look, the description with the cached
 * user's nickname, and the refund-count request. A successful submit broadcasts a refresh action,
 * opens RefundDialog, and closes the page once that dialog is dismissed.
 */
package com.lanvovo.dashi.answer.refund;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.refund.model.RefundCountModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.account.AccountHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import io.reactivex.functions.Consumer;

public class RefundFragment extends BaseLingJiFragment {
  private EditText reason;
  private TextView reasonLength;
  private TextView desc;
  private TextView count;
  private TextView commitButton;
  private UserViewModel userViewModel;
  /**
   * Looked up in initView and reused by showRefundDialog for the nickname; it may be null.
   */
  private User user;
  private String orderId;
  private int type;

  /**
   * 刷新用户的可使用的次数
   */
  private void loadRefundCount() {
    // Errors are swallowed and a failed result leaves the count text as it was. The request is
    // bound to the lifecycle owner through AutoDisposeUtils.
    AnswerHttpApi.getRefundCount(getContext(), getClass().getName())
        .compose(SchedulerUtils.ioToMain())
        .as(AutoDisposeUtils
              .bindLifecycle(this.getLifecycleOwner()))
        .subscribe(new BaseObserver<HttpModel<RefundCountModel>>() {
        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onNext(HttpModel<RefundCountModel> httpModel) {
          if (HttpResultUtils
                .isSuccess(httpModel)) {
            StringBuilder content = new StringBuilder();
            RefundCountModel model = httpModel.getData();
            if (model != null) {
              // Shows used over limit: with limit 3 and remainNum 1, the text is the has-use
              // string followed by 2/3.
              content.append(getResources().getString(R.string.answer_refund_has_use)).append(model.getLimit() - model.getRemainNum()).append("/")
                  .append(model.getLimit());
              count.setText(content.toString());
            }
          }
        }
      });
  }

  public static RefundFragment newInstance(int type, String orderId) {
    RefundFragment fragment = new RefundFragment();
    Bundle bundle = new Bundle();
    // These keys match the ones RefundActivity reads from its intent and initData reads back.
    bundle.putString("ext_data", orderId);
    bundle.putInt("ext_data_1", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void showRefundDialog(Context context) {
    // getContext() returns null once the fragment is detached, for example if the response arrives
    // after the user left, and then no dialog is shown.
    if (context == null) {
      return;
    }
    RefundDialog dialog = new RefundDialog(context, getLifecycleOwner());
    if (user != null) {
      dialog.setNickName(user.getNickname());
    }
    dialog.show();
    // Closing the page on dismiss means that tapping the dialog's only button also leaves the
    // refund screen.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        RefundFragment.this.closePage();
      }
    });
  }

  private void updateCommitButton(boolean isEnable) {
    Resources source = getResources();
    // Only the look changes here. The button stays clickable, so the empty check in submitRefund
    // is what stops an empty reason.
    commitButton.setBackground(isEnable ? source.getDrawable(R.drawable.base_common_btn_bg6) : source
        .getDrawable(R.drawable.base_common_btn_no_active));
    commitButton.setTextColor(isEnable ? source.getColor(R.color.base_text_color_primary) : source
        .getColor(R.color.base_txt_color_normal));
  }

  private void submitRefund() {
    String reason = this.reason.getText().toString();
    // isEmpty rejects only null or zero length, so a reason made only of spaces is still sent.
    if (TextUtils.isEmpty(reason)) {
      showToast(R.string.answer_refund_reason_empty_tip);
      return;
    }
    AnswerHttpApi.submitRefund(getContext(), getClass().getName(), type, orderId, reason)
        .compose(SchedulerUtils.ioToMain())
        .as(AutoDisposeUtils
            .bindLifecycle(this.getLifecycleOwner()))
        .subscribe(new BaseObserver<HttpModel>() {
          @Override
          public void onNext(HttpModel httpModel) {
            if (HttpResultUtils
                .isSuccess(httpModel)) {
              // Sent before the dialog opens, so that receivers registered for this action can
              // reload the question data.
              BroadcastHelper.sendBroadcast("action_refresh_question_data");
              showRefundDialog(getContext());
            } else if (httpModel != null) {
              // A refusal (no refunds left, one already asked) is the server's message; the page
              // stays open.
              showToast(httpModel.getMsg());
            }
          }
        });
  }

  @Override
  public void initData() {
    super.initData();
    // Scoped to the host activity, so this is the same UserViewModel instance that other
    // components of that activity get from the same factory.
    userViewModel = ViewModelProviders
        .of(this.getHostActivity(), UserViewModelFactory
            .getInstance()).get(UserViewModel.class);
    Bundle bundle = getArguments();
    // Without arguments, orderId stays null and type stays 0, and both are sent that way on
    // submit.
    if (bundle != null) {
      this.orderId = bundle.getString("ext_data");
      this.type = bundle.getInt("ext_data_1");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.answer_refund_fragment;
  }

  @Override
  public void initView() {
    // Starts at 0/200 and is rewritten on each text change: for example, typing abc gives 3/200
    // and switches the button to its active look. The 200 is only displayed, not enforced here.
    this.reasonLength.setText("0/200");
    RxViews.textChanges(reason)
        .as(AutoDisposeUtils
            .bindLifecycle(getLifecycleOwner()))
        .subscribe(new Consumer<CharSequence>() {
      @Override
      public void accept(CharSequence charSequence) throws Exception {
        int length = charSequence.toString().length();
        reasonLength.setText(length + "/200");
        updateCommitButton(length > 0);
      }
    });
    // The user can be null, for example with no cached user for this uid. In that case the
    // generic word "用户" is used.
    String uid = AccountHelper.getUserId();
    this.user = this.userViewModel.getUser(uid);
    if (user != null) {
      this.desc.setText(getString(R.string.answer_refund_desc, user.getNickname()));
    } else {
      this.desc.setText(getString(R.string.answer_refund_desc, "用户"));
    }
    this.commitButton.setOnClickListener(new LoginClickListener() {
      @Override
      public void onViewClick(View view) {
        submitRefund();
      }
    });
    // The count request runs after the count view has been bound in onBindView, so its response
    // can write to that view.
    this.loadRefundCount();
  }

  @Override
  public void onBindView(View view) {
    this.count = (TextView) view.findViewById(R.id.count);
    this.desc = (TextView) view.findViewById(R.id.desc);
    this.reason = (EditText) view.findViewById(R.id.reason);
    this.reasonLength = (TextView) view.findViewById(R.id.reason_length);
    this.commitButton = (TextView) view.findViewById(R.id.reason_commit);
  }
}
