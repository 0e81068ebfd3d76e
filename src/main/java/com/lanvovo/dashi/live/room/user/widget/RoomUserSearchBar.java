/*
 * Search box for room users that starts as a hint label and turns into a text field when tapped or
 * when text arrives. Tapping the container hides the hint, shows and focuses the input and opens
 * the soft keyboard. Callers observe typed text through textChanges, can check hasText, and call
 * reset to return to the hint state.
 */
package com.lanvovo.dashi.live.room.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.TextWatcherAdapter;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.Observable;

public class RoomUserSearchBar extends FrameLayout {
    private FrameLayout container;
    private EditText inputView;
    private TextView tipView;

    public RoomUserSearchBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public RoomUserSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomUserSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_user_search_bar, this, true);
        findViews(this);
        initListeners();
    }

    private void findViews(View view) {
        container = view.findViewById(R.id.container);
        inputView = view.findViewById(R.id.input);
        tipView = view.findViewById(R.id.tip);
    }

    /**
     * Clicking anywhere in the container, not just the field, switches from hint to input and
     * brings up the keyboard.
     */
    private void initListeners() {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipView.setVisibility(GONE);
                inputView.setVisibility(VISIBLE);
                inputView.requestFocus();
                KeyboardUtils.showSoftInput(inputView);
            }
        });

        // Non-empty text can arrive while the field is hidden, for example if set from code; this
        // forces the input visible and focused so the text is not left behind the hint.
        inputView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!TextUtils.isEmpty(s)) {
                    inputView.setVisibility(VISIBLE);
                    tipView.setVisibility(GONE);
                    if (!inputView.hasFocus()) {
                        inputView.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Returns a stream of the input's text changes built by RxViews, so callers can react to
     * typing, for example to filter the user list.
     */
    public Observable<CharSequence> textChanges() {
        return RxViews.textChanges(inputView);
    }

    /**
     * Hides the input and shows the hint but does not clear the text, so hasText can still return
     * true after a reset.
     */
    public void reset() {
        inputView.clearFocus();
        inputView.setVisibility(GONE);
        tipView.setVisibility(VISIBLE);
    }

    /**
     * Reads the input's current text even when the field is hidden.
     */
    public boolean hasText() {
        return !TextUtils.isEmpty(inputView.getText().toString());
    }
}
