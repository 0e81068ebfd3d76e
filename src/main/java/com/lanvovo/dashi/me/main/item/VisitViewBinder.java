package com.lanvovo.dashi.me.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.main.model.VisitHistoryModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 访问记录的一行。VisitHistoryModel 目前不带任何字段，所以这一行只有布局本身。
 */
public class VisitViewBinder extends ItemViewBinder<VisitHistoryModel, VisitViewBinder.ViewHolder> {

    private final BaseLingJiActivity activity;

    public VisitViewBinder(BaseLingJiActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.me_visit_history_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VisitHistoryModel item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
