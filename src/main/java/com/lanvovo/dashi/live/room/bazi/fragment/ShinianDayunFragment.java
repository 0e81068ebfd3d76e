/*
 * Loads chart data for birthday and gender when the pager page is first shown, flattens the
 * response's "data" object into dataMap, then writes each value into the mainLayout view whose tag
 * equals its key. The "dayun" subtree is kept as raw JSON, parsed into DayunModel and drawn by
 * bindDayunData as three linked row groups: dayun entries, liuNian entries of the chosen dayun,
 * and liuYue entries of the chosen liuNian. Clicking a dayun or liuNian cell calls bindDayunData
 * again with new indices, so the current selection lives only in those arguments. onLazyPause
 * scrolls the page back to the dayun section.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.model.DayunModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShinianDayunFragment extends BaseVpLazyFragment {
    /**
     * Passed as the request tag to fetchBirthdayInfo and returned by getFragmentName.
     */
    public static String FRAGMENT_NAME = ShinianDayunFragment.class.getName();
    /**
     * Both fields are filled from the fragment arguments by the generated injector, and onLazyLoad
     * sends them with the request.
     */
    @Autowired(desc = "0是女，1是男", name = "extra_gender")
    int gender;
    @Autowired(name = "extra_birthday")
    long birthday;
    private StatusView statusView;
    protected LinearLayout mainLayout;

    /**
     * Insertion order is kept, so onNext applies values in the order flattenJson met the keys.
     * Keys are space-joined paths plus the fixed keys "dayun qidayun" and "jsonStr". Nothing here
     * clears the map, so a later load overwrites equal keys and keeps the others.
     */
    private LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
    private String separator = " ";

    /**
     * Highlights the cell when select equals current and dims it otherwise. Each row loop calls
     * this for every cell, so only the cell at the selected index keeps the primary colour and
     * background.
     */
    private void updateTabStyle(int select, int current, TextView tv, LinearLayout layout) {
        if (select == current) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.base_text_color_primary));
            layout.setBackgroundResource(R.color.live_room_dayun_bg);
        } else {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.live_color_55));
            layout.setBackground(null);
        }
    }

    // Flattens the nested JSON into dataMap, keyed by the separator-joined path, so values can be matched to view tags.
    private void flattenJson(String prefix, JSONObject object) throws JSONException {
        Iterator<?> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // The dayun subtree is not flattened. Only the part of qidayun before the first
            // full-width comma is stored, so "a，b" becomes "a", under a fixed key whatever the
            // prefix. The whole subtree is kept as text for Gson.
            if (key.equals("dayun")) {
                dataMap.put("dayun qidayun", object.getJSONObject(key).getString("qidayun").split("，")[0]);
                dataMap.put("jsonStr", object.getString(key));
                continue;
            }
            // getJSONObject throws JSONException when the value is not an object, so the catch
            // handles leaves. For example {"a":{"b":"x"}} recurses with prefix "a " and stores "a
            // b" → "x".
            try {
                JSONObject innerObject = object.getJSONObject(key);
                flattenJson(prefix.concat(key).concat(separator), innerObject);
            } catch (JSONException e) {
                Object obj = object.get(key);
                if (obj instanceof JSONArray) {
                    StringBuilder stringBuilder = new StringBuilder();
                    JSONArray array = (JSONArray) obj;
                    int length = array.length();
                    for (int j = 0; j < length; j++) {
                        // Elements are cast to String and joined with newlines, so ["x","y"] gives
                        // "x\ny" and an empty array gives "". A non-string element throws
                        // ClassCastException, which passes through apply and reaches onError.
                        String insertKey = (String) array.get(j);
                        if (j != length - 1) {
                            stringBuilder.append(insertKey.concat("\n"));
                        } else {
                            stringBuilder.append(insertKey);
                        }
                    }
                    dataMap.put(prefix + key, stringBuilder.toString());
                } else {
                    // Shown vertically: one character per line
                    if (prefix.equals("xiyongshen".concat(separator)) && !key.equals("wangxiang")) {
                        StringBuilder stringBuilder = new StringBuilder();
                        int len = object.getString(key).length();
                        for (int j = 0; j < len; j++) {
                            String insertKey = String.valueOf(object.getString(key).charAt(j));
                            if (j != len - 1) {
                                stringBuilder.append(insertKey.concat("\n"));
                            } else {
                                stringBuilder.append(insertKey);
                            }
                        }
                        dataMap.put(prefix + key, stringBuilder.toString());
                    } else {
                        // getString turns numbers and booleans into their text form.
                        dataMap.put(prefix + key, object.getString(key));
                    }
                }
            }
        }
    }

    public static String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_mingpan_layout;
    }

    @Override
    public void onBindView(View view) {
        // Both views must be bound here before onLazyLoad runs, since it shows loading on
        // statusView and searches mainLayout for tags.
        statusView = (StatusView) findView(R.id.base_state_container);
        mainLayout = (LinearLayout) findView(R.id.bazi_main_layout);
    }

    /**
     * The number of cells comes from each row layout's child count, so data, liuNian and liuYue
     * need at least that many entries, or get(i) throws. Each call resets every cell's text, style
     * and listener.
     */
    private void bindDayunData(DayunModel model, int dayunIndex, int liuNianIndex) {
        List<DayunModel.DataBean> data = model.getData();
        List<DayunModel.DataBean.LiuNianBean> liuNian = data.get(dayunIndex).getLiuNian();
        List<DayunModel.DataBean.LiuNianBean.LiuYueBean> liuYue = liuNian.get(liuNianIndex).getLiuYue();

        LinearLayout dayuYearLayout = (LinearLayout) findView(R.id.dayun_year_layout);
        LinearLayout tgdzLayout = (LinearLayout) findView(R.id.tgdz_layout);

        List<TextView> tgdzTvList = new ArrayList<>();
        List<TextView> dayunYearList = new ArrayList<>();

        TextView tgdzTv;
        for (int i = 0; i < dayuYearLayout.getChildCount(); i++) {
            TextView dayunYearTv = (TextView) dayuYearLayout.getChildAt(i);
            dayunYearTv.setText(getString(R.string.live_room_bazi_age, data.get(i).getStartYear(), data.get(i).getAge()));
            dayunYearList.add(dayunYearTv);
            View tgdzView = tgdzLayout.getChildAt(i);
            if (tgdzView instanceof LinearLayout) {
                tgdzTv = (TextView) ((LinearLayout) tgdzView).getChildAt(0);
                // The index is read with indexOfChild at click time, and liuNian resets to 0, so
                // choosing a dayun entry selects its first year. A new listener replaces the old
                // one on every redraw.
                tgdzView.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        bindDayunData(model, tgdzLayout.indexOfChild(tgdzView), 0);
                    }
                });
                updateTabStyle(dayunIndex, i, tgdzTv, ((LinearLayout) tgdzView));
                tgdzTv.setText(data.get(i).getTgdz());
                tgdzTvList.add(tgdzTv);
            }
        }

        LinearLayout liuNianLayout = (LinearLayout) findView(R.id.liuNian_layout);
        LinearLayout liuNianDataLayout = (LinearLayout) findView(R.id.liuNian_data_layout);
        List<TextView> liuNianYearList = new ArrayList<>();
        // Year cells come from the chosen dayun entry. Clicking one keeps dayunIndex and passes
        // the clicked position as liuNianIndex.
        for (int i = 0; i < liuNianLayout.getChildCount(); i++) {
            TextView text = (TextView) liuNianLayout.getChildAt(i);
            DayunModel.DataBean.LiuNianBean liuNianBean = liuNian.get(i);
            text.setText(getString(R.string.live_room_bazi_liunian, liuNianBean.getLiuNianYear(), liuNianBean.getAge()));
            liuNianYearList.add(text);
            View dataView = liuNianDataLayout.getChildAt(i);
            if (dataView instanceof LinearLayout) {
                LinearLayout dataLayout = (LinearLayout) dataView;
                TextView tgdzLtv = (TextView) dataLayout.getChildAt(0);
                TextView shenshaTv = (TextView) dataLayout.getChildAt(1);
                dataView.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        bindDayunData(model, dayunIndex, liuNianDataLayout.indexOfChild(dataView));
                    }
                });
                tgdzLtv.setText(liuNianBean.getTgdz());
                shenshaTv.setText(liuNianBean.getShiShen());
                // Both texts share dataLayout, so its background is set twice with the same
                // outcome.
                updateTabStyle(liuNianIndex, i, tgdzLtv, dataLayout);
                updateTabStyle(liuNianIndex, i, shenshaTv, dataLayout);
            }
        }

        LinearLayout liuYueLayout = (LinearLayout) findView(R.id.liuYue_layout);
        LinearLayout liuYueDataLayout = (LinearLayout) findView(R.id.liuYue_data_layout);
        // Month cells show the liuYue of the selected year only and get neither a listener nor a
        // highlight.
        for (int i = 0; i < liuYueLayout.getChildCount(); i++) {
            TextView text = (TextView) liuYueLayout.getChildAt(i);
            text.setText(liuYue.get(i).getLiuYueMonth());
            View dataView = liuYueDataLayout.getChildAt(i);
            if (dataView instanceof LinearLayout) {
                LinearLayout dataLayout = (LinearLayout) dataView;
                TextView tgdzLtv = (TextView) dataLayout.getChildAt(0);
                tgdzLtv.setText(liuYue.get(i).getTgdz());
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // The response string is parsed inside flatMap, and the emitted 1 only signals that
        // dataMap is filled. Any parse exception skips onNext and shows the error state instead.
        statusView.showLoading();
        LiveRoomApi.fetchBirthdayInfo(getContext(), FRAGMENT_NAME, birthday, gender)
                .flatMap(new Function<String, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s).getJSONObject("data");
                        flattenJson("", jsonObject);
                        return Observable.just(1);
                    }
                })
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                            // Keys with no matching tagged view are skipped, so the response may
                            // hold more fields than the layout shows.
                            TextView textView = mainLayout.findViewWithTag(entry.getKey());
                            if (textView != null) {
                                textView.setText(entry.getValue());
                            }
                        }

                        // The first dayun entry and its first year start out selected.
                        DayunModel model = GsonUtils.fromJson(dataMap.get("jsonStr"), DayunModel.class);
                        bindDayunData(model, 0, 0);
                        if (statusView != null) {
                            statusView.showContent();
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
    public void onLazyPause() {
        // Scrolls so that dayun_layout's top offset is at the top of the scroll view when the page
        // is paused.
        findView(R.id.scroll_view).scrollTo(0, findView(R.id.dayun_layout).getTop());
    }
}
