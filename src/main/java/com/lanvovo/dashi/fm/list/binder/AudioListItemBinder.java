/*
 * Binds audio rows in a multitype list and decides which row is highlighted. The highlight starts
 * keyed by the current audio's id, so it follows that audio wherever it lands; once a row is
 * tapped, it switches to that row's position.
 */
package com.lanvovo.dashi.fm.list.binder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One row of the play list: the audio's name, a lock mark for locked audios, and the playing row
 * highlighted. A tap selects the row and tells the listener.
 */
public class AudioListItemBinder extends ItemViewBinder<AudioListItemModel, AudioListItemBinder.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos, AudioListItemModel audioListItemModel);
    }

    private final Context context;
    private final OnItemClickListener listener;
    /**
     * When this id is non-null, it picks the highlighted row and selectedPosition is ignored.
     */
    private String selectedId;
    /**
     * -1 matches no row.
     */
    private int selectedPosition = -1;

    public AudioListItemBinder(Context context, AudioListItemModel current, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedId = current == null ? null : current.getId();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Clearing the id hands selection over to the position; the highlight changes when rows
        // are next bound.
        this.selectedId = null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fm_audio_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AudioListItemModel item) {
        int position = getPosition(holder);
        // Example: with selectedId set, the row whose item id equals it is highlighted at any
        // position; after a tap on row 3, only the row at position 3 is.
        boolean selected = selectedId != null ? selectedId.equals(item.getId()) : position == selectedPosition;
        holder.name.setText(item.getName());
        holder.name.setTextColor(selected ? Color.parseColor("#FF7A4D") : Color.parseColor("#333333"));
        holder.lock.setVisibility(item.isLock() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it is still
            // correct if rows have moved since.
            int pos = getPosition(holder);
            setSelectedPosition(pos);
            if (listener != null) {
                listener.onItemClick(pos, item);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView lock;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fm_audio_item_name);
            lock = itemView.findViewById(R.id.fm_audio_item_lock);
        }
    }
}
