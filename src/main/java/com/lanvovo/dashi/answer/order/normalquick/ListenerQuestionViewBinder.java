/*
 * Binds each ListenerInfoModel to one inflated list row: the asked question, up to three
 * thumbnails, the answer time and listen count, an answer block shown only when answer text
 * exists, and a single ask-again action. The constructor creates one image loader and looks up the
 * user-center service once; every row bound by this binder shares both. onCreateViewHolder
 * inflates the row and caches its views in QuestionViewHolder. onBindViewHolder then fills those
 * views and reattaches click listeners on each bind. showAskAgainOperation runs last in each bind
 * and sets up the row's action buttons.
 */
package com.lanvovo.dashi.answer.order.normalquick;

import android.text.TextUtils;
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
import com.lanvovo.dashi.answer.order.model.ListenerInfoModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案收听端快答 viewBinder
 *
 */
public class ListenerQuestionViewBinder extends BaseViewBinder2<ListenerInfoModel, ListenerQuestionViewBinder.QuestionViewHolder> {
    private static final String TAG = "NormalQuickViewBinder";

    /**
     * Created once in the constructor and reused for every thumbnail and avatar load in all rows.
     */
    private LingJiImageLoader imageLoader;
    /**
     * Fetched from the service router by path and may be null, so the ask-again click checks it
     * before use.
     */
    private UCenterService uCenterService;

    private FragmentActivity activity;

    /**
     * The activity is kept for string lookups, image loading and image preview for as long as this
     * binder exists.
     */
    public ListenerQuestionViewBinder(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.imageLoader = new LingJiImageLoader();
        uCenterService = (UCenterService) RouterHelper.ServiceRouter.getService("/ucenters/main");
    }

    /**
     * Hides the more icon and the left button so only the right button shows, and makes that
     * button open the user center of the user who answered this question. The order source value
     * passed along tags where the visit came from.
     */
    private void showAskAgainOperation(@NonNull ListenerInfoModel.ListenerQuesInfo item, ImageView orderMore, TextView operationLeft, TextView operationRight) {
        orderMore.setVisibility(View.GONE);
        operationLeft.setVisibility(View.GONE);

        operationRight.setText(getString(R.string.answer_ask_question_one_again));
        operationRight.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(item.getAnswerUid(), OrderSourceEnum.LJDS_DDLB_TT_ZCZX.getSource(), null);
                }
            }
        });
    }

    /**
     * Resolves string resources through the held activity rather than a row view.
     */
    private String getString(int id) {
        return getActivity().getString(id);
    }

    @NonNull
    @Override
    protected QuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent, since the list adds the row itself.
        final View view = inflater.inflate(R.layout.answer_order_touting_item, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuestionViewHolder holder, @NonNull ListenerInfoModel data) {
        final ListenerInfoModel.ListenerQuesInfo item = data.getListenerQuesInfo();

        holder.questionText.setText(item.getAskText());
        // The thumbnail area is driven by the list's size. For example, four images show the first
        // three, two images show two and hide the third, and null or empty hides the whole
        // container.
        List<Images> imageList = data.getAskImages();
        if (imageList != null && !imageList.isEmpty()) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            //多张图片
            if (imageList.size() >= 3) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image1, imageList.get(0).getThumbUrl(), -1, 8);
                getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image2, imageList.get(1).getThumbUrl(), -1, 8);
                getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image3, imageList.get(2).getThumbUrl(), -1, 8);
            } else if (imageList.size() >= 2) {
                //两张图片
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty slot's space, so the shown thumbnails
                // keep the same positions as in a full row.
                holder.image3.setVisibility(View.INVISIBLE);
                getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image1, imageList.get(0).getThumbUrl(), -1, 8);
                getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image2, imageList.get(1).getThumbUrl(), -1, 8);
            } else {
                //一张图片
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.INVISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);
                getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.image1, imageList.get(0).getThumbUrl(), -1, 8);
            }
        } else {
            // Only the container is hidden here; the three image views keep whatever visibility an
            // earlier bind of this recycled holder gave them.
            holder.imageContainer.setVisibility(View.GONE);
        }

        // Each thumbnail opens a preview of every image in the list at full size (image URL, not
        // thumb URL), starting at that thumbnail's index. The URL list is built when clicked, from
        // the list captured for this bind. Listeners are set on every bind so a recycled holder
        // never previews the previous row's images.
        holder.image1.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                ArrayList<String> images = new ArrayList<>();
                for (Images img : imageList) {
                    images.add(img.getImageUrl());
                }
                PhotoUtils.previewImages(activity, images, 0);
            }
        });

        holder.image2.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                ArrayList<String> images = new ArrayList<>();
                for (Images img : imageList) {
                    images.add(img.getImageUrl());
                }
                PhotoUtils.previewImages(activity, images, 1);
            }
        });

        holder.image3.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                ArrayList<String> images = new ArrayList<>();
                for (Images img : imageList) {
                    images.add(img.getImageUrl());
                }
                PhotoUtils.previewImages(activity, images, 2);
            }
        });

        holder.dateTime.setText(item.getAnswerTimeFormat());

        // Passes the item's listen count as the format argument of the count description string.
        String desc = holder.getString(R.string.answer_ask_touting_count_desc, item.getTouting());
        holder.listenCount.setText(desc);

        // 判断是否有回答
        if (!TextUtils.isEmpty(item.getAnswer())) {
            //答案用户
            User answerUser = data.getAnswerUser();
            // Clamps the answerer's score to the range 0 to 5 before display. For example, 6.3
            // becomes 5, -1 becomes 0, and 4.5 shows as "4.5".
            float score = answerUser.getScore();
            if (score > 5) {
                score = 5;
            } else if (score < 0) {
                score = 0;
            }

            holder.answerContainer.setVisibility(View.VISIBLE);
            // Unlike the thumbnails, which pass -1 in this argument, the avatar passes a round
            // avatar drawable resource.
            getImageLoader().loadUrlImageToCornerWithCrop(getActivity(), holder.avatar,
                    answerUser.getAvatar(), R.drawable.base_avatar_round, 8);
            holder.score.setText(String.valueOf(score));
            // Fills the voice-time string with the item's media time.
            String voiceTime = holder.getString(R.string.base_chat_voice_time, item.getMediaTime());
            holder.voiceTime.setText(voiceTime);
        } else {
            // Without answer text, the whole answer block is hidden, so the answer user, avatar,
            // score and voice time are not read.
            holder.answerContainer.setVisibility(View.GONE);
        }

        // Runs on every bind, so each recycled row gets its buttons reset and its ask-again target
        // updated to this item's answerer.
        showAskAgainOperation(item, holder.orderMore, holder.operationLeft, holder.operationRight);
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // A tap anywhere else on the row only logs a click event with the question's id.
                AnalyticsLogger.logClick(item.getId());
            }
        });
    }

    /**
     * 列表项的 ViewHolder
     */
    static class QuestionViewHolder extends RViewHolder {
        /**
         * Each view is looked up once by id when the holder is created, so binding only reads
         * these cached fields.
         */
        private TextView questionText;
        private LinearLayout imageContainer;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private TextView dateTime;
        private TextView listenCount;
        private ConstraintLayout answerContainer;
        private ImageView avatar;
        private TextView score;
        private TextView voiceTime;
        private ImageView orderMore;
        private TextView operationLeft;
        private TextView operationRight;

        QuestionViewHolder(View itemView) {
            super(itemView);

            questionText = (TextView) getView(R.id.question);
            imageContainer = (LinearLayout) getView(R.id.image_container);
            image1 = (ImageView) getView(R.id.image1);
            image2 = (ImageView) getView(R.id.image2);
            image3 = (ImageView) getView(R.id.image3);
            dateTime = (TextView) getView(R.id.date_time);
            listenCount = (TextView) getView(R.id.listen_count);
            answerContainer = (ConstraintLayout) getView(R.id.answer_container);
            avatar = (ImageView) getView(R.id.avatar);
            score = (TextView) getView(R.id.score);
            voiceTime = (TextView) getView(R.id.result_voice_time);
            orderMore = (ImageView) getView(R.id.order_more);
            operationLeft = (TextView) getView(R.id.operation_left);
            operationRight = (TextView) getView(R.id.operation_right);
        }
    }

    /**
     * Gives binding code the single shared loader created in the constructor.
     */
    public LingJiImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Returns the activity passed to the constructor, used for strings, image loading and
     * previews.
     */
    public FragmentActivity getActivity() {
        return activity;
    }
}
