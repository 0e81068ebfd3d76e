/*
 * A search bar container that inflates a default layout, or one passed to the constructor, and
 * forwards taps on its search area and ask-question button to a SearchBarListener. Every
 * constructor calls init, which sets RelativeLayout params on the bar, inflates the layout, binds
 * three child views by id and adds the inflated root as a child. A search tap is reported to two
 * event trackers before the listener is called, and neither tap does anything while no listener is
 * set.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

public class CommonSearchBar extends FrameLayout {

    /**
     * -1 means the default layout; only the constructor taking a layout id changes it.
     */
    private int layoutRes = -1;
    private SearchBarListener eventListener;
    private View searchLayout;
    private TextView searchTextView;
    private TextView askQuestionView;

    public CommonSearchBar(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * layoutRes must be assigned before init because init picks the layout to inflate from it.
     */
    public CommonSearchBar(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        layoutRes = layoutId;
        init();
    }

    public CommonSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initLayoutParams() {
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // 上报搜索栏点击事件
    public static void trackClick(Context context) {
        // The same event name is sent to both trackers.
        oms.mmc.tools.EventReporter.onEvent(context, "V100_release_click");
        analytics.core.event.api.EventTracker
                .getInstance()
                .newEvent()
                .setEventName("V100_release_click")
                .build()
                .report();
    }

    private void init() {
        initLayoutParams();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false, so inflate returns the layout's own root, which is added below
        // with match_parent width and wrap_content height.
        View root = inflater.inflate((layoutRes == -1) ? R.layout.base_commend_search_bar : layoutRes, this, false);
        bindViews(root);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(root, params);
    }

    private void bindViews(View viewRoot) {

        // Any custom layout must contain search_lay, search_text and ask_question; otherwise
        // findViewById returns null and the setOnClickListener calls below throw
        // NullPointerException.
        searchLayout = viewRoot.findViewById(R.id.search_lay);
        searchTextView = (TextView) viewRoot.findViewById(R.id.search_text);
        askQuestionView = (TextView) viewRoot.findViewById(R.id.ask_question);

        searchLayout.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                if (eventListener != null) {
                    // Tracking happens only when a listener is set, so taps without a listener are
                    // not reported.
                    trackClick(getContext());
                    eventListener.onSearchClick();
                }
            }
        });

        askQuestionView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (eventListener != null) {
                    eventListener.onAskQuestionClick();
                }
            }
        });
    }

    public void hideAskQuestion() {
        // GONE also frees the button's space in the layout.
        askQuestionView.setVisibility(GONE);
    }

    public void setEventListener(SearchBarListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setSearchText(String text) {
        searchTextView.setText(text);
    }

    public interface SearchBarListener {

        void onSearchClick();

        void onAskQuestionClick();
    }
}
