/*
 * Custom frame view that shows a draggable ranking badge with a cover image and a rank number,
 * hidden until a ranking is loaded. The constructor inflates the layout and reads the bottom
 * margin, onFinishInflate wires the children and the drag helper, then loadRanking requests the
 * data bound to the activity lifecycle and updateRanking fills the badge. A click either goes to
 * the caller's listener or is tracked by the type set through setType and routed to the home
 * service.
 */
package com.lanvovo.dashi.service;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;

import mmc.image.ImageLoader2;

public class AdvStartTeacherView extends FrameLayout {


    /**
     * Values passed to setType; each picks the tracking event sent on a click when no listener is
     * given, and any other value sends none.
     */
    public static final int TYPE_LIVE_ROOM=1;
    public static final int TYPE_COMMUNITY=2;
    public static final int TYPE_FLASH_TEST=3;
    public static final int TYPE_CHAT_ROOM=4;

    private int type;
    private final String logTag = getClass().getSimpleName();
    private FrameLayout rootLayout;
    private ConstraintLayout rankingLayout;
    private TextView rankingText;
    private ImageView coverImage;
    private DragLayoutHelper<ConstraintLayout> rankingHelper;
    /**
     * Bottom margin of the ranking badge in pixels, read from the bottomMargin attribute in the
     * constructor and applied in initViews; getDimension converts the dimension unit, and the
     * fallback 100 is taken as pixels.
     */
    private float bottomMargin;

    public AdvStartTeacherView(@NonNull Context context) {
        this(context, null);
    }

    public AdvStartTeacherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvStartTeacherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.service_adv_start_teacher_layout, this, true);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AdvStartTeacherView);
        bottomMargin = arr.getDimension(R.styleable.AdvStartTeacherView_bottomMargin, 100);
        arr.recycle();
    }

    private void updateRanking(final FragmentActivity activity,final OnRankingClickListener listener, HttpModel model) throws Exception {
        // A null model, a failed response or absent data leaves the view as it was, so it stays
        // GONE if no ranking has ever arrived.
        if (model != null && model.success()) {
            if (model.getData() != null) {
                setVisibility(VISIBLE);
                // The raw HttpModel forces this cast; a rank of 7 is shown as NO 7.
                final AdvStartTeacherModel data = (AdvStartTeacherModel) model.getData();
                int ranking = data.getRank();
                rankingText.setText("NO " + ranking);
                ImageLoader2.getInstance().loadImage(activity, data.getCover(), coverImage, R.drawable.base_bg_rank);
                rankingLayout.setOnClickListener(new FragmentClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // A supplied listener takes over; otherwise track the click and route the action
                        if( listener!=null){
                            listener.onAction(data.getAction(),data.getActioncontent().toString());
                        }else {
                            showAnnualFestivalIcon();
                            handleAction(data.getAction(),data.getActioncontent().toString());
                        }
                    }
                });
            }
        }
    }




    private void initViews() {
        rootLayout = findViewById(R.id.fl_root);
        rankingLayout = findViewById(R.id.fl_ranking);
        rankingText = findViewById(R.id.tv_ranking);
        coverImage = findViewById(R.id.iv_cover);
        // The margin is written into the badge's current layout params before the first layout, so
        // the badge is placed with it.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) rankingLayout.getLayoutParams();
        layoutParams.bottomMargin = (int) bottomMargin;
        rankingHelper = new DragLayoutHelper<>(getContext());
        rankingHelper.bind(rootLayout, rankingLayout);
        // Hidden until updateRanking receives data.
        setVisibility(GONE);
    }

    private void handleAction(String action, String actionContent) {
        // The home service is looked up by its route path; if no service is registered there, the
        // action is dropped without any effect.
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            homeService.msgHandle(action, actionContent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children looked up in initViews come from the layout inflated in the constructor,
        // and bottomMargin has already been read by then.
        initViews();
    }


    public void loadRanking(String uid, FragmentActivity activity, OnRankingClickListener listener){
        // logTag passes the class's simple name to the request; AutoDispose ends the subscription
        // with the activity lifecycle, so a result arriving after that does not touch the view.
        ServiceApi.requestAdvStartTeacher(getContext(), logTag, uid)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(model -> {
                    updateRanking(activity,listener,model);
                });
    }

    public interface OnRankingClickListener{
        void onAction(String action,String actionContent);
    }

    public void setType(int type) {
        this.type = type;
    }

    private void showAnnualFestivalIcon(){
        switch (type){
            case TYPE_LIVE_ROOM:
                EventTracker.trackModuleClick("liveroom_annual_festival_icon","直播间_年度盛典icon");
                break;
            case TYPE_COMMUNITY:
                EventTracker.trackModuleClick("community_annual_festival_icon","社群_年度盛典icon");
                break;
            case TYPE_FLASH_TEST:
                EventTracker.trackModuleClick("my_flash_test_annual_festival_icon","闪测订单详情_年度盛典icon");
                break;
            case TYPE_CHAT_ROOM:
                EventTracker.trackModuleClick("chat_room_annual_festival_icon","咨询室_年度盛典icon");
                break;
            default:
                break;
        }
    }
}
