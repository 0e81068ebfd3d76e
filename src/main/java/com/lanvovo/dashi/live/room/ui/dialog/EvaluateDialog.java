/*
 * Shows a dialog for rating a teacher with stars and a written comment, then hands the result and
 * the apply id to an EvaluateListener. The base class inflates the layout through inflateContent
 * and then calls onContentInflated, which binds the rating bar, text field and commit view.
 * setAvatar then loads the avatar and wires the listeners, so it must be called after inflation or
 * the bound fields are still null. The rating field follows the star bar and is read only when
 * commit is tapped.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.BaseAvatarDialog;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 评价老师
 *
 */
public class EvaluateDialog extends BaseAvatarDialog {
    private final String applyId;

    private RatingBarView ratingBar;
    private EditText contentEdit;
    private EvaluateListener callBack;
    private String avatar;
    private TextView commitView;

    /**
     * Starts at 5, so a user who never touches the stars submits "5".
     */
    private int rating = 5;

    public EvaluateDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, String applyId, EvaluateListener evaluateListener) {
        super(context, lifecycleOwner);
        this.applyId = applyId;
        this.callBack = evaluateListener;
    }

    /**
     * Keeps the latest star value so the commit handler can read it without querying the bar.
     */
    private void onRatingChanged(RatingBarView view, int val) {
        this.rating = val;
    }


    private void setupContent() {
        loadAvatar(avatar);

        ratingBar.updateStars(5, true);
        ratingBar.setOnRatingListener((view, val) -> {
            onRatingChanged(view, val);
        });
        commitView.setOnClickListener(new ViewClickUtil.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String content = contentEdit.getText().toString().trim();
                // The rating is sent as text, so 4 becomes "4". The comment is trimmed, so input
                // of only spaces arrives as an empty string. Nothing here dismisses the dialog or
                // checks for an empty comment.
                callBack.onEvaluate(applyId, String.valueOf(rating), content);
            }
        });
    }

    public void setAvatar(String avatarUrl) {
        this.avatar = avatarUrl;
        setupContent();
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, FrameLayout frameLayout) {
        inflater.inflate(R.layout.live_room_evalutate, frameLayout);
    }


    @Override
    protected void onContentInflated(View contentView) {
        ratingBar = contentView.findViewById(R.id.ratingbar);
        contentEdit = contentView.findViewById(R.id.evaluate_content);
        commitView = contentView.findViewById(R.id.commit);
    }

    public interface EvaluateListener {
        /**
         * 评价
         *
         * @param applyId      申请ID
         * @param rating       评分
         * @param evaluateText 评价内容
         */
        void onEvaluate(String applyId, String rating, String evaluateText);
    }
}
