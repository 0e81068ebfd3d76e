/*
 * Runs a screen where a host fills in a live-broadcast application and submits it. onBindView
 * builds the list, the commit button and the binders whose callbacks write user choices into
 * topViewModel and into fields of this fragment. initContent then fills the list and loads server
 * defaults for the title, the announcement and the paid-call price. The type, start-time,
 * service-card and goods pickers each write into topViewModel and redraw the adapter, while
 * calendar holds the chosen start time. On submit, buildApplyModel validates the form into an
 * ApplyForLiveModel, which is posted and, on success, copied into a LiveInfoModel for the success
 * screen.
 */
package com.lanvovo.dashi.live.applyfor;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.applyfor.binder.ApplyLiveTopBinder;
import com.lanvovo.dashi.live.applyfor.form.LiveInfoFooterAdapter;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeDialog;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyForLiveModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveFooterViewModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveTopViewModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyResult;
import com.lanvovo.dashi.live.applyfor.model.TitleModel;
import com.lanvovo.dashi.live.datapicker.LunarDatePickerDialog;
import com.lanvovo.dashi.live.datapicker.DatePickerView;
import com.lanvovo.dashi.live.datapicker.OnDateSetListener;
import com.lanvovo.dashi.live.enums.ApplyLiveStatus;
import com.lanvovo.dashi.livestream.model.IMGoodsModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.router.ServiceManager;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopsAdapter;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

import mmc.image.ImageLoader2;

/**
 * Unchecked warnings are suppressed for the raw cast of the serializable service-card list in
 * onActivityResult.
 */
@SuppressWarnings("unchecked")
public class ApplyLiveFragment extends BaseLingJiFragment {
    TextView commitButton;
    protected ImageLoader2 appHelper;

    /**
     * Holds the chosen start time; it is created at the current moment in onInitData, changed only
     * by the date picker listener, and read in seconds by buildApplyModel and showSuccess.
     */
    Calendar calendar;

    // value of isPaidCall when paid calls are switched on
    private static final int PAID_CALL_ON = 1;
    /**
     * 0 or 1, as set by onPaidLiveChanged; it starts at 0, so paid calls are off until the switch
     * is turned on.
     */
    private int isPaidCall;
    private LunarDatePickerDialog datePicker;
    private static final int minAnnounceLength = 5;
    public static final int maxAnnounceLength = 50;
    private static final int minThemeLength = 6;
    public static final int maxThemeLength = 16;
    UploadClient uploadClient;
    private static final String TAG = "ApplyLiveFragment";
    private RecyclerView recyclerView;
    RAdapter adapter;
    ApplyLiveTopViewModel topViewModel = new ApplyLiveTopViewModel();
    ApplyLiveFooterViewModel footerViewModel = new ApplyLiveFooterViewModel();
    Items items = new Items();
    private LoginService loginService;
    private static final int REQUEST_RECOMMEND_GOODS = 100;
    /**
     * Price sent when paid calls are on; it is null until loadDefaults picks a default or the
     * binder reports a typed price through onPriceChanged, and the latest of these wins.
     */
    private String paidCallPrice;

    public ApplyLiveFragment() {
    }

    /**
     * Builds a local LiveInfoModel from the submitted model and the current form state rather than
     * from the server reply, marks it as waiting for review, and opens the success screen with it;
     * both times are stored in seconds.
     */
    private void showSuccess(String msg, ApplyForLiveModel applyForLiveModel, String applyId) {
        LiveInfoModel liveInfo = new LiveInfoModel();
        liveInfo.setId(applyId);
        liveInfo.setTitle(applyForLiveModel.getTitle());
        LiveInfoModel.TypeModel typeModel = new LiveInfoModel.TypeModel();
        typeModel.setId(topViewModel.getLiveTypeId());
        typeModel.setName(topViewModel.getLiveTypeName());
        liveInfo.setType(Collections.singletonList(typeModel));
        liveInfo.setCover(applyForLiveModel.getCover());
        liveInfo.setIsPaidCall(isPaidCall);
        liveInfo.setAnnouncement(applyForLiveModel.getAnnounement());
        liveInfo.setLiveConclusion(applyForLiveModel.getLiveConclusion());
        liveInfo.setStartTime(calendar.getTimeInMillis() / 1000);
        liveInfo.setCreatedAt(System.currentTimeMillis() / 1000);
        liveInfo.setStatus(ApplyLiveStatus.WAIT_CHECK.getCode());
        start(ApplySuccessFragment.newInstance(msg, liveInfo));
    }

    /**
     * Returns early when validation fails, since buildApplyModel has already shown the reason as a
     * toast.
     */
    private void submitApply() {
        ApplyForLiveModel model = buildApplyModel();
        if (model == null) {
            return;
        }
        // The loading indicator is shown on subscribe and dismissed in doFinally and also on
        // error; the subscription is disposed with the lifecycle owner, so a late reply does not
        // reach a fragment that has gone.
        LiveRoomApi.submitLiveApply(getAttachActivity(), TAG, model)
                .compose(SchedulerUtils.ioToMain())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .doOnError(this::onRequestError)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<ApplyResult>>() {
                    @Override
                    public void onNext(HttpModel<ApplyResult> ret) {
                        // Only a successful reply moves on; the ApplyResult supplies the message
                        // and the new application id.
                        if (BaseClient.isSuccess(ret)) {
                            showSuccess(ret.getData().getMsg(), model, ret.getData().getId());
                        }
                    }
                });
    }

    /**
     * Fetches the server's default title, announcement and paid-call prices once, when initContent
     * runs.
     */
    private void loadDefaults() {
        LiveApplyApi.getDefaultTitle(getAttachActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<TitleModel>>() {
                    @Override
                    public void onNext(HttpModel<TitleModel> ret) {
                        if (BaseClient.isSuccess(ret)) {
                            try {
                                String default_title = ret.getData().getDefault_title();
                                String default_announcement = ret.getData().getDefault_announcement();
                                String lastPaidCallPrice = ret.getData().getLastPaidCallPrice();
                                List<String> paidCallPrice = ret.getData().getPaidCallPrice();
                                // A last-used price that parses above zero wins, otherwise the
                                // first offered price is used; for example, a last price of "0"
                                // with offers ["10","20"] gives "10". A non-numeric last price
                                // throws here, and the catch then skips every step below.
                                if (!TextUtils.isEmpty(lastPaidCallPrice) && Double.parseDouble(lastPaidCallPrice) > 0) {
                                    ApplyLiveFragment.this.paidCallPrice = lastPaidCallPrice;
                                } else if (!ListStringUtils.isEmpty(paidCallPrice)) {
                                    ApplyLiveFragment.this.paidCallPrice = paidCallPrice.get(0);
                                }

                                topViewModel.setLastPaidCallPrice(lastPaidCallPrice);
                                topViewModel.setPaidCallPrice(paidCallPrice);

                                // A non-empty default title overwrites the current theme and
                                // redraws the list; the default announcement is stored without a
                                // redraw.
                                if (!TextUtils.isEmpty(default_title)) {
                                    topViewModel.setLiveTheme(default_title);
                                    adapter.notifyDataSetChanged();
                                }
                                if (!TextUtils.isEmpty(default_announcement)) {
                                    footerViewModel.setDefaultAnnouncement(default_announcement);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


    }

    /**
     * These adapters match the Rx callback signatures used by submitApply; the error path and the
     * finally step both dismiss the loading indicator.
     */
    private void showLoading(Disposable disposable) throws Exception {
        uploadClient.showLoading();
    }

    private void hideLoading() throws Exception {
        uploadClient.dismissLoading();
    }

    private void onRequestError(Throwable throwable) throws Exception {
        uploadClient.dismissLoading();
    }

    /**
     * Stores both the display name and the id of the picked type, because buildApplyModel checks
     * the name and sends the id.
     */
    private void onLiveTypeChosen(LiveTypeDialog.ActionModel actionModel) throws Exception {
        LiveTypeModel liveTypeModel = actionModel.getLiveTypeModel();
        topViewModel.setLiveTypeName(liveTypeModel.getName());
        String id = liveTypeModel.getId();
        topViewModel.setLiveTypeId(id);
        adapter.notifyDataSetChanged();
    }

    public static ApplyLiveFragment newInstance() {
        return new ApplyLiveFragment();
    }

    /**
     * The dialog and its listener are built on first use and reused afterwards, so the minimum
     * year is read from calendar only then; later opens only reset cyclic mode and show the
     * dialog.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            // MIN_YEAR is a static field, so this value is shared by every DatePickerView.
            DatePickerView.MIN_YEAR = calendar.get(Calendar.YEAR);
            datePicker = new LunarDatePickerDialog(getAttachActivity(), DatePickerView.MIN_YEAR);
            datePicker.setOnDateSetListener(new OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerView view, int type, int year, int month, int day, int hour, int minute, String dateText) {
                    // Saved so that a rejected choice can put calendar back to the last accepted
                    // time.
                    long accepted = calendar.getTimeInMillis();
                    calendar.set(Calendar.YEAR, year);
                    // Calendar months start at 0, so the picker's month is lowered by one: month 3
                    // becomes Calendar.MONTH 2, which is March.
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // Seconds and milliseconds are cleared so the start time falls on a whole
                    // minute.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long result = calendar.getTime().getTime();
                    // The chosen start must be at least 10 minutes ahead: 1000 * 60 * 10 = 600000
                    // ms. A closer time only shows a toast and leaves the dialog open for another
                    // choice; the time accepted before stays the one sent.
                    if (result - System.currentTimeMillis() < 1000 * 60 * 10) {
                        calendar.setTimeInMillis(accepted);
                        ToastUtils.showShortRes(getAttachActivity(), R.string.live_apply_for_applyfortips);
                    } else {
                        // An accepted time closes the dialog and puts the formatted text into the
                        // form; buildApplyModel checks that text to see whether a time was chosen.
                        datePicker.dismiss();
                        String format = oms.mmc.util.DateUtils.format(result, getString(R.string.live_room_up_apply_mdt));
                        topViewModel.setLiveTime(format);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        datePicker.setCyclic(false);
        datePicker.show();
    }

    /**
     * A new dialog is made on each tap; its result goes to onLiveTypeChosen, and the subscription
     * ends with this fragment's lifecycle.
     */
    private void showLiveTypePicker() {
        LiveTypeDialog pickerTypes =
                new LiveTypeDialog(getContext(), getLifecycleProvider());
        pickerTypes
                .showForResult()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(this::onLiveTypeChosen);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // calendar starts at the current moment and becomes a usable start time only after the
        // picker accepts a time at least ten minutes ahead.
        calendar = Calendar.getInstance();
        uploadClient = new UploadClient(getLifecycleOwner());
        appHelper = ImageLoader2.getInstance();
        loginService = ServiceManager.getLoginService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_apply_apply_layout;
    }

    /**
     * Checks the form in a fixed order and returns null after showing a toast for the first
     * failure: theme, type, time, announcement, then price when paid calls are on.
     */
    protected ApplyForLiveModel buildApplyModel() {
        ApplyForLiveModel applyForLiveModel;

        String liveTheme = topViewModel.getLiveTheme();
        // Theme length is counted after trimming and must be from 6 to 16 inclusive; "  abcde "
        // trims to 5 and fails, while "abcdef" passes.
        if (TextUtils.isEmpty(liveTheme) || liveTheme.trim().length() < minThemeLength) {
            ToastUtils.showShortRes(getAttachActivity(), R.string.live_apply_for_input_theme_min);
            return null;
        }

        //限制16字
        if (liveTheme.trim().length() > maxThemeLength) {
            ToastUtils.showShortRes(getAttachActivity(), R.string.live_apply_for_input_theme_max);
            return null;
        }

        //转码
        String transformEmoji = topViewModel.getLiveTheme();
        // Full-width punctuation is swapped for ASCII equivalents and written back to topViewModel
        // before the remaining checks, so the change stays even if a later check fails.
        transformEmoji = transformEmoji.replace("，", ",")
                .replace("。", ".")
                .replace("！", "!")
                .replace("？", "?")
                .replace("（", "(")
                .replace("）", ")")
                .replace("‘", "'")
                .replace("’", "'")
                .replace("“", "\"")
                .replace("”", "\"");

        topViewModel.setLiveTheme(transformEmoji);

        if (TextUtils.isEmpty(topViewModel.getLiveTypeName().trim())) {
            ToastUtils.showResLong(getAttachActivity(), R.string.live_apply_for_please_choose_type);
            return null;
        }
        if (TextUtils.isEmpty(topViewModel.getLiveTime().trim())) {
            ToastUtils.showResLong(getAttachActivity(), R.string.live_apply_for_please_choose_time);
            return null;
        }

        String liveAnnounce = footerViewModel.getLiveAnnounce();
        // The announcement needs at least 5 characters after trimming, but the untrimmed text is
        // what gets sent.
        if (TextUtils.isEmpty(liveAnnounce) || liveAnnounce.trim().length() < minAnnounceLength) {
            ToastUtils.showResLong(getAttachActivity(), R.string.live_apply_for_input_announce);
            return null;
        }
        // A paid call needs a price, either a server default or one the user typed.
        if (isPaidCall == PAID_CALL_ON) {
            if (TextUtils.isEmpty(paidCallPrice)) {
                ToastUtils.showResLong(getAttachActivity(), R.string.live_online_price_hint);
                return null;
            }
        }

        applyForLiveModel = new ApplyForLiveModel();
        // Only the title is trimmed before sending; the normalised theme already stored in
        // topViewModel keeps its spaces.
        applyForLiveModel.setTitle(topViewModel.getLiveTheme().trim());
        applyForLiveModel.setType(topViewModel.getLiveTypeId());
        // Start time is sent in seconds since the epoch, taken from the last time the picker
        // accepted.
        applyForLiveModel.setStartTime(calendar.getTimeInMillis() / 1000);
        applyForLiveModel.setCover(footerViewModel.getLiveCover());
        applyForLiveModel.setIsVideo(topViewModel.getIsVideo());
        if (isPaidCall == PAID_CALL_ON) {
            if (!TextUtils.isEmpty(paidCallPrice)) {
                applyForLiveModel.setPaidCallPrice(paidCallPrice);
            }
        }
        // Recommended goods are optional; when none are chosen, the goods id is left unset.
        if (topViewModel.getImGoodsModel() != null) {
            applyForLiveModel.setRecommendGoodsId(topViewModel.getImGoodsModel().getId());
        }
        applyForLiveModel.setRecommendServerId(topViewModel.getServiceRecommendId());
        applyForLiveModel.setIsPaidCall(isPaidCall);
        applyForLiveModel.setAnnounement(liveAnnounce);
        applyForLiveModel.setLiveConclusion(footerViewModel.getLiveConclusion());

        return applyForLiveModel;
    }


    @Override
    public void initContent() {
        // Item order fixes the layout: a rounded top edge, the main form, a rounded bottom edge,
        // then the footer form. adapter must already exist here, so onBindView has to run before
        // this method.
        items.add(new BaseCardTopModel());
        items.add(topViewModel);
        items.add(new BaseCardBottomModel());
        items.add(footerViewModel);

        adapter.setItems(items);
        // Defaults are loaded only after the items are set, so the redraw in loadDefaults shows
        // the filled list.
        loadDefaults();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 567 is the request code passed to openRoomServer from onServiceClick, and the result is
        // a list of service cards.
        if (requestCode == 567 && resultCode == Activity.RESULT_OK && data != null) {
            List<IMServerCardModel> results = (List<IMServerCardModel>) data.getSerializableExtra("extra_server_card_info_list");
            if (results == null || results.isEmpty()) {
                return;
            }
            // Names and ids are joined with commas in the same order, and the trailing comma is
            // then dropped; cards A (id 1) and B (id 2) give "A,B" and "1,2". The empty check
            // above keeps deleteCharAt from running on an empty builder.
            StringBuilder names = new StringBuilder();
            StringBuilder sericeId = new StringBuilder();
            for (IMServerCardModel modeElem : results) {
                names.append(modeElem.getName().concat(","));
                sericeId.append(modeElem.getId().concat(","));
            }
            names.deleteCharAt(names.length() - 1);
            sericeId.deleteCharAt(sericeId.length() - 1);
            String result = names.toString();
            String serviceId = sericeId.toString();
            topViewModel.setServiceRecommend(result);
            topViewModel.setServiceRecommendId(serviceId);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_RECOMMEND_GOODS & data != null & resultCode == Activity.RESULT_OK) {
            IMGoodsModel goodsModel = (IMGoodsModel) data.getSerializableExtra("extra_recommend_goods");
            if (goodsModel != null) {
                if (goodsModel.getIsRec() == 1) {
                    topViewModel.setImGoodsModel(null);
                } else {
                    topViewModel.setImGoodsModel(goodsModel);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindView(View view) {
        commitButton = view.findViewById(R.id.commit);
        // The tap is logged to the tracker before the form is validated and submitted.
        commitButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                EventTracker.onEvent("my_live_on_air_submit_applications", "我的_直播_我要开播_提交申请");
                submitApply();
            }
        });
        recyclerView = view.findViewById(R.id.apply_info);
        adapter = new RAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The top binder reports each form action back through these callbacks, which update this
        // fragment's state and redraw the list.
        adapter.register(ApplyLiveTopViewModel.class, new ApplyLiveTopBinder(paidCallPrice, new ApplyLiveTopBinder.ActionCallback() {
            @Override
            public void onServiceClick() {
                LiveApplyManager.openRoomServer(getAttachActivity(), null, loginService.getUid(), null, 567);
            }

            @Override
            public void onLiveTypeClick() {
                showLiveTypePicker();
            }

            @Override
            public void onLiveTimeClick() {
                showDatePicker();
            }

            @Override
            public void onLiveShopClick() {
                // The current goods choice, if there is one, is passed along under ext_data when
                // the goods screen is opened.
                Intent intent = new Intent(getAttachActivity(), RoomRecommendGoodsActivity.class);
                if (topViewModel.getImGoodsModel() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ext_data", topViewModel.getImGoodsModel());
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, REQUEST_RECOMMEND_GOODS);
            }

            @Override
            public void onPaidLiveChanged(boolean isCheck) {
                // The switch maps to 1 or 0; the value is kept here for buildApplyModel and copied
                // to topViewModel before the redraw.
                isPaidCall = isCheck ? 1 : 0;
                topViewModel.setIsPaidCall(isPaidCall);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPriceChanged(String price) {
                paidCallPrice = price;
            }

            @Override
            public void onThemeLengthChanged(int length) {

            }
        }, getAttachActivity(), this));
        // Binders are registered for each of the four item classes that initContent adds to items.
        adapter.register(ApplyLiveFooterViewModel.class, new LiveInfoFooterAdapter(null, getAttachActivity(), this));

        adapter.register(BaseCardTopModel.class, new CornerTopsAdapter());
        adapter.register(BaseCardBottomModel.class, new com.talvavan.lingjidashi.base.lib.base.card.CornerBottomsAdapter());
    }
}
