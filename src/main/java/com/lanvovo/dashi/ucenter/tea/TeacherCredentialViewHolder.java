/*
 * Builds each page of a credential banner. Page 0 shows the teacher's profile card from the held
 * User, and every later page shows one credential image that opens a full-screen preview when
 * tapped. createView inflates a fresh layout on each call and stores its child views in the
 * holder's fields, so those fields refer to the most recently created page. Follow and fans taps
 * are not handled here but forwarded to the CredentialActionListener given to the constructor, and
 * image-tap subscriptions are bound to the LifecycleOwner.
 */
package com.lanvovo.dashi.ucenter.tea;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.lanvovo.dashi.ucenter.model.CredentialModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;
import com.ms.banner.holder.BannerViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mmc.image.ImageLoader;

public class TeacherCredentialViewHolder implements BannerViewHolder<CredentialModel> {
    /**
     * Used only to bind the credential-image click subscriptions to this lifecycle.
     */
    private LifecycleOwner owner;
    private Activity activity;
    /**
     * May be null: the fans click checks it, page 0 stops early without it, and image pages never
     * read it.
     */
    private User user;
    private ConstraintLayout infoLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followView;
    private TextView jobTitleView, answerCountView, scoreView, fansView;
    private TagFlowLayout tagLayout;
    private MaterialRatingBar ratingBar;
    private View fansLayout;
    /**
     * May be null; both click paths check it before calling.
     */
    private CredentialActionListener callback;
    private ImageView imageView;

    public TeacherCredentialViewHolder(User user, LifecycleOwner owner, Activity activity, CredentialActionListener listener) {
        this.user = user;
        this.owner = owner;
        this.activity = activity;
        this.callback = listener;
    }

    /**
     * Reads this.user without a null check, so it is only reached after createView has confirmed a
     * user exists.
     */
    private void updateFollowText(TextView view) {
        if (this.user.isFollow()) {
            view.setText(R.string.ucenter_user_followed_text);
        } else {
            view.setText(R.string.ucenter_user_go_follow_text);
        }
    }

    @Override
    public View createView(Context context, final int position, final CredentialModel data) {
        // Each call inflates a new item and overwrites every view field below, so earlier pages
        // keep their views but the holder no longer references them.
        View view = LayoutInflater.from(context).inflate(R.layout.ucenter_teacher_credential_item, null);
        imageView = view.findViewById(R.id.img);
        infoLayout = view.findViewById(R.id.teacher_info);
        avatarView = view.findViewById(R.id.uc_tea_avatar);
        nameView = view.findViewById(R.id.uc_tea_name);
        followView = view.findViewById(R.id.uc_user_follow);
        jobTitleView = view.findViewById(R.id.uc_tea_job_title);
        answerCountView = view.findViewById(R.id.uc_tea_answer_count);
        ratingBar = view.findViewById(R.id.score_rating_bar);
        scoreView = view.findViewById(R.id.uc_tea_scores);
        fansLayout = view.findViewById(R.id.uc_tea_fans_layout);
        fansView = view.findViewById(R.id.uc_tea_fans);
        tagLayout = view.findViewById(R.id.uc_tag_layouts);

        // This listener is set before the null check on user, so it checks user itself. It always
        // passes false, which opens the fans list.
        fansLayout.setOnClickListener(new ViewCallbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && user != null) {
                    callback.routerUserFollow(false, user.getNickname(), user.getId());
                }
            }
        });

        // Page 0 is the profile card and pages above 0 are credential images, so the info layout
        // and image view are toggled in opposite directions here.
        if (position > 0) {
            infoLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(this.activity, data.getCredentialImgUrl(), imageView, R.drawable.base_def_img_rect);
            RxViews.clicks(imageView)
                    .compose(RxLifecycle.bindLifecycle(owner))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UcenterTrackHelper.trackEvaluateClick(activity);
                            // Subtracting one maps banner pages onto the image list, which starts
                            // after the profile card; for example, tapping page 3 opens the
                            // preview at index 2 of getCredentialImgList.
                            PhotoUtils.previewImages(activity, data.getCredentialImgList(), position - 1);
                        }
                    });
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // Without a user the card is still made visible, but it stays unfilled: no avatar,
            // name, follow handler or tags are set.
            if (user == null) {
                return view;
            }

            ImageLoader.getInstance().loadImage(this.activity, this.user.getBackgroundAvatar(), this.avatarView, 0);
            nameView.setText(this.user.getNickname());
            // 设置关注
            followView.setOnClickListener(new ViewCallbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.updateFollowText((TextView) v);
                    }
                }
            });

            // The follow button is hidden on the user's own profile, but its text is still set on
            // the next line.
            if (user.isMine()) {
                followView.setVisibility(View.GONE);
            }
            updateFollowText(followView);

            //设置老师 职位  回答数量 分值 粉丝数量
            jobTitleView.setText(this.user.getJobTitle());
            answerCountView.setText(context.getResources().getString(R.string.ucenter_teacher_answers_desc, user.getAnswerCount()));
            //  该ratingBar设定最大数 为 5
            float rating = user.getScore();
            if (rating > 5) {
                rating = 5;
            }
            if (rating < 0) {
                rating = 0;
            }
            ratingBar.setRating(rating);
            scoreView.setText(String.valueOf(rating));
            fansView.setText(String.valueOf(user.getFansCount()));


            // 添加数据
            List<String> teacherTags = user.getTags();
            // A null or empty tag list returns before any adapter is set, so no tags are added to
            // the layout.
            if (teacherTags == null || teacherTags.isEmpty()) {
                return view;
            }
            // 展示老师标签
            tagLayout.setAdapter(new TagAdapter<String>(teacherTags) {
                @Override
                public View getView(FlowLayout parent, int position, String data1) {
                    return createTagView(data1);
                }

                @NonNull
                private TextView createTagView(String data) {
                    TextView tagView = new TextView(context);
                    tagView.setText(data);
                    tagView.setBackgroundResource(R.drawable.base_tag_bg_yellow);
                    tagView.setTextSize(10);
                    // Limits each tag to one line about nine characters wide, with an ellipsis at
                    // the end of longer text.
                    tagView.setMaxEms(9);
                    tagView.setMaxLines(1);
                    tagView.setEllipsize(TextUtils.TruncateAt.END);
                    // Padding is 6dp left and right and 1dp top and bottom, converted to pixels
                    // for the current screen density.
                    tagView.setPadding(DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 6), DensityUtils.dip2px(context, 1));
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.BaseColorAccent));
                    return tagView;
                }
            });
        }
        return view;
    }

    /**
     * Implemented by the hosting screen; routerUserFollow receives an isMine flag plus the
     * teacher's nickname and id.
     */
    interface CredentialActionListener {
        void updateFollowText(TextView followView);

        void routerUserFollow(boolean isMine, String name, String teacherId);
    }
}
