/*
 * Shows a block of explanation strings as a two-column grid nested inside one list row. Each bind
 * copies the model's explain list into a fresh Items list and wraps it in an RAdapter, with String
 * items bound by the nested ExplainViewBinder. It then installs that adapter and a new
 * GridLayoutManager on the row's inner RecyclerView, so nothing from a previous bind is reused.
 */
package com.lanvovo.dashi.ucenter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.ServerExplainModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ServerExplainViewBinder extends MultiTypeLingAdapter<ServerExplainModel, ServerExplainViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.getContext(),
                layoutInflater.inflate(R.layout.ucenter_teacher_server_explain_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ServerExplainModel model) {
        final Context context = viewHolder.getContext();

        // addAll copies the elements into a new list, so later changes to the model's own list are
        // not seen by this grid until the row is bound again.
        final ArrayList<Object> explainList = new Items();
        explainList.addAll(model.getExplainList());
        MultiTypeAdapter multiTypeAdapter = new RAdapter(explainList);
        // Every element is expected to be a String, and ExplainViewBinder puts each one into a
        // single text view.
        multiTypeAdapter.register(String.class, new ExplainViewBinder());

        viewHolder.recyclerView.setAdapter(multiTypeAdapter);
        // Cells fill two per row: five strings give three rows, with the last row holding a single
        // cell.
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    protected static class ViewHolder extends RViewHolder {

        private final RecyclerView recyclerView = getView(R.id.recycler_view);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }


    /**
     * Binds one explanation string per grid cell by setting it as the text of the child layout's
     * explain view.
     */
    protected static class ExplainViewBinder extends MultiTypeLingAdapter<String, ExplainViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
            return new ViewHolder(layoutInflater.getContext(),
                    layoutInflater.inflate(R.layout.ucenter_teacher_server_explain_child_item, viewGroup, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull String s) {
            viewHolder.explainText.setText(s);
        }

        protected static class ViewHolder extends RViewHolder {

            private final TextView explainText = getView(R.id.explain);

            public ViewHolder(Context context, View itemView) {
                super(context, itemView);
            }
        }

    }
}
