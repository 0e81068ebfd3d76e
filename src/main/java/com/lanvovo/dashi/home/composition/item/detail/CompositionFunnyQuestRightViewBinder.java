/*
 * Binds the user's own funny question card with its own layout but the same content as the left
 * card, by handing its views to CompositionFunnyQuestLeftViewBinder.bind. The answer callback is
 * stored here and passed through, so option taps behave the same on both sides.
 */
package com.lanvovo.dashi.home.composition.item.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.composition.model.FunnyQuestInfoModel;
import com.lanvovo.dashi.home.composition.model.FunnyQuestModel;
import com.lanvovo.dashi.home.databinding.HomeCompositiomFunnyQuestRightItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.drakeet.multitype.ItemViewBinder;

/**
 * The user's own funny question card (right), bound as the left one is.
 */
public class CompositionFunnyQuestRightViewBinder extends ItemViewBinder<FunnyQuestInfoModel, CompositionFunnyQuestRightViewBinder.ViewHolder> {

    private final Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer;

    public CompositionFunnyQuestRightViewBinder(Function2<FunnyQuestModel, FunnyQuestInfoModel, Unit> onAnswer) {
        this.onAnswer = onAnswer;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(HomeCompositiomFunnyQuestRightItemBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FunnyQuestInfoModel item) {
        HomeCompositiomFunnyQuestRightItemBinding b = holder.binding;
        // Reusing the left binder's static bind keeps both sides in step, so any change to how
        // cards are filled there changes this one too. The right layout must keep views named
        // avatar, name, title, rvQuest and tvBottom.
        CompositionFunnyQuestLeftViewBinder.bind(item, onAnswer, b.avatar, b.name, b.title, b.rvQuest, b.tvBottom);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeCompositiomFunnyQuestRightItemBinding binding;

        ViewHolder(HomeCompositiomFunnyQuestRightItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
