/*
 * Shows a list of course names as plain text rows, inflating one item layout per String and
 * writing the name into its single TextView; the rows have no click handling or selection state.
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

public class TeacherAcademicAdapter extends BaseViewBinder2<String, TeacherAcademicAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.live_room_dialog_teacher_academic_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull String course) {
        // The string is set as-is, so an empty course yields a blank row rather than being
        // skipped.
        viewHolder.nameView.setText(course);
    }

    static class ViewHolder extends RViewHolder {

        private TextView nameView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            nameView = (TextView) getView(R.id.name);
        }

    }
}
