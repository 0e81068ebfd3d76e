/*
 * Builds a list row that shows a like count. The layout is inflated once per holder, and the
 * holder keeps its TextView. Each bind then builds one styled sentence: a prefix string resource,
 * the count, and a suffix string resource. Only the count is tinted with the accent color.
 */
package com.lanvovo.dashi.ucenter.item;

import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.AcquireLikeModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

/**
 * <p>
 * Description：获赞数
 * </p>
 */
public class AcquireLikeViewBinder extends MultiTypeLingAdapter<AcquireLikeModel, AcquireLikeViewBinder.AcquireLikeViewHolder> {

    @NonNull
    @Override
    protected AcquireLikeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.ucenter_teacher_acquire_like, parent, false);
        return new AcquireLikeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AcquireLikeViewHolder holder, @NonNull AcquireLikeModel afterPraise) {
        SpanStringBuilder span = new SpanStringBuilder();
        span.append(holder.getString(R.string.ucenter_teacher_like1));
        int color = holder.getColor(R.color.base_color_accent);
        // The int count is turned into text so it can carry its own color span. For example, a
        // count of 12 gives prefix + "12" + suffix, and only "12" is colored.
        span.appendWithSpans(String.valueOf(afterPraise.getAcquireLikeCount()), new ForegroundColorSpan(color));
        span.append(holder.getString(R.string.ucenter_teacher_like2));
        holder.likeText.setText(span);
    }


    /**
     * Looks up the TextView once when the row is created, so binding only replaces its text.
     */
    static class AcquireLikeViewHolder extends RViewHolder {
        private TextView likeText;
        AcquireLikeViewHolder(View itemView) {
            super(itemView);
            likeText = (TextView) getView(R.id.like);
        }
    }
}
