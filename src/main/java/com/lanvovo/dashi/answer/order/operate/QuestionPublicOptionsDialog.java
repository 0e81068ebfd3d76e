/*
 * Shows a dialog that lists question publicity options, lets the user tick one, and hands the
 * ticked option to a caller-supplied listener on confirm. Options are loaded from
 * QuestionPublicOptionsRepository as soon as the dialog object is constructed. They are appended
 * into one shared list that the dialog and its OptionAdapter both read and change, so a checked
 * flag set in either place is seen by both. The caller is expected to call selectOption to
 * preselect an option and register the listener. onViewCreated then binds the views and wires up
 * the list adapter and the confirm button.
 */
package com.lanvovo.dashi.answer.order.operate;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 提问转公开弹窗
 */
public class QuestionPublicOptionsDialog extends AppCompatDialogFragment {
    /**
     * Set after the first onStart, so later restarts of the same instance do not resize the window
     * again.
     */
    private boolean widthAdjusted = false;
    /**
     * Index into options of the chosen item; it starts at 0, is written by selectOption and by
     * item taps, and is read by the confirm button.
     */
    private int selectedIndex = 0;
    private RecyclerView optionList;
    private TextView confirmView;
    /**
     * The same list instance is handed to RAdapter and OptionAdapter, so items appended here
     * appear in the list once the adapter is notified.
     */
    private ArrayList<QuestionPublicOptionModel> options = new ArrayList<>();
    private OnOptionChooseListener listener;

    /**
     * The adapter wraps the live options list, which is why options that loaded before the view
     * existed still show up when this runs.
     */
    private void setupOptionList() {
        this.optionList.setLayoutManager(new LinearLayoutManager(getContext()));
        MultiTypeAdapter adapter = new RAdapter(this.options);
        adapter.register(QuestionPublicOptionModel.class, new OptionAdapter(this.options));
        this.optionList.setAdapter(adapter);
        this.optionList.addItemDecoration(new DividerItemDecoration(getContext(), 1, 10, R.color.oms_mmc_white));
    }

    private void setupViews() {
        setupOptionList();
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuestionPublicOptionsDialog.this.listener != null && QuestionPublicOptionsDialog.this.selectedIndex < QuestionPublicOptionsDialog.this.options.size()) {
                    // Does nothing until the options have loaded, because selectedIndex is used directly
                    // as a list index. Without a listener the click does nothing and the dialog stays open.
                    QuestionPublicOptionModel option = QuestionPublicOptionsDialog.this.options.get(QuestionPublicOptionsDialog.this.selectedIndex);
                    // The second argument comes from the option itself, so the listener receives
                    // the option's isPublic flag alongside the model.
                    QuestionPublicOptionsDialog.this.listener.onOptionChosen(option, option.isPublic());
                    QuestionPublicOptionsDialog.this.dismiss();
                }
            }
        });
    }

    private void bindViews(View view) {
        this.optionList = (RecyclerView) view.findViewById(R.id.choose_list);
        this.confirmView = (TextView) view.findViewById(R.id.confirm);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment's no-title style; the current theme is kept.
        setStyle(1, getTheme());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.answer_ask_question_public_dialog_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widen the dialog to 95% of the screen width, only once
        if (!this.widthAdjusted) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            j().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // -2 is the wrap-content height; for example, a 1080-pixel-wide screen gives a dialog
            // width of 1026 pixels after the int cast.
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.95d), -2);
            this.widthAdjusted = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because setupViews dereferences optionList and confirmView.
        bindViews(view);
        setupViews();
    }

    /**
     * Checks the option whose id equals optionId, unchecks every other option, then records that
     * option's index and the confirm listener. Example: ids [3, 5, 7] with optionId 5 give
     * selectedIndex 1. With duplicate ids every match is checked and the last match's index is
     * kept. With no match, or before the options have loaded, nothing is checked and selectedIndex
     * falls back to 0.
     */
    public void selectOption(int optionId, OnOptionChooseListener callback) {
        int i = 0;
        int chosenIndex = 0;
        while (true) {
            if (i >= this.options.size()) {
                break;
            }
            QuestionPublicOptionModel option = this.options.get(i);
            if (option.getId() == optionId) {
                option.setChecked(true);
                chosenIndex = i;
            } else {
                option.setChecked(false);
            }
            i++;
        }
        int index = chosenIndex;
        this.selectedIndex = index;
        this.listener = callback;
    }

    public interface OnOptionChooseListener {
        void onOptionChosen(QuestionPublicOptionModel optionModel, boolean isPublic);
    }

    public QuestionPublicOptionsDialog() {
        // Loading starts in the constructor, before any view exists; the subscription is tied to
        // this fragment's lifecycle through AutoDisposeUtils.
        new QuestionPublicOptionsRepository().getOptions().as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<List<QuestionPublicOptionModel>>() {
            @Override
            public void accept(List<QuestionPublicOptionModel> list) throws Exception {
                // Each emission is appended rather than swapped in. The adapter is only notified
                // once the list view and its adapter exist; otherwise setupOptionList picks up the
                // items later.
                QuestionPublicOptionsDialog.this.options.addAll(list);
                if (QuestionPublicOptionsDialog.this.optionList != null && QuestionPublicOptionsDialog.this.optionList.getAdapter() != null) {
                    QuestionPublicOptionsDialog.this.optionList.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Binds each option row and turns taps into a single-choice selection, writing directly into
     * the enclosing dialog's selectedIndex.
     */
    class OptionAdapter extends BaseViewBinder2<QuestionPublicOptionModel, OptionAdapter.OptionViewHolder> {
        private ArrayList<QuestionPublicOptionModel> items;

        public OptionAdapter(ArrayList<QuestionPublicOptionModel> arrayList) {
            // Holds the dialog's own options list, so the checked flags set here are the ones the
            // dialog reads.
            this.items = arrayList;
        }

        private void setItemBackground(OptionViewHolder holder, boolean isChoose) {
            if (isChoose) {
                holder.checkbox.setBackgroundResource(R.drawable.base_bg_select);
            } else {
                holder.checkbox.setBackgroundResource(R.drawable.base_bg_unselect);
            }
        }

        @Override
        @NonNull
        protected OptionViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
            return new OptionViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.answer_ask_question_public_option_item, viewGroup, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull final OptionViewHolder holder, @NonNull final QuestionPublicOptionModel itemModel) {
            holder.title.setText(itemModel.getTitle());
            holder.desc.setText(itemModel.getDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder at tap time, not captured at bind time,
                    // so it matches the row's current place in the list.
                    int position = getPosition(holder);
                    for (int i = 0; i < OptionAdapter.this.items.size(); i++) {
                        if (i == position) {
                            OptionAdapter.this.items.get(i).setChecked(true);
                        } else {
                            OptionAdapter.this.items.get(i).setChecked(false);
                        }
                    }
                    QuestionPublicOptionsDialog.this.selectedIndex = position;
                    // A full refresh rebinds every row, so setItemBackground redraws both the
                    // newly checked row and the previously checked row.
                    getAdapter().notifyDataSetChanged();
                }
            });
            // The checkbox image reflects only the model's checked flag, which both taps and
            // selectOption maintain.
            setItemBackground(holder, itemModel.isChecked());
        }

        class OptionViewHolder extends RViewHolder {
            private final ImageView checkbox;
            private final TextView desc;
            private final TextView title;

            /**
             * Child views are looked up once here and reused on every rebind.
             */
            public OptionViewHolder(Context context, View view) {
                super(context, view);
                this.checkbox = (ImageView) findView(R.id.checkbox);
                this.title = (TextView) findView(R.id.title);
                this.desc = (TextView) findView(R.id.desc);
            }
        }
    }
}
