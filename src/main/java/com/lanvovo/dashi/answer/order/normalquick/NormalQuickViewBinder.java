/*
 * Binds one order card in the user's list of regular and quick questions: the answer user's
 * header, a status line, the question text with up to three thumbnails, a time, the public/private
 * setting, an answer summary and the action buttons. onBindViewHolder fills the fixed parts from a
 * NormalQuickInfoModel, then hands the buttons to bindOperations, which picks them from the
 * order's state. Clicks that change list data go to the OrderActionListener given at construction.
 * Clicks that open other screens go through the router, the UCenter service or a dialog shown on
 * the FragmentActivity.
 */
package com.lanvovo.dashi.answer.order.normalquick;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputAskBaziInfoDialog;
import com.lanvovo.dashi.answer.order.OrderActionListener;
import com.lanvovo.dashi.answer.order.model.NormalQuickInfoModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.ArrayList;
import java.util.List;

import com.lanvovo.dashi.answer.order.normalquick.OrderMoreClickListener;

/**
 * 常规/闪测提问
 */
public class NormalQuickViewBinder extends BaseViewBinder2<NormalQuickInfoModel, NormalQuickViewBinder.ViewHolder> {

    /**
     * Marks an order that has no mess id; bindOperations hides the second waiting-state button
     * when getMessId() equals this value.
     */
    private static final String NO_MESS_ID = "0";

    /**
     * Fragment tag used when the waiting-state dialog is shown on the activity's support fragment
     * manager.
     */
    private static final String TAG = "NormalQuickViewBinder";
    /**
     * Created once per binder and shared by every bound item for avatars and question thumbnails.
     */
    private LingJiImageLoader imageLoader;
    /**
     * UCenter 服务
     */
    private UCenterService uCenterService;
    /**
     * Receives the delete, remind, public-toggle and item-read callbacks; may be null, so every
     * use is null-checked.
     */
    private OrderActionListener listener;
    /**
     * Serves as the context for image loading, string lookup, image preview and the fragment
     * manager of the dialog.
     */
    private FragmentActivity activity;

    /**
     * Both arguments are stored as given and only read later, at bind and click time.
     */
    public NormalQuickViewBinder(FragmentActivity activity, OrderActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = new LingJiImageLoader();
        // Looked up by router path; the result can be null, so every reconsult handler checks it
        // before calling goUCenter.
        this.uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to the parent, as the list attaches the row itself.
        View view = inflater.inflate(R.layout.answer_order_normalquick_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NormalQuickInfoModel uiModel) {
        User answerUser = uiModel.getAnswerUser();
        // The header avatar and the answer section below both use this same answer user's avatar
        // URL.
        getImageLoader().loadUrlImage(getActivity(), holder.avatar, answerUser.getAvatar(), R.drawable.base_avatar_round);
        // 服务评分
        float score = answerUser.getScore();
        // Clamps the rating into 0 to 5 before display: 7.2 becomes 5, -1 becomes 0, and 4.5 stays
        // 4.5; the clamped value is reused for the answer section's score.
        score = score > 5 ? 5 : (score < 0 ? 0 : score);
        holder.tScore.setText(String.valueOf(score));
        holder.name.setText(answerUser.getNickname());

        // 是否有未读
        if (uiModel.userNotRead() && uiModel.isAnswered()) {
            // The unread dot needs both conditions, so an unanswered order never shows it even if
            // it is unread.
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            holder.dot.setVisibility(View.GONE);
        }

        // Both branches set visibility because holders are reused; an item must undo a badge left
        // by the previous item.
        if (uiModel.isFanli()) {
            holder.fanli.setVisibility(View.VISIBLE);
        } else {
            holder.fanli.setVisibility(View.GONE);
        }

        // --- 状态设置
        holder.answerStatus.setVisibility(View.VISIBLE);
        // The branches are checked in this order, so the first matching state wins: waiting,
        // answered, expired, handling, rejected. If none matches, the status line is hidden.
        // Visibility was reset to VISIBLE just above, so a holder that was hidden earlier shows
        // again.
        if (uiModel.waitAnswer()) {
            // 提问等待回复
            String statusText = holder.getString(R.string.answer_ask_question_status_wait_answer);
            // Every branch sets its own text color, because the expired, handling and rejected
            // branches switch it to the dot color and the holder may be reused.
            holder.answerStatus.setTextColor(holder.getColor(R.color.base_txt_color_normal_second));
            holder.answerStatus.setText(statusText);
        } else if (uiModel.isAnswered()) {
            // 已回复
            holder.answerStatus.setTextColor(holder.getColor(R.color.base_txt_color_normal_second));
            // 显示剩余天数
            if (uiModel.isAllowPress() && uiModel.getPressOver() > 0) {
                // Builds status text plus the remaining count in the dot color plus a day suffix.
                // With getPressOver() = 3, the number 3 alone is colored.
                String statusText = holder.getString(R.string.answer_ask_evaluate_status_left_time);
                SpanStringBuilder spanBuilder = new SpanStringBuilder();
                int baseDotColor = getActivity().getResources().getColor(R.color.base_dot_color);
                spanBuilder.append(statusText);
                spanBuilder.appendSpan(String.valueOf(uiModel.getPressOver()), new ForegroundColorSpan(baseDotColor));
                spanBuilder.append("天");

                holder.answerStatus.setText(spanBuilder);
            } else {
                // Used when no follow-up days remain: shows either evaluated or awaiting
                // evaluation.
                String statusText = uiModel.isEvaluate() ? holder.getString(R.string.answer_ask_evaluate_status_has_evaluate) : holder.getString(R.string.answer_ask_evaluate_status_wait_evaluate);

                holder.answerStatus.setText(statusText);
            }

        } else if (uiModel.isExpired()) {
            // 过期未回复
            String statusText = holder.getString(R.string.answer_ask_question_status_expired);
            holder.answerStatus.setTextColor(holder.getColor(R.color.base_dot_color));
            holder.answerStatus.setText(statusText);
        } else if (uiModel.isHandling()) {
            // 正在处理
            String statusText = holder.getString(R.string.answer_ask_question_status_handling);
            holder.answerStatus.setTextColor(holder.getColor(R.color.base_dot_color));
            holder.answerStatus.setText(statusText);
        } else if (uiModel.isRejected()) {
            // 已拒绝
            String statusText = holder.getString(R.string.answer_ask_question_status_reject);
            holder.answerStatus.setTextColor(holder.getColor(R.color.base_dot_color));
            holder.answerStatus.setText(statusText);
        } else {
            holder.answerStatus.setVisibility(View.GONE);
        }


        // 提问文字
        holder.question.setText(uiModel.getAskText());
        // The expired marker next to the question follows only isExpired, independent of the
        // status branch above.
        holder.exView.setVisibility(uiModel.isExpired() ? View.VISIBLE : View.GONE);

        // 提问图片
        final List<Images> askImages = uiModel.getAskImages();

        // Thumbnails need exactly three slots. With 2 images, image3 is INVISIBLE rather than
        // GONE, so it keeps its space and the first two stay the same size. With 5 images, only
        // the first three are shown.
        if (askImages == null || askImages.isEmpty()) {
            // 无图片
            holder.imageContainer.setVisibility(View.GONE);
        } else if (askImages.size() >= 3) {
            // 3图
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);
            // Each thumbnail is loaded by its thumb URL; the previews opened on click use the full
            // image URLs instead.
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image1, askImages.get(0).getThumbUrl(), -1, 8);
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image2, askImages.get(1).getThumbUrl(), -1, 8);
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image3, askImages.get(2).getThumbUrl(), -1, 8);
        } else if (askImages.size() >= 2) {
            // 2图
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image1, askImages.get(0).getThumbUrl(), -1, 8);
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image2, askImages.get(1).getThumbUrl(), -1, 8);
        } else {
            // 1图
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
            // Reached only when the list has exactly one element, since null, empty and larger
            // lists were handled above.
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image1, (askImages.get(0)).getThumbUrl(), -1, 8);
        }

        // 点击图片预览大图
        holder.image1.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                // The URL list is rebuilt from the captured askImages at click time, and every
                // image is included so the preview can be swiped. Only the start index differs
                // between the three thumbnails: 0, 1 or 2.
                ArrayList<String> list = new ArrayList<>();
                for (Images images : askImages) {
                    list.add(images.getImageUrl());
                }
                PhotoUtils.previewImages(activity, list, 0);
            }
        });
        holder.image2.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                for (Images images : askImages) {
                    list.add(images.getImageUrl());
                }
                PhotoUtils.previewImages(activity, list, 1);
            }
        });
        holder.image3.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                for (Images images : askImages) {
                    list.add(images.getImageUrl());
                }
                PhotoUtils.previewImages(activity, list, 2);
            }
        });

        // Answered orders show when the answer came; all other states show when the question was
        // asked.
        String dateTime;
        if (uiModel.isAnswered()) {
            // 已回复显示问题回复时间
            dateTime = uiModel.getAnswerTimeFormat();
        } else {
            // 未回复显示提问时间
            dateTime = uiModel.getAskTimeFormat();
        }
        holder.dateTime.setText(dateTime);

        // 偷听人数
        if (uiModel.isNormal()) {
            holder.listenCount.setVisibility(View.VISIBLE);
            // Only regular questions show this count; it is formatted into the string resource
            // from getTouting().
            String countText = holder.getString(R.string.answer_ask_touting_count_desc, uiModel.getTouting());
            holder.listenCount.setText(countText);
        } else {
            holder.listenCount.setVisibility(View.GONE);
        }

        // 回复的展示
        if (!TextUtils.isEmpty(uiModel.getAnswer())) {
            // Shown whenever answer text exists, but the handling check below can hide it again,
            // so that check must stay after this block.
            holder.answerContainer.setVisibility(View.VISIBLE);
            getImageLoader().loadUrlImageToRound(getActivity(), holder.answerAvatar, answerUser.getAvatar(), R.drawable.base_avatar_round);
            holder.score.setText(String.valueOf(score));
            // The media time is formatted through the shared chat voice-time string.
            String voiceTimeString = holder.getString(R.string.base_chat_voice_time, uiModel.getMediaTime());
            holder.resultVoiceTime.setText(voiceTimeString);
        } else {
            holder.answerContainer.setVisibility(View.GONE);
        }
        // 处理中时隐藏回复并留出底部间距
        final View itemView = holder.itemView;
        // In the handling state the answer area is forced hidden and the card gets a 10dp bottom
        // padding. Other states reset the padding to 0 so a reused holder does not keep it.
        if (uiModel.isHandling()) {
            holder.answerContainer.setVisibility(View.GONE);
            itemView.setPadding(0, 0, 0, DensityUtils.dp2px(itemView.getContext(), 10f));
        } else {
            itemView.setPadding(0, 0, 0, 0);

        }

        // 设置是否公开
        if (uiModel.isNormal()) {
            // Regular questions show their visibility setting; when public, the extra setting
            // control is shown and the tip reads public, and otherwise the tip reads private.
            holder.publicLayout.setVisibility(View.VISIBLE);
            String publicContent;
            if (uiModel.isPublic()) {
                holder.publicSetting.setVisibility(View.VISIBLE);
                publicContent = holder.getString(R.string.answer_ask_mine_question_public);
            } else {
                holder.publicSetting.setVisibility(View.GONE);
                publicContent = holder.getString(R.string.answer_ask_mine_question_private);
            }

            holder.publicTip.setText(publicContent);
        } else {
            holder.publicLayout.setVisibility(View.GONE);
        }
        // The listener is attached in every state. It passes the current isPublic value, so the
        // receiver knows which way to toggle. The position is read when clicked, not when bound.
        holder.publicSetting.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is evaluated at click time, so it follows the item if the
                    // list shifted after binding.
                    listener.onPublicClick(holder.getAdapterPosition(), uiModel.getId(), uiModel.isPublic());
                }
            }
        });
        // 操作动作
        bindOperations(holder.getAdapterPosition(), uiModel, holder.operationLeft, holder.operationRight, holder.orderMore);

        // 进入详情页面
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (uiModel.isNormal()) {
                    // Logs a detail open for regular or quick orders only; onItemRead is then sent
                    // for any order type.
                    AnalyticsLogger.openNormalDetail(uiModel.getId());
                } else if (uiModel.isQuick()) {
                    AnalyticsLogger.openQuickDetail(uiModel.getId(), false);
                }
                if (listener != null) {
                    listener.onItemRead(holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Chooses the two text buttons and the more icon from the order state. The checks run in this
     * order: rejected or expired, then waiting, then answered; an order in none of these states
     * keeps whatever button visibility the holder had. The more icon is hidden first, so only the
     * answered branch shows it.
     */
    private void bindOperations(final int position, final NormalQuickInfoModel uiModel, TextView operationLeft, TextView operationRight, ImageView orderMore) {
        orderMore.setVisibility(View.GONE);
        if (uiModel.isRejected() || uiModel.isExpired()) {
            // 删除订单、再次咨询
            operationLeft.setVisibility(View.VISIBLE);
            operationRight.setVisibility(View.GONE);
            // Deleting sends the captured position and the order id to the listener. Both the
            // quick and the regular tracking events fire on every click, whatever the order type.
            operationLeft.setText(getString(R.string.answer_del_order));
            operationLeft.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    EventTracker.trackModuleClick("my_order_flash_test_delete", "我的订单_闪测_删除订单");
                    EventTracker.trackModuleClick("my_order_quiz_delete", "我的订单_提问_删除订单");
                    if (listener != null) {
                        listener.onDelete(position, uiModel.getId());
                    }
                }
            });
            operationRight.setText(getString(R.string.answer_ask_question_one_again));
            operationRight.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    EventTracker.trackModuleClick("my_order_flash_test_reconsult", "我的订单_闪测_再次咨询");
                    EventTracker.trackModuleClick("my_order_quiz_reconsult", "我的订单_提问_再次咨询");
                    if (uCenterService != null) {
                        // The order source passed to UCenter depends on the order type: regular
                        // questions use LJDS_DDLB_TW_ZCZX and quick ones use LJDS_DDLB_SC_ZCZX.
                        // The answer user's uid selects the page.
                        final OrderSourceEnum ose = uiModel.isNormal() ? OrderSourceEnum.LJDS_DDLB_TW_ZCZX : OrderSourceEnum.LJDS_DDLB_SC_ZCZX;
                        uCenterService.goUCenter(uiModel.getAnswerUid(), ose.getSource(), null);
                    }
                }
            });
        } else if (uiModel.waitAnswer()) {
            // 提醒回答、修改八字
            operationLeft.setVisibility(View.VISIBLE);
            // Once a reminder has been sent, the label switches and the click listener is cleared
            // to null, so the same holder cannot send a second reminder.
            boolean isReminder = uiModel.getRemind().isReminders();
            operationLeft.setText(isReminder ? getString(R.string.answer_remind_answer_al) : getString(R.string.answer_remind_answer));
            if (isReminder) {
                operationLeft.setOnClickListener(null);
            } else {
                operationLeft.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        EventTracker.trackModuleClick("my_order_flash_test_remind", "我的订单_闪测_提醒回答");
                        if (listener != null) {
                            listener.onRemind(position, uiModel.getId());
                        }
                    }
                });
            }

            // 没有messid的订单不出现该按钮
            if (!uiModel.getMessId().equals(NO_MESS_ID)) {
                // Shown only when the mess id differs from NO_MESS_ID. The button opens
                // InputAskBaziInfoDialog with the order id under the key ask_id.
                operationRight.setVisibility(View.VISIBLE);
                operationRight.setText(getString(R.string.answer_modify_bazi));
                operationRight.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        InputAskBaziInfoDialog baziInfoDialog = new InputAskBaziInfoDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("ask_id", uiModel.getId());
                        baziInfoDialog.setArguments(bundle);
                        baziInfoDialog.show(getActivity().getSupportFragmentManager(), TAG);
                    }
                });
            } else {
                operationRight.setVisibility(View.GONE);
            }

        } else if (uiModel.isAnswered()) {
            // 已回复：更多、再次咨询或评价
            orderMore.setVisibility(View.VISIBLE);
            // The more icon reports through onDelete with the position captured at bind time.
            orderMore.setOnClickListener(new OrderMoreClickListener() {
                @Override
                protected void onMoreClick(View v) {
                    if (listener != null) {
                        listener.onDelete(position, uiModel.getId());
                    }
                }
            });

            // For answered orders, isListener takes priority: only the reconsult button shows. The
            // handling check comes next and hides both buttons. All other answered orders fall
            // through to the follow-up and evaluate logic.
            if (uiModel.isListener()) {
                operationLeft.setVisibility(View.GONE);
                operationRight.setVisibility(View.VISIBLE);
                operationRight.setText(getString(R.string.answer_ask_question_one_again));
                operationRight.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        EventTracker.trackModuleClick("my_order_flash_test_reconsult", "我的订单_闪测_再次咨询");
                        EventTracker.trackModuleClick("my_order_quiz_reconsult", "我的订单_提问_再次咨询");
                        if (uCenterService != null) {
                            final OrderSourceEnum ose = uiModel.isNormal() ? OrderSourceEnum.LJDS_DDLB_TW_ZCZX : OrderSourceEnum.LJDS_DDLB_SC_ZCZX;
                            uCenterService.goUCenter(uiModel.getAnswerUid(), ose.getSource(), null);
                        }
                    }
                });
            } else if (uiModel.isHandling()) {
                operationLeft.setVisibility(View.GONE);
                operationRight.setVisibility(View.GONE);
            } else {
                // 可追问时显示追问按钮
                if (!uiModel.isQuick() && uiModel.isAllowPress() && uiModel.getPressOver() > 0) {
                    operationLeft.setVisibility(View.VISIBLE);
                    operationLeft.setText(getString(R.string.answer_toask));
                    operationLeft.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            Bundle bundle = new Bundle();
                            // Tells the follow-up screen how many images may still be added: 3
                            // minus those already attached. One image gives 2; a null list gives
                            // 3.
                            bundle.putInt("extra_img_num", uiModel.getAskImages() != null ? 3 - uiModel.getAskImages().size() : 3);
                            bundle.putString("extra_question_id", uiModel.getId());
                            bundle.putInt("extra_is_press_over", uiModel.getPressOver());
                            bundle.putString("extra_teacher_uid", uiModel.getAnswerUid());
                            // The question id, remaining days and answer user's uid travel in the
                            // bundle under the extra_* keys to the router path.
                            RouterHelper.navigation("/answer/mine/detail/press", bundle);
                        }
                    });
                } else {
                    operationLeft.setVisibility(View.GONE);
                }
                boolean hasEvaluate = uiModel.isEvaluate();
                // An evaluated order offers reconsult on the right button; otherwise the right
                // button opens evaluation.
                final String evaluateAnswer = hasEvaluate ? getString(R.string.answer_ask_question_one_again) : getString(R.string.answer_ask_evaluate);
                operationRight.setVisibility(View.VISIBLE);
                operationRight.setText(evaluateAnswer);
                if (hasEvaluate) {
                    operationRight.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            // The reconsult button hides itself on click before the UCenter page
                            // is opened.
                            operationRight.setVisibility(View.GONE);
                            EventTracker.trackModuleClick("my_order_flash_test_reconsult", "我的订单_闪测_再次咨询");
                            EventTracker.trackModuleClick("my_order_quiz_reconsult", "我的订单_提问_再次咨询");
                            if (uCenterService != null) {
                                final OrderSourceEnum ose = uiModel.isNormal() ? OrderSourceEnum.LJDS_DDLB_TW_ZCZX : OrderSourceEnum.LJDS_DDLB_SC_ZCZX;
                                uCenterService.goUCenter(uiModel.getAnswerUid(), ose.getSource(), null);
                            }
                        }
                    });
                } else {
                    operationRight.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            final int actionId;
                            // The evaluation call gets action id 10004 for quick orders and 10003
                            // for others, together with the order id, question text and answer
                            // user.
                            if (uiModel.isQuick()) {
                                EventTracker.trackModuleClick("my_order_flash_test_evaluation", "我的订单_闪测_评价");
                                actionId = 10004;
                            } else {
                                EventTracker.trackModuleClick("my_order_quiz_evaluation", "我的订单_提问_评价");
                                actionId = 10003;
                            }
                            final User answerUser = uiModel.getAnswerUser();
                            AnalyticsLogger.openEvaluate(actionId, null, uiModel.getId(), null, uiModel.getAskText(), answerUser);
                        }
                    });
                }
            }
        }
    }

    /**
     * Exposed so subclasses or callers can share the binder's loader.
     */
    public LingJiImageLoader getImageLoader() {
        return imageLoader;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Resolves resources through the stored activity, so it must not be called before the
     * constructor has run.
     */
    private String getString(int stringId) {
        return getActivity().getString(stringId);
    }

    /**
     * Looks up each child view by id once when the row is created; binding then only sets values
     * on these fields.
     */
    static class ViewHolder extends RViewHolder {

        private View dot;
        private ImageView avatar;
        private TextView tScore;
        private TextView name;
        private TextView question;
        private LinearLayout imageContainer;
        private TextView exView;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private TextView dateTime;
        private TextView listenCount;

        private ConstraintLayout answerContainer;
        private ImageView answerAvatar;
        private TextView score;
        private TextView resultVoiceTime;

        private TextView answerStatus;

        private TextView operationLeft;
        private TextView operationRight;

        private LinearLayout publicLayout;
        private TextView publicSetting;
        private TextView publicTip;

        private TextView fanli;

        private ImageView orderMore;

        ViewHolder(View itemView) {
            super(itemView);
            dot = getView(R.id.dot);
            // The header avatar uses R.id.t_avatar, while the answer section's avatar below uses
            // R.id.avatar.
            avatar = (ImageView) getView(R.id.t_avatar);
            tScore = (TextView) getView(R.id.t_score);
            name = (TextView) getView(R.id.name);
            question = (TextView) getView(R.id.question);
            exView = (TextView) getView(R.id.ex);
            imageContainer = (LinearLayout) getView(R.id.image_container);
            image1 = (ImageView) getView(R.id.image1);
            image2 = (ImageView) getView(R.id.image2);
            image3 = (ImageView) getView(R.id.image3);
            dateTime = (TextView) getView(R.id.date_time);
            listenCount = (TextView) getView(R.id.listen_count);

            // Holds the answer avatar, score and voice time; the whole group is shown or hidden
            // together.
            answerContainer = (ConstraintLayout) getView(R.id.answer_container);
            answerAvatar = (ImageView) getView(R.id.avatar);
            score = (TextView) getView(R.id.score);
            resultVoiceTime = (TextView) getView(R.id.result_voice_time);

            answerStatus = (TextView) getView(R.id.answer_status);
            publicLayout = (LinearLayout) getView(R.id.public_layout);
            publicTip = (TextView) getView(R.id.public_tip);
            publicSetting = (TextView) getView(R.id.public_setting);
            operationLeft = (TextView) getView(R.id.operation_left);
            operationRight = (TextView) getView(R.id.operation_right);
            fanli = (TextView) getView(R.id.fanli);

            // Only the answered state makes this icon visible.
            orderMore = (ImageView) getView(R.id.order_more);
        }
    }
}
