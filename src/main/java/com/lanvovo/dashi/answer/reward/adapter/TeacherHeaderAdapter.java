/*
 * Binds a HeaderTeacherModel into the reward header row. The avatar URL is loaded into the avatar
 * ImageView through ImageLoader, using the Activity passed to the constructor, and the model's
 * name is set as the teacher name text. Views are looked up once per holder when it is created and
 * reused on each bind.
 */
package com.lanvovo.dashi.answer.reward.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.model.HeaderTeacherModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader;

/**
 * 打赏头部
 */

public class TeacherHeaderAdapter extends BaseViewBinder2<HeaderTeacherModel, TeacherHeaderAdapter.TeacherHeaderViewHolder> {
    /**
     * Passed to ImageLoader on every bind as the context for the avatar load.
     */
    private Activity activity;

    public TeacherHeaderAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TeacherHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TeacherHeaderViewHolder(inflater.inflate(R.layout.answer_ask_reward_teacher_header_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherHeaderViewHolder holder, @NonNull HeaderTeacherModel item) {
        ImageLoader.getInstance().loadImage(activity, item.getAvatar(), holder.avatar, -1);
        // Rebinding a recycled holder overwrites both the avatar and the name, so no stale teacher
        // data remains.
        holder.teacherName.setText(item.getName());
    }

    static class TeacherHeaderViewHolder extends RViewHolder {
        /**
         * These lookups run after super(itemView), so getView finds the views inside the inflated
         * header layout.
         */
        ImageView avatar = (ImageView) getView(R.id.teacher_avatar);
        TextView teacherName = (TextView) getView(R.id.teacher_name);
        TextView desc = (TextView) getView(R.id.desc);

        public TeacherHeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

}
