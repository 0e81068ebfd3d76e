/*
 * Shows a list of quality options in a RecyclerView, one row per option, with the option's
 * description as the row text. Tapping a row passes that option to the listener given at
 * construction. The adapter keeps its own copy of the options, so the set of rows is fixed when
 * the adapter is created.
 */
package com.lanvovo.dashi.exoplayer.extension;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.exoplayer.MediaSourceProvider;
import com.lanvovo.dashi.exoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class MultiQualitySelectorAdapter extends RecyclerView.Adapter<MultiQualitySelectorAdapter.QualityViewHolder> {

    private List<MediaSourceProvider.Source.Quality> qualityList = new ArrayList<>();
    private OnQualityItemClickListener listener;

    public MultiQualitySelectorAdapter(List<MediaSourceProvider.Source.Quality> qualities, OnQualityItemClickListener listener) {
        // addAll copies the entries into this adapter's own list, so later adds or removes on the
        // caller's list change no rows; a null list throws here.
        qualityList.addAll(qualities);
        this.listener = listener;
    }

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QualityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quality, parent, false));
    }

    @Override
    public void onBindViewHolder(QualityViewHolder holder, int position) {
        // The click handler captures the position at bind time and calls the listener directly, so
        // the listener must not be null; the boolean it returns is ignored.
        holder.container.setOnClickListener(v -> listener.onQualityItemClick(qualityList.get(position)));
        holder.description.setText(qualityList.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return qualityList.size();
    }

    class QualityViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView description;

        QualityViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            description = itemView.findViewById(R.id.qualityDes);
        }
    }

    public interface OnQualityItemClickListener {
        boolean onQualityItemClick(MediaSourceProvider.Source.Quality quality);
    }

    public interface OnQualitySelectListener {
        void onQualitySelected(int index);
    }
}
