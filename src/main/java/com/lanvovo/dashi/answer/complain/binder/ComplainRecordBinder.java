/*
 * Binds a ComplaintRecord into the shared timeline row. The heading is the role's label from
 * TextRowHolder.roleName, and the body is the commit time formatted to the minute.
 */
package com.lanvovo.dashi.answer.complain.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.complain.model.ComplaintRecord;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The head of the complaint timeline: whose turn it is and when the complaint was filed.
 */
public class ComplainRecordBinder extends BaseViewBinder2<ComplaintRecord, TextRowHolder> {
    private final FragmentActivity activity;

    public ComplainRecordBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected TextRowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return TextRowHolder.create(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextRowHolder holder, @NonNull ComplaintRecord record) {
        holder.heading.setText(activity.getString(TextRowHolder.roleName(record.getRole())));
        // getCommitTime is taken as seconds and scaled to milliseconds; for example, 60 becomes
        // 60000 ms. Multiplying by the long 1000L keeps the product from overflowing an int. A new
        // formatter is made on each bind and uses the device's locale and time zone.
        holder.body.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(record.getCommitTime() * 1000L)));
    }
}
