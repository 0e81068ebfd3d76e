/*
 * Dialog that lets the user choose whether a question is public or private. The constructor fills
 * a shared options list from PublicOptionRepository. The caller then uses setSelectedId to mark
 * the current choice and register a callback. Once the view exists, a RecyclerView shows each
 * option through OptionAdapter, and taps update both the options' selected flags and
 * selectedIndex. The confirm button reports options[selectedIndex] to the listener and dismisses.
 */
package com.lanvovo.dashi.answer.mine.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class QuestionPublicOptionsDialog extends AppCompatDialogFragment {
    private RecyclerView optionList;
    private TextView confirmButton;
    private OptionSelectListener listener;
    /**
     * onStart runs every time the dialog becomes visible, so this flag keeps the window size from
     * being recomputed after the first time.
     */
    private boolean sizeApplied = false;
    /**
     * Index into options that confirm reports. It is written by setSelectedId and by item taps in
     * OptionAdapter.
     */
    private int selectedIndex = 0;
    /**
     * One list instance is shared by the adapter, OptionAdapter and the confirm handler, so
     * selection changes made through any of them are seen by all.
     */
    private ArrayList<PublicOption> options = new ArrayList<>();

    public QuestionPublicOptionsDialog() {
        // Options are loaded when the object is built, so setSelectedId can mark one before the
        // dialog is shown. The result is appended to the existing list rather than replacing it,
        // keeping the shared instance intact.
        new PublicOptionRepository().getPublicOptions().as(RxLifecycle.bind(this)).subscribe(new Consumer<List<PublicOption>>() {
            @Override
            public void accept(List<PublicOption> publicOptions) throws Exception {
                options.addAll(publicOptions);
            }
        });
    }

    private void initList() {
        optionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The outer adapter and the registered OptionAdapter both wrap the same options list, so
        // an item's selected flag set in a click is what the next bind draws.
        MultiTypeAdapter adapter = new RAdapter(options);
        adapter.register(PublicOption.class, new OptionAdapter(options));
        optionList.setAdapter(adapter);
        optionList.addItemDecoration(new DividerItemDecoration(getContext(), 1, 10, R.color.oms_mmc_white));
    }

    private void initListeners() {
        initList();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click on confirm does nothing and the dialog stays open.
                if (listener != null) {
                    PublicOption option = options.get(selectedIndex);
                    listener.onOptionSelected(option, option.getIsPublic());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog's title area so only the inflated layout is shown.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.answer_ask_question_public_dialog_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!sizeApplied) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            // The width is 95% of the screen, truncated, with height following content; for
            // example, 1080 px wide gives (int)(1080 × 0.95) = 1026 px.
            window.setLayout(((int) ((double) dm.widthPixels * 0.95d)), ViewGroup.LayoutParams.WRAP_CONTENT);
            sizeApplied = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because initListeners dereferences optionList and
        // confirmButton.
        bindViews(view);
        initListeners();
    }

    private void bindViews(View root) {
        optionList = (RecyclerView) root.findViewById(R.id.choose_list);
        confirmButton = (TextView) root.findViewById(R.id.confirm);
    }

    /**
     * Both the initial choice and the callback are set here; it should be called after
     * construction, since it searches the already loaded options. An id that matches no option
     * leaves every option unselected with the index at 0.
     */
    public void setSelectedId(int id, OptionSelectListener listener) {
        int selectedIndex = 0;
        for (int i = 0; i < options.size(); i++) {
            PublicOption option = options.get(i);
            if (option.getId() == id) {
                option.setSelected(true);
                selectedIndex = i;
            } else {
                option.setSelected(false);
            }
        }

        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Binds one option row: title, description and a checkbox background that reflects selected. A
     * tap makes that row the only selected one.
     */
    class OptionAdapter extends MultiTypeLingAdapter<PublicOption, OptionAdapter.OptionViewHolder> {
        private ArrayList<PublicOption> items;


        public OptionAdapter(ArrayList<PublicOption> items) {
            this.items = items;
        }

        @NonNull
        @Override
        protected OptionViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflaterral, @NonNull ViewGroup root) {
            return new OptionViewHolder(layoutInflaterral.getContext(), layoutInflaterral.inflate(R.layout.answer_ask_question_public_option_item, root, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull OptionViewHolder holder, @NonNull PublicOption item) {
            holder.title.setText(item.getTitle());
            holder.desc.setText(item.getDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the holder at click time rather than at bind time,
                    // so it stays correct if rows have shifted.
                    int position = getPosition(holder);
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            items.get(i).setSelected(true);
                        } else {
                            items.get(i).setSelected(false);
                        }
                    }

                    // This writes the dialog's selectedIndex, so confirm reports the row tapped
                    // last.
                    selectedIndex = position;
                    // A full refresh is needed because both the newly selected and the previously
                    // selected rows must redraw their checkbox.
                    getAdapter().notifyDataSetChanged();
                }
            });

            // The background is applied on every bind, because recycled holders may carry the
            // other state's drawable.
            bindBg(holder, item.isSelected());
        }

        private void bindBg(OptionViewHolder holder, boolean isSelected) {
            if (isSelected) {
                holder.checkbox.setBackgroundResource(R.drawable.base_bg_select);
            } else {
                holder.checkbox.setBackgroundResource(R.drawable.base_bg_unselect);
            }
        }

        class OptionViewHolder extends RViewHolder {
            private final ImageView checkbox;
            private final TextView title;
            private final TextView desc;

            public OptionViewHolder(Context context, View itemView) {
                super(context, itemView);
                checkbox = (ImageView) getView(R.id.checkbox);
                title = (TextView) getView(R.id.title);
                desc = (TextView) getView(R.id.desc);
            }
        }

    }

    /**
     * isPublic repeats option.getIsPublic() so receivers need not read it from the option.
     */
    public interface OptionSelectListener {
        void onOptionSelected(PublicOption option, boolean isPublic);
    }
}
