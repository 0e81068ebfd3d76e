/*
 * Renders a section title row by putting the model's name into the title TextView of the card
 * title layout. Creating a row inflates the layout and caches that TextView in the holder. Binding
 * then only sets its text, so the name is the row's only varying content.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.ServiceTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ServiceTitleViewBinder extends BaseViewBinder2<ServiceTitleModel,
        ServiceTitleViewBinder.ServiceTitleViewHolder> {

    private FragmentActivity activity;

    public ServiceTitleViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected ServiceTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // The same layout is inflated by EvaluateTitleViewBinder; passing false lets the parent
        // supply layout params while the list attaches the view itself.
        final View view = inflater.inflate(R.layout.ucenter_service_card_title_item,
                parent, false);
        return new ServiceTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServiceTitleViewHolder holder, @NonNull final
    ServiceTitleModel serviceIntro) {
        holder.titleView.setText(serviceIntro.getName());
    }

    static class ServiceTitleViewHolder extends RViewHolder {
        private TextView titleView;


        ServiceTitleViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row does no view search.
            titleView = getView2(R.id.title);
        }
    }
}
