/*
 * Binds plain strings, one per row, into the name text view of the teacher academic item layout;
 * it keeps no state and sets no click handling.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class TeacherAcademicViewBinder extends BaseViewBinder2<String, TeacherAcademicViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_dialog_teacher_academic_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String teaAcademic) {
        // The string is shown as given, with no prefix or formatting added.
        holder.nameView.setText(teaAcademic);
    }

    static class ViewHolder extends RViewHolder {
        /**
         * Field initializers run after the super constructor call, so the item view passed to
         * super is already set up when this lookup happens.
         */
        private TextView nameView = (TextView) getView2(R.id.name);

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }
}
