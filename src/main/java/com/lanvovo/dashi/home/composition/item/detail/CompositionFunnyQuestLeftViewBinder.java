/*
 * Renders a funny question card as a header plus a nested list of options. onBindViewHolder hands
 * the card's views to the static bind, which the right-hand binder also calls, so both sides show
 * the same content. bind fills the avatar, name, title and tip, then builds a fresh RAdapter over
 * the card's answer list with OptionBinder registered for FunnyQuestModel. Each OptionBinder holds
 * its card and the answer callback, so a tapped option reports both the option and the card it
 * belongs to.
 */
package com.lanvovo.dashi.home.composition.item.detail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.composition.model.FunnyQuestInfoModel;
import com.lanvovo.dashi.home.composition.model.FunnyQuestModel;
import com.lanvovo.dashi.home.databinding.HomeCompositiomFunnyQuestLeftItemBinding;
import com.lanvovo.dashi.home.databinding.HomeDialogFunnyQuestionDialogItemBinding;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader;

/**
 * The other user's funny question card (left): the question and its options, the chosen one marked; while the card is
 * unanswered a tap on an option answers it.
 */
public class CompositionFunnyQuestLeftViewBinder extends ItemViewBinder<FunnyQuestInfoModel, CompositionFunnyQuestLeftViewBinder.ViewHolder> {

    /**
     * Called with the tapped option and its card. It is passed down to each OptionBinder rather
     * than acted on here.
     */
    private final Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer;

    public CompositionFunnyQuestLeftViewBinder(Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer) {
        this.onAnswer = onAnswer;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeCompositiomFunnyQuestLeftItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunnyQuestInfoModel item) {
        HomeCompositiomFunnyQuestLeftItemBinding b = holder.binding;
        bind(item, onAnswer, b.avatar, b.name, b.title, b.rvQuest, b.tvBottom);
    }

    static void bind(FunnyQuestInfoModel item, Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer,
                     ImageView avatar, TextView name, TextView title, RecyclerView rvQuest, TextView tvBottom) {
        ImageLoader.getInstance().loadCircleImage(avatar.getContext(), item.getAvatar(), avatar, 0);
        name.setText(item.getNickname());
        title.setText(item.getTitle());
        tvBottom.setText(item.getTip());
        // The tip line takes no space when the tip is null or empty. For example, a card whose tip
        // is "" shows only the question and its options.
        tvBottom.setVisibility(TextUtils.isEmpty(item.getTip()) ? View.GONE : View.VISIBLE);
        // A new adapter and layout manager are made on every bind, so a recycled holder never
        // keeps the previous card's options or OptionBinder.
        RAdapter options = new RAdapter(item.getAnswerList());
        options.register(FunnyQuestModel.class, new OptionBinder(item, onAnswer));
        rvQuest.setLayoutManager(new LinearLayoutManager(rvQuest.getContext()));
        rvQuest.setAdapter(options);
    }

    /** One option of the card; the chosen one is selected (white on orange). */
    static class OptionBinder extends ItemViewBinder<FunnyQuestModel, OptionBinder.OptionHolder> {
        /**
         * The card whose checked flag decides whether taps do anything. All options of one card
         * share this same reference.
         */
        private final FunnyQuestInfoModel card;
        private final Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer;

        OptionBinder(FunnyQuestInfoModel card, Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer) {
            this.card = card;
            this.onAnswer = onAnswer;
        }

        @NonNull
        @Override
        protected OptionHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new OptionHolder(HomeDialogFunnyQuestionDialogItemBinding.inflate(inflater, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull OptionHolder holder, @NonNull FunnyQuestModel item) {
            TextView content = holder.binding.content;
            content.setText(item.getContent());
            content.setSelected(item.getChecked());
            // Checked options get the solid background and white text, and the others get a
            // transparent background and dark grey text. Both branches set the colours, so a
            // recycled row never keeps the previous option's look.
            content.setBackgroundColor(item.getChecked() ? 0xFFC05000 : Color.TRANSPARENT);
            content.setTextColor(item.getChecked() ? Color.WHITE : 0xFF333333);
            // The listener reads card.getChecked() when the tap happens, not when the row is
            // bound. Once the card is set checked, later taps on any of its options are ignored,
            // even before a rebind.
            content.setOnClickListener(v -> {
                if (!card.getChecked()) {
                    onAnswer.invoke(item, card);
                }
            });
        }

        static class OptionHolder extends RecyclerView.ViewHolder {
            final HomeDialogFunnyQuestionDialogItemBinding binding;

            OptionHolder(HomeDialogFunnyQuestionDialogItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeCompositiomFunnyQuestLeftItemBinding binding;

        ViewHolder(HomeCompositiomFunnyQuestLeftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
