/*
 * Binds CallTeacherModel items into list rows using one of two layouts, chosen once at
 * construction by randomTeacher. The constructor stores the host activity, an avatar-tap callback
 * and a call service fetched from the service router. onCreateViewHolder inflates a row,
 * TeacherViewHolder finds its child views once, and onBindViewHolder fills them for each item.
 * Binding sets every view it touches on every call, so a recycled holder keeps no values from an
 * earlier item in those views. Avatar taps report the teacher's uid through ItemClickCallback,
 * while the call button routes to the call page unless the user is in visitor mode.
 */
package com.lanvovo.dashi.call.sort;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

import java.util.List;

import mmc.image.ImageLoader2;
import oms.mmc.listener.ViewClickListener;

public class TeacherListAdapter extends BaseViewBinder2<CallTeacherModel, TeacherListAdapter.TeacherViewHolder> {

    private FragmentActivity activity;
    private ItemClickCallback itemClickCallback;
    /**
     * Looked up once by route path and checked for null before any call routing.
     */
    private CallService callService;
    /**
     * Fixed for the adapter's lifetime; it selects both the row layout and how avatars are loaded.
     */
    private boolean randomTeacher;

    public TeacherListAdapter(FragmentActivity activity, boolean randomTeacher, ItemClickCallback itemClickCallback) {
        this.randomTeacher = randomTeacher;
        this.activity = activity;
        this.itemClickCallback = itemClickCallback;
        this.callService = (CallService) ServiceRouter.getService("/calls/main");
    }

    @NonNull
    @Override
    protected TeacherViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves the view unattached to the parent; the holder gets the inflater's
        // context for its string, color and density helpers.
        View view = inflater.inflate(randomTeacher ? R.layout.call_random_teacher_list_item :
                R.layout.call_sort_teacher_list_item, parent, false);
        return new TeacherViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TeacherViewHolder holder, @NonNull CallTeacherModel itemModel) {
        // Kept final so both click listeners below open the teacher this row was bound to.
        final String uid = itemModel.getUid();

        holder.avatarView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View view) {
                itemClickCallback.onItemClick(uid);
            }
        });

        // Random rows load the avatar unchanged while sorted rows crop it to a circle; both pass
        // base_avatar_round as the fallback drawable.
        if (randomTeacher) {
            ImageLoader2.getInstance().load(activity, itemModel.getAvatar(), holder.avatarView, R.drawable.base_avatar_round);
        } else {
            ImageLoader2.getInstance().loadCircle(activity, itemModel.getAvatar(), holder.avatarView, R.drawable.base_avatar_round);
        }

        holder.onlineView.setVisibility(itemModel.isOnline() ? View.VISIBLE : View.GONE);

        holder.nicknameView.setText(itemModel.getNickname());

        if (!TextUtils.isEmpty(itemModel.getJobTitle())) {
            holder.jobTitleView.setVisibility(View.VISIBLE);
            holder.jobTitleView.setText(itemModel.getJobTitle());
        } else {
            holder.jobTitleView.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a reused row carries no stale title.
            holder.jobTitleView.setText("");
        }

        holder.callCountView.setText(holder.getString4(R.string.call_count, itemModel.getCallCommentCount()));

        // The button is hidden on every bind, though its click handler is still attached below.
        holder.callButton.setVisibility(View.GONE);

        holder.callCostView.setText(holder.getString4(R.string.call_ingot_minute, itemModel.getVocMinutePrice()));

        // Rows are reused, so earlier tag views are removed first; otherwise tags would pile up
        // across binds.
        holder.callCommentTagLayout.removeAllViews();
        List<String> tagList = itemModel.getCallCommentTags();
        if (tagList != null) {
            // Each tag becomes a 12sp hint-colored TextView with the call_comment_tag icon on its
            // left, and only tags after the first get a 15dp start margin. For tags [a, b, c], the
            // loop adds a with no margin and b with 15dp, then stops at two children before
            // reaching c.
            for (int i = 0, size = tagList.size(); i < size; i++) {
                String tag = tagList.get(i);

                TextView textView = new TextView(holder.getContext2());
                textView.setText(tag);
                textView.setTextSize(12f);
                textView.setTextColor(holder.getColor2(R.color.base_txt_color_hint));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != 0)
                    params.setMarginStart(DensityUtils.dp2px(holder.getContext2(), 15));
                textView.setLayoutParams(params);
                textView.setCompoundDrawablePadding(DensityUtils.dp2px(holder.getContext2(), 3));
                ViewBadgeUtils.setLeftDrawable(textView, R.drawable.call_comment_tag);
                holder.callCommentTagLayout.addView(textView);

                // Show at most two comment tags
                if (holder.callCommentTagLayout.getChildCount() >= 2)
                    break;
            }
        }

        holder.callButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // Visitor-mode users get a toast and no navigation.
                if (UserLoginStore.isVisitorMode()) {
                    ToastUtils.showToast(activity, R.string.call_connect_teacher_error);
                    return;
                }
                // Both routers are given the same uid; when no call service was found, routing is
                // skipped entirely.
                if (callService != null) {
                    CallRouter2.openCallPage(uid);
                    CallRouter.routeCallPageIfLoggedIn(activity, uid);
                }
            }
        });
    }

    /**
     * Implemented by the host to react to avatar taps; it receives the uid of the teacher in the
     * tapped row.
     */
    public interface ItemClickCallback {

        void onItemClick(String uid);
    }

    /**
     * Resolves each child view once per inflated row, so binding does no lookups; the same ids are
     * looked up whichever of the two layouts was inflated.
     */
    static class TeacherViewHolder extends RViewHolder {

        private RCImageView avatarView;
        private ImageView onlineView;
        private TextView nicknameView;
        private TextView jobTitleView;
        private TextView callCountView;
        private LinearLayout callCommentTagLayout;
        private TextView callButton;
        private TextView callCostView;
        private TextView flagView;

        TeacherViewHolder(Context context, View containerView) {
            super(context, containerView);
            avatarView = getView2(R.id.avatar);
            onlineView = getView2(R.id.online);
            nicknameView = getView2(R.id.nickname);
            jobTitleView = getView2(R.id.job_title);
            callCountView = getView2(R.id.call_count);
            callCommentTagLayout = getView2(R.id.call_comment_tag_layout);
            callButton = getView2(R.id.call);
            callCostView = getView2(R.id.call_cost);
            flagView = getView2(R.id.flag);
        }
    }
}
