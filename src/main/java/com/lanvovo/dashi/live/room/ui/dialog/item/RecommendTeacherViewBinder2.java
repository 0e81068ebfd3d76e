/*
 * Binds a User to a recommended-teacher row with avatar, nickname, a like count highlighted inside
 * a formatted sentence, and an ask button. A tap on the ask button goes through
 * ViewClickUtil.LoginClickListener and then to the TeacherClickListener given at construction,
 * which receives the bound User. The image loader is fetched once in the constructor and reused
 * for every row.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import mmc.image.ImageLoader2;

public class RecommendTeacherViewBinder2 extends BaseViewBinder2<User, RecommendTeacherViewBinder2.ViewHolder> {
    private Activity activity;
    /**
     * May be null, in which case ask taps do nothing.
     */
    private TeacherClickListener callback;
    private ImageLoader2 imageLoader;

    public RecommendTeacherViewBinder2(Activity activity, TeacherClickListener callback) {
        this.activity = activity;
        this.callback = callback;
        imageLoader = ImageLoader2.getInstance();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_dialog_recommend_teacher_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final User item) {
        imageLoader.loadAvatar(getActivity(), item.getAvatar(), holder.avatarView, -1);
        holder.nicknameView.setText(item.getNickname());
        int likeCount = item.getLikeCount();
        // The count is formatted into live_room_im_recommend_praise, and the highlighted text is
        // String.valueOf(likeCount) located within that result; for a count of 12 the substring
        // "12" is colored with base_color_accent.
        String string = getActivity().getResources().getString(R.string.live_room_im_recommend_praise, likeCount);
        TextSpanUtils.highlightSubstring(getActivity(), holder.scoreView, string, String.valueOf(likeCount), R.color.base_color_accent);

        // A new listener is set on every bind, so a reused row reports the User it currently
        // shows; the callback runs from onLoginClick of LoginClickListener.
        holder.askView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (callback != null) {
                    callback.onTeacherClick(item);
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private ImageView avatarView = (ImageView) getView2(R.id.avatar);
        private TextView nicknameView = (TextView) getView2(R.id.nickname);
        private TextView scoreView = (TextView) getView2(R.id.score);
        private TextView askView = (TextView) getView2(R.id.ask);

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    /**
     * Implemented by the host to act on an ask tap for the given teacher.
     */
    public interface TeacherClickListener {
        void onTeacherClick(User teacher);
    }

    /**
     * Supplies the context for avatar loading, the string resources and the span highlighting
     * during binding.
     */
    public Activity getActivity() {
        return activity;
    }
}
