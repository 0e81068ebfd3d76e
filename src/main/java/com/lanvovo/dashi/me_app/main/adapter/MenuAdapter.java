/*
 * Binds the Me tab's menu row, whose six text views each call one method of MenuListener. The
 * adapter holds no state besides the listener given at construction. What each click does is
 * decided by whichever class implements MenuListener.
 */
package com.lanvovo.dashi.me_app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.main.MeItem;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The menu rows of the Me tab: my live, prizes, customer service, protocol centre, recharge and
 * applying to be a teacher. Each row only forwards its click to the listener the fragment gives.
 */
public class MenuAdapter extends MultiTypeLingAdapter<MeItem, MenuAdapter.MenuViewHolder> {

    /**
     * May be null; every click handler checks it first and does nothing when it is absent.
     */
    private final MenuListener menuListener;

    public MenuAdapter(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    protected MenuViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.me_main_item_menu, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(MenuViewHolder holder, MeItem item) {
        // Listeners are set again on every bind and replace those of the previous bind. The bound
        // MeItem itself is not read.
        holder.liveView.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onLiveClick();
            }
        });
        holder.prizeView.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onPrizeClick();
            }
        });
        holder.kefuView.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onKefuClick();
            }
        });
        holder.protocolView.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onProtocolClick();
            }
        });
        holder.rechargeView.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onRechargeClick();
            }
        });
        holder.applyTeacherView.setOnClickListener(v -> {
            if (menuListener != null) {
                menuListener.onApplyTeacherClick();
            }
        });
    }

    /**
     * There is one callback per menu view. Adding a menu entry needs a new view in the holder, a
     * new method here and a new binding in onBindViewHolder.
     */
    public interface MenuListener {
        void onLiveClick();

        void onPrizeClick();

        void onKefuClick();

        void onProtocolClick();

        void onRechargeClick();

        void onApplyTeacherClick();
    }

    static class MenuViewHolder extends RViewHolder {
        TextView liveView;
        TextView prizeView;
        TextView kefuView;
        TextView protocolView;
        TextView rechargeView;
        TextView applyTeacherView;

        /**
         * The six views are looked up once when the holder is created and reused on every bind.
         */
        MenuViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            liveView = itemView.findViewById(R.id.me_menu_live);
            prizeView = itemView.findViewById(R.id.me_menu_prize);
            kefuView = itemView.findViewById(R.id.me_menu_kefu);
            protocolView = itemView.findViewById(R.id.me_menu_protocol);
            rechargeView = itemView.findViewById(R.id.me_menu_recharge);
            applyTeacherView = itemView.findViewById(R.id.me_menu_apply_teacher);
        }
    }
}
