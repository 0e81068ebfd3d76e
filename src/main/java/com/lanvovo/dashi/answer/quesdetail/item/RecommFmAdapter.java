/*
 * Binds recommended FM items into list rows. Each row shows a cover, a name, the teacher nickname,
 * a play count and the teacher avatar from a RecommFmModel. Services are fetched from
 * ServiceRouter once in the constructor and reused by every bind. A row click records a tracking
 * event and hands the item's type, id and audio id to the FM service.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.quesdetail.AudioPlayerListener;
import com.lanvovo.dashi.answer.quesdetail.model.RecommFmModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * Binder for one row type, pairing RecommFmModel data with FmViewHolder views; the activity passed
 * in serves both image loading and click tracking.
 */
public class RecommFmAdapter extends BaseViewBinder2<RecommFmModel, RecommFmAdapter.FmViewHolder> {
    private FragmentActivity   activity;
    private ImageLoader2       imageLoader;
    private UCenterService     uCenterService;
    private QuestionTypeEnum   questionType;
    private AudioPlayerListener     listener;
    private FMService          fmService;

    /**
     * 构造方法
     *
     * @param activity 动态容器
     * @param listener 播放侦听
     */
    public RecommFmAdapter(FragmentActivity activity, QuestionTypeEnum questionType, AudioPlayerListener listener) {
        this.activity = activity;
        this.questionType = questionType;
        imageLoader = ImageLoader2.getInstance();
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.listener = listener;
        // Looked up by route path like the user-center service above; the click handler guards
        // against a null result.
        fmService = (FMService) ServiceRouter.getService("/fms/main");
    }

    @NonNull
    @Override
    protected FmViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_quesdetail_teacher_fm_item, parent, false);
        return new FmViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FmViewHolder holder, @NonNull RecommFmModel fmModel) {
        imageLoader.getInstance().displayImage(activity, fmModel.getCover(), holder.image, -1);
        holder.fmName.setText(fmModel.getName());
        // Fills the view held as time with the teacher nickname, not a time value.
        holder.time.setText(fmModel.getTeacher().getNickname());
        // Play total is turned into text with String.valueOf, so 1520 shows as "1520" with no
        // grouping.
        holder.playCount.setText(String.valueOf(fmModel.getPlayTotal()));

        imageLoader.getInstance().displayAvatar(activity, fmModel.getTeacher().getAvatar(), holder.subImage, -1);
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // With a null FM service the click does nothing, not even the tracking event.
                if (fmService != null) {
                    AnswerNavigator.trackFmClick(activity, 1);
                    // The type is sent as a string, so type 2 becomes "2", together with the item
                    // id and the audio id.
                    fmService.goFMLive(String.valueOf(fmModel.getType()), fmModel.getId(), fmModel.getAudioId());
                }
            }
        });
    }

    static class FmViewHolder extends RViewHolder {
        private ImageView image;
        private TextView  fmName;
        private ImageView subImage;
        private TextView  time;
        private TextView  playCount;

        /**
         * Looks up all five views once when the holder is created, so each bind only sets content.
         */
        public FmViewHolder(View itemView) {
            super(itemView);
            image = getView(R.id.image);
            fmName = getView(R.id.fm_name);
            subImage = getView(R.id.sub_image);
            time = getView(R.id.time);
            playCount = getView(R.id.play_count);
        }
    }
}
