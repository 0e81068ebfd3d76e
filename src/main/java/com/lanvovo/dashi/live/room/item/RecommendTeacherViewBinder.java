/*
 * Binds a recommended-teacher model into a list row that shows the teacher's cover image and, when
 * tapped, moves from the current screen into that teacher's live room. onCreateViewHolder inflates
 * the row, and onBindViewHolder loads the cover through ImageLoader2 with a rect placeholder and
 * replaces the row's click subscription. The activity serves both as the image-loading context and
 * as the screen finished after a tap, while the lifecycle owner bounds each click subscription.
 */
package com.lanvovo.dashi.live.room.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import mmc.image.ImageLoader2;

public class RecommendTeacherViewBinder extends BaseViewBinder2<IMOverLiveModel.RecommendTeacherModel, RecommendTeacherViewBinder.ViewHolder> {

    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;

    public RecommendTeacherViewBinder(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_over_live_recommend_teacher_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMOverLiveModel.RecommendTeacherModel teacher) {
        ImageLoader2.getInstance().loadImage(activity, teacher.getNewCover(), holder.coverImage, R.drawable.base_def_img_rect);
        // Rows are recycled, so the previous subscription still refers to the teacher formerly
        // bound here; disposing it first keeps one tap from opening the wrong room or two rooms.
        if (holder.clickDisposable != null) {
            holder.clickDisposable.dispose();
        }
        // AutoDispose ends the subscription when lifecycleOwner reaches its matching end event, so
        // taps stop being handled once that owner is gone.
        holder.clickDisposable = RxViews.clicks(holder.itemView)
                .as(AutoDisposeUtils.scope(lifecycleOwner))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only id, liveId and imGroupId are copied into a fresh LiveInfoModel;
                        // every other field of it keeps its default when handed to checkAndGoLive.
                        LiveInfoModel liveInfoModel = new LiveInfoModel();
                        liveInfoModel.setId(teacher.getId());
                        liveInfoModel.setLiveId(teacher.getLiveId());
                        liveInfoModel.setImGroupId(teacher.getImGroupId());
                        LiveApplyManager.checkAndGoLive(activity, liveInfoModel);
                        // The activity is finished right after checkAndGoLive returns, whatever
                        // that call went on to do.
                        activity.finish();
                        LiveRoomStats.logLiveEndPage("直播点击");
                    }
                });
    }

    protected static class ViewHolder extends RViewHolder {
        /**
         * A field initializer runs after the RViewHolder constructor returns, so getView can
         * already reach itemView here.
         */
        private final ImageView coverImage = getView(R.id.cover);
        private Disposable clickDisposable;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
