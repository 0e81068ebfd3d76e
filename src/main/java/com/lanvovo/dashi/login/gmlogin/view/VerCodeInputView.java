/*
 * Provides a six-digit verification code field: a hidden EditText takes the keystrokes and a
 * horizontal RecyclerView draws one cell per digit. The constructor inflates the layout, then
 * setupInput builds six empty string items, binds them to an RAdapter with InputNumberAdapter,
 * shrinks the EditText text, swaps its cursor drawable by reflection and caps its length. Each
 * text change runs textWatcher, which rewrites the shared items from the current text, refreshes
 * the adapter and calls the OnCompleteListener once the code is full.
 */
package com.lanvovo.dashi.login.gmlogin.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.lang.reflect.Field;

import me.drakeet.multitype.Items;

import oms.mmc.permissionsutil.util.DensityUtil;

public class VerCodeInputView extends FrameLayout {
    /**
     * Name of TextView's private cursor drawable field, which setupInput writes by reflection.
     */
    private static final String cursorDrawableResField = "mCursorDrawableRes";
    /**
     * Number of digits expected; setupInput sets it to 6 and uses it for the item count, the
     * length filter and the completion check.
     */
    private int inputNumber;
    /**
     * Cell texts shared with the adapter; always holds inputNumber entries, each either one
     * character or an empty string.
     */
    private Items items;
    public OnCompleteListener completeListener;
    private EditText editText;
    private RecyclerView recyclerView;
    private RAdapter adapter;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text;
            if (editText.getText() == null) {
                text = "";
            } else {
                text = editText.getText().toString();
            }

            // While any digit is entered, long-press and the cursor are switched off; an empty
            // field switches them back on.
            if (text.length() > 0) {
                editText.setLongClickable(false);
                editText.setCursorVisible(false);
            } else {
                editText.setLongClickable(true);
                editText.setCursorVisible(true);
            }
            // Because the length filter caps the text at inputNumber, this fires when the sixth
            // digit arrives, and again on any later change that still leaves six.
            if (completeListener != null && text.length() >= inputNumber) {
                completeListener.onComplete(text);
            }

            // Rebuilds the list at its existing size rather than at the text length, so the number
            // of cells stays fixed; for text "123" the items become "1", "2", "3" and three empty
            // strings.
            int size = items.size();
            items.clear();
            for (int i = 0; i < size; i++) {
                String item = i < text.length() ? String.valueOf(text.charAt(i)) : "";
                items.add(item);
            }

            adapter.notifyDataSetChanged();
        }
    };

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first, because setupInput uses the recyclerView and editText that it
        // looks up.
        initViews();
        setupInput();
    }

    private void setupInput() {
        inputNumber = 6;
        items = new Items(inputNumber);
        for (int i = 0; i < inputNumber; i++) {
            items.add("");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RAdapter(items);
        // The binder gets inputNumber so it can tell which cell is last when it sets padding.
        adapter.register(String.class, new InputNumberAdapter(inputNumber));
        recyclerView.setAdapter(adapter);

        // The digits are shown by the list, so the edit text itself stays practically invisible
        editText.setTextSize(0.01f);

        // Make the edit text's cursor transparent
        try {
            // Any failure here, such as the field being absent, is only printed, and the default
            // cursor stays in place.
            Field cursorDrawableRes = TextView.class.getDeclaredField(cursorDrawableResField);
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(editText, R.drawable.login_edit_cursor_bg_transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LengthFilter blocks input past inputNumber characters, which keeps the text no longer
        // than items.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputNumber)});
        editText.addTextChangedListener(textWatcher);

        setupGestureDetector();
    }

    private void setupGestureDetector() {
        new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_edit_input_number_layout, this);

        recyclerView = view.findViewById(R.id.login_edit_input_number_rv);
        editText = view.findViewById(R.id.login_edit_input_number_et);
    }

    public String getCode() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public int getInputNumber() {
        return inputNumber;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onComplete(String text);
    }

    private static class InputNumberAdapter extends BaseViewBinder2<String, RViewHolder> {

        private int maxNumber;

        InputNumberAdapter(int number) {
            maxNumber = number;
        }

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RViewHolder(
                    inflater.inflate(R.layout.login_edit_input_number_item, parent, false)
            );
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull String item) {
            int position = holder.getAdapterPosition();
            holder.setText(R.id.login_edit_input_number_item_number, item);

            // The first cell always gets the normal underline; later cells get it only when they
            // hold a digit, and empty later cells get the disabled drawable.
            View viewLine = holder.getView(R.id.login_edit_input_number_item_line);
            if (position > 0) {
                if (!TextUtils.isEmpty(item)) {
                    viewLine.setBackgroundResource(R.drawable.login_edit_number_line);
                } else {
                    viewLine.setBackgroundResource(R.drawable.login_edit_number_disable_line);
                }
            } else {
                viewLine.setBackgroundResource(R.drawable.login_edit_number_line);
            }

            // Every cell but the last gets 25dp of right padding as the gap between cells; the
            // last gets none, so the row has no trailing gap.
            if (position < maxNumber - 1) {
                holder.itemView.setPadding(0, 0, DensityUtil.dp2px(holder.itemView.getContext(), 25.0F), 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }
        }
    }

}
