/*
 * Shows a bazi chart page. retryLoad fetches birthday info as JSON, and parseJson flattens it into
 * dataMap. Each entry's text is then put into the TextView inside mainLayout whose tag equals the
 * entry's key. The dayun object is kept as raw JSON, parsed into a DayunModel and drawn by
 * renderDayun. Its click listeners call renderDayun again with the tapped decade or year, so the
 * highlight moves. dataReady turns true after a successful render, and isReady checks it.
 * saveImage and saveImageToCache snapshot baziLayout to a bitmap. onBindView must run before
 * retryLoad, since the views it finds are used without null checks.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.model.DayunModel;
import com.lanvovo.dashi.service.base.BitmapSaver;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.utils.ViewBitmapUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.PhotoUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 八字(命盘)
 */
public class BaziFragment extends BaseVpLazyFragment {

    /**
     * This is the root searched by tag when parsed values are filled in. A TextView's tag must
     * equal the flattened key exactly, for example "a b" for data {"a":{"b":"x"}}.
     */
    protected LinearLayout mainLayout;

    private StatusView statusView;

    private LinearLayout baziLayout;
    /**
     * 大运
     */
    private LinearLayout dayunLayout;

    /**
     * Holds the flattened JSON. Each key is the parent keys, each followed by keySeparator, then
     * the leaf key; each value is display text. Insertion order is kept. The map is never cleared,
     * so a retry overwrites keys it sees again and keeps the others.
     */
    private LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();

    /**
     * Joins parent and child keys in dataMap. Tags in the layout and the "xiyongshen " check in
     * parseJson depend on this being a single space.
     */
    private String keySeparator = " ";

    /**
     * Also passed as a request argument to fetchBirthdayInfo.
     */
    public static String className = BaziFragment.class.getName();
    
    /**
     * 0女，1男
     */
    @Autowired(desc = "0是女，1是男", name = "extra_gender")
    int gender;
    /**
     * 生辰日期时间戳
     */
    @Autowired(name = "extra_birthday")
    long birthday;
    /**
     * 为true时隐藏大运布局
     */
    @Autowired(name = "extra_is_bazi_user")
    boolean isBaziUser;

    /**
     * Set only after onNext has filled every view and a status view was present; isReady reads it.
     */
    private boolean dataReady = false;

    public static String getClassName() {
        return className;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_mingpan_layout;
    }

    @Override
    public void retryLoad() {
        statusView.showLoading();

        // Parsing runs inside the stream, before SchedulerUtils.getIoScheduler is applied. A
        // missing "data" object or bad JSON throws JSONException, which ends in onError.
        LiveRoomApi.fetchBirthdayInfo(getContext(), className, birthday, gender)
                .flatMap((Function<String, ObservableSource<Integer>>) s -> {
                    JSONObject root = new JSONObject(s);
                    JSONObject data = root.getJSONObject("data");
                    parseJson("", data);
                    // The emitted value carries nothing; it only tells onNext that dataMap is
                    // filled.
                    return Observable.just(1);
                })
                .compose(SchedulerUtils.getIoScheduler())
                .as(AutoDisposeUtils.bindAutoDispose(this))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Keys that have no view tagged with that exact string are skipped.
                        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                            String key = entry.getKey();
                            TextView tv = (TextView) mainLayout.findViewWithTag(key);
                            if (tv != null) {
                                tv.setText(entry.getValue());
                            }
                        }
                        // "jsonStr" holds the raw dayun object saved by parseJson. Rendering
                        // starts at the first decade and its first year.
                        DayunModel model = GsonUtils.fromJson(dataMap.get("jsonStr"), DayunModel.class);
                        renderDayun(model, 0, 0);
                        if (statusView != null) {
                            statusView.showContent();
                            dataReady = true;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (statusView != null) {
                            statusView.showError();
                        }
                    }
                });
    }

    @Override
    public void onBindView(View view) {
        statusView = (StatusView) findView(R.id.base_state_container);
        mainLayout = (LinearLayout) findView(R.id.bazi_main_layout);
        baziLayout = (LinearLayout) findView(R.id.bazi_layout);
        dayunLayout = (LinearLayout) findView(R.id.dayun_layout);
        // For a bazi user only the dayun section is hidden; renderDayun still fills its views.
        if (isBaziUser) {
            dayunLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Walks one JSON object. Nested objects recurse with the key and a space added to the prefix.
     * Arrays become newline-joined text. Other values are stored through getString. For example,
     * {"a":{"b":"x","c":["p","q"]}} yields "a b" → "x" and "a c" → "p\nq".
     */
    private void parseJson(String fatherKey, JSONObject mainObj) throws JSONException {

        Iterator<String> keys = mainObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The dayun object is not flattened. Only the part of qidayun before the first
            // full-width comma is stored, under the fixed key "dayun qidayun"; "A，B" gives "A".
            // The whole object's text goes under "jsonStr" for Gson.
            if (key.equals("dayun")) {
                JSONObject object = mainObj.getJSONObject(key);
                String qidayun = object.getString("qidayun");
                dataMap.put("dayun qidayun", qidayun.split("，")[0]);
                dataMap.put("jsonStr", mainObj.getString(key));
                continue;
            }
            // A value is treated as an object when getJSONObject succeeds. Any other value throws
            // JSONException and is handled as a leaf in the catch block.
            try {
                JSONObject tempMainObj = mainObj.getJSONObject(key);
                String tempFatherKey = fatherKey.concat(key).concat(keySeparator);
                parseJson(tempFatherKey, tempMainObj);

            } catch (JSONException e) {//注意:该错误，只能解析json中单层数据（key/value类型,array类型）
                Object object = mainObj.get(key);

                if (object instanceof JSONArray) {
                    StringBuilder sb = new StringBuilder();
                    JSONArray array = (JSONArray) object;

                    for (int i = 0, size = array.length(); i < size; i++) {
                        // Array elements are cast to String, so an array holding numbers or
                        // objects throws ClassCastException out of parseJson.
                        String element = (String) array.get(i);
                        // Adds a newline after every element except the last, so ["p","q"] gives
                        // "p\nq" with no trailing newline.
                        if (i != size - 1) {
                            sb.append(element.concat("\n"));
                        } else {
                            sb.append(element);
                        }
                    }

                    dataMap.put(fatherKey.concat(key), sb.toString());

                } else {
                    // This matches only direct children of a top-level "xiyongshen" object. Every
                    // such value except wangxiang is written one character per line, so "ABC"
                    // becomes "A\nB\nC".
                    if (fatherKey.equals("xiyongshen".concat(keySeparator)) && !key.equals("wangxiang")) {

                        StringBuilder sb = new StringBuilder();
                        for (int i = 0, size = mainObj.getString(key).length(); i < size; i++) {
                            String element = String.valueOf(mainObj.getString(key).charAt(i));
                            if (i != size - 1) {
                                sb.append(element.concat("\n"));
                            } else {
                                sb.append(element);
                            }
                        }
                        dataMap.put(fatherKey.concat(key), sb.toString());

                    } else {
                        // Any other leaf is stored as getString returns it, under the full
                        // prefixed key.
                        dataMap.put(fatherKey.concat(key), mainObj.getString(key));
                    }
                }

            }
        }

    }

    /**
     * Draws three rows: decade headers with their tgdz cells, the years of the selected decade,
     * and the months of the selected year. index picks the decade and liuNianIndex picks the year.
     * Each loop walks a layout's children and reads the same position from the model. The model
     * lists therefore need at least as many entries as there are child views, or get throws
     * IndexOutOfBoundsException.
     */
    private void renderDayun(DayunModel model, int index, int liuNianIndex) {
        List<DayunModel.DataBean> dayunList = model.getData();
        DayunModel.DataBean dayun = dayunList.get(index);
        List<DayunModel.DataBean.LiuNianBean> liuNianList = dayun.getLiuNian();
        DayunModel.DataBean.LiuNianBean liuNian = liuNianList.get(liuNianIndex);
        List<DayunModel.DataBean.LiuNianBean.LiuYueBean> liuYueList = liuNian.getLiuYue();

        LinearLayout layoutYear = (LinearLayout) findView(R.id.dayun_year_layout);
        LinearLayout layoutTgdz = (LinearLayout) findView(R.id.tgdz_layout);

        List<TextView> years = new ArrayList<>();
        List<TextView> tgdzs = new ArrayList<>();

        // Decade headers are read by position from dayunList and do not depend on the selected
        // decade.
        for (int i = 0; i < layoutYear.getChildCount(); i++) {
            TextView tv = (TextView) layoutYear.getChildAt(i);
            tv.setText(getString(R.string.live_room_bazi_age,
                    dayunList.get(i).getStartYear(),
                    dayunList.get(i).getAge()));

            years.add(tv);

            View view = layoutTgdz.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) view;
                TextView tvTgdz = (TextView) layout.getChildAt(0);
                // Tapping a decade renders again with that decade and resets the year to 0. The
                // position comes from indexOfChild at the time of the tap.
                LoginClickListener listener = new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        renderDayun(model, layoutTgdz.indexOfChild(layout), 0);
                    }
                };
                layout.setOnClickListener(listener);
                // Highlights the decade cell whose position equals index and clears the others, so
                // the previous selection is undone.
                updateSelection(index, i, tvTgdz, layout);

                tvTgdz.setText(dayunList.get(i).getTgdz());
                tgdzs.add(tvTgdz);
            }
        }

        LinearLayout liuNianLayout = (LinearLayout) findView(R.id.liuNian_layout);
        LinearLayout liuNianDataLayout = (LinearLayout) findView(R.id.liuNian_data_layout);
        List<TextView> liuNians = new ArrayList<>();
        // Year rows come from the selected decade's liuNian list, so switching decades changes
        // their labels.
        for (int i = 0; i < liuNianLayout.getChildCount(); i++) {
            TextView tv = (TextView) liuNianLayout.getChildAt(i);
            DayunModel.DataBean.LiuNianBean liuNianBean = liuNianList.get(i);
            tv.setText(getString(R.string.live_room_bazi_liunian,
                    liuNianBean.getLiuNianYear(),
                    liuNianBean.getAge()));
            liuNians.add(tv);

            View view = liuNianDataLayout.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) view;

                TextView tvTgdz = (TextView) layout.getChildAt(0);
                TextView tvShiShen = (TextView) layout.getChildAt(1);


                // Tapping a year keeps the current decade and selects that year. The month rows
                // then show that year's liuYue list.
                LoginClickListener listener = new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        renderDayun(model, index, liuNianDataLayout.indexOfChild(view));
                    }
                };
                view.setOnClickListener(listener);

                tvTgdz.setText(liuNianBean.getTgdz());
                tvShiShen.setText(liuNianBean.getShiShen());

                // Both texts of the selected year are coloured. The layout background is set twice
                // to the same result.
                updateSelection(liuNianIndex, i, tvTgdz, layout);
                updateSelection(liuNianIndex, i, tvShiShen, layout);
            }
        }

        LinearLayout liuYueLayout = (LinearLayout) findView(R.id.liuYue_layout);
        LinearLayout liuYueDataLayout = (LinearLayout) findView(R.id.liuYue_data_layout);

        // Month cells get text only; they have no click listener and no highlight.
        for (int i = 0; i < liuYueLayout.getChildCount(); i++) {
            TextView tv = (TextView) liuYueLayout.getChildAt(i);
            tv.setText(liuYueList.get(i).getLiuYueMonth());


            View view = liuYueDataLayout.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) view;

                TextView tvTgdz = (TextView) layout.getChildAt(0);
                tvTgdz.setText(liuYueList.get(i).getTgdz());
            }
        }


    }

    /**
     * Marks cell i as selected when it equals index, using the primary text colour and the dayun
     * background. Otherwise it sets the secondary colour and removes the background. Because it
     * runs on every cell in each render, only one cell in a row stays highlighted.
     */
    private void updateSelection(int index, int i, TextView tv, LinearLayout layout) {
        if (index == i) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.base_text_color_primary));
            layout.setBackgroundResource(R.color.live_room_dayun_bg);
        } else {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.live_color_55));
            layout.setBackground(null);
        }
    }

    /**
     * Returns dataReady and shows the not-ready toast when it is false.
     */
    public boolean isReady() {
        if (!dataReady) {
            ToastUtils.show(getContext(), R.string.live_room_bazi_send_not_ready);
            return false;
        }
        return true;
    }

    /**
     * Draws baziLayout into a bitmap with createBitmapFromView and saves it through PhotoUtils.
     * The success toast follows once that call returns, and no result is checked.
     */
    public void saveImage(){
        PhotoUtils.saveBitmap(getHostActivity(),ViewBitmapUtils.createBitmapFromView(baziLayout,-1));
        ToastUtils.show(getHostActivity(),R.string.base_photo_save_success);
    }

    /**
     * The bitmap is taken from baziLayout only when the stream is subscribed. It is then handed to
     * BitmapSaver, which writes it under the app cache directory with the name "cache_img". The
     * String emitted is the one BitmapSaver's stream provides.
     */
    public Observable<String> saveImageToCache(){
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(ViewBitmapUtils.createBitmapFromView(baziLayout, -1));
            }
        }).flatMap(new Function<Bitmap, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Bitmap bitmap) throws Exception {
                return new BitmapSaver()
                        .saveBitmap(getContext(), bitmap, getContext().getCacheDir().getAbsolutePath(), "cache_img");
            }
        });
    }
}
