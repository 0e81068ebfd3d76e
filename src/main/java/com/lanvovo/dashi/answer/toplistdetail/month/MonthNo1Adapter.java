/*
 * Binds one user cell in the month ranking grid, adding a position-based badge image on top of the
 * binding that MonthUserAdapter does.
 */
package com.lanvovo.dashi.answer.toplistdetail.month;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.toplistdetail.model.MonthNo1Model;

public class MonthNo1Adapter extends MonthUserAdapter {
    public MonthNo1Adapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected MonthNo23Holder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.answer_server_toplist_month_no23_item, viewGroup, false);
        return new MonthNo23Holder(view);
    }

    @Override
    protected void bindHolder(@NonNull MonthNo23Holder holder, @NonNull MonthNo1Model model) {
        // The parent's binding runs first, then the badge is set by position. Position 0 shows the
        // no2 drawable and position 1 the no3 drawable. Any other position, including
        // RecyclerView's no-position value -1, hides the image. This also clears a badge left on a
        // recycled holder.
        super.bindHolder(holder, model);
        int position = holder.getAdapterPosition();
        if (position == 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.answer_server_toplist_month_no2);
        } else if (position == 1) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.answer_server_toplist_month_no3);
        } else {
            // Setting GONE explicitly is needed because a reused holder may still show a badge
            // from an earlier position.
            holder.imageView.setVisibility(View.GONE);
        }
    }
}
