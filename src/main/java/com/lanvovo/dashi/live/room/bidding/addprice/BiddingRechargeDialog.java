/*
 * Bottom sheet that offers up to nine recharge packages in a three-column grid and passes the
 * picked one to a caller callback. The second constructor builds the grid only if onBindView has
 * already set rechargeList while the chained constructor ran, and it keeps the current pick in
 * selectedIngot. showRecharge then sets the title, balance and shortage panel before showing, and
 * setMoneyText can refresh the balance later.
 */
package com.lanvovo.dashi.live.room.bidding.addprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.biddingmode.adapter.RechargeIngotViewBinder;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import java.util.List;

public class BiddingRechargeDialog extends BaseDialog2 {
    private RAdapter adapter;
    private List<IngotModel> ingotList;
    private TextView titleView;
    private TextView moneyCountView;
    private RecyclerView rechargeList;
    private ConstraintLayout noEnoughLayout;
    private TextView ingotValueView;
    private ImageView closeView;
    private IngotModel selectedIngot;
    private String liveId;
    private ViewCallbacks.ItemCallbacks.SelectCallback<IngotModel> callback;

    public BiddingRechargeDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        // Passes a transparent bottom-sheet style to the base dialog.
        super(context, lifecycleOwner, R.style.base_bottom_sheet_dialog_style_transparent);
    }

    public BiddingRechargeDialog(String liveId, List<IngotModel> ingotList,@NonNull Context context, LifecycleOwner lifecycleOwner, ViewCallbacks.ItemCallbacks.SelectCallback<IngotModel> callback) {
        this(context,lifecycleOwner);
        this.liveId = liveId;
        this.callback=callback;
        // A null list or an unbound rechargeList skips all grid setup, leaving adapter and
        // selectedIngot null.
        if (ingotList != null && rechargeList != null) {
            // At most nine recharge options are shown, the first one preselected
            this.ingotList = ingotList.subList(0, Math.min(9, ingotList.size()));
            // For 12 packages Math.min gives 9, keeping indices 0 to 8; for 4 it keeps all 4. An
            // empty list throws IndexOutOfBoundsException at get(0), so callers must pass at least
            // one package.
            selectedIngot=this.ingotList.get(0);
            selectedIngot.setSelect(true);
            // The sublist is a view backed by the caller's list, so the adapter shares its
            // elements rather than copying them.
            adapter = new RAdapter(this.ingotList);
            adapter.register(IngotModel.class,
                    new RechargeIngotViewBinder(new ViewCallbacks.ItemCallbacks.SelectCallback<IngotModel>() {
                        @Override
                        public void onSelect(IngotModel model) {
                            // Only the reference changes here; the full refresh redraws every
                            // cell, then two tracking events carry the package's coin and the
                            // outer callback, which must be non-null, receives the package.
                            selectedIngot=model;
                            adapter.notifyDataSetChanged();
                            LiveEventTracker.trackRechargeNow(getContext(),liveId,selectedIngot.getCoin());
                            LiveEventTracker.trackBiddingCustomPrice(getContext(),liveId,selectedIngot.getCoin());
                            BiddingRechargeDialog.this.callback.onSelect(selectedIngot);
                        }
                    }));
            // Three columns, so nine packages fill a 3 by 3 grid.
            rechargeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rechargeList.setAdapter(adapter);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.live_room_bidding_mode_recharge_layout, container, false);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        noEnoughLayout = view.findViewById(R.id.no_enough_layout);
        ingotValueView = view.findViewById(R.id.ingot_value);
        moneyCountView = view.findViewById(R.id.money_count);
        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });

        rechargeList = view.findViewById(R.id.recharge_list);
        titleView = view.findViewById(R.id.recharge_title);
    }

    public void showRecharge(boolean ingotEnough, String ingotValue, boolean ingotLeft) {
        if (!ingotEnough) {
            // When funds are short, ingotValue is formatted into the shortage text.
            ingotValueView.setText(getContext().getString(R.string.live_room_bidding_mode_recharge_value,ingotValue));
            titleView.setText(R.string.live_room_bidding_mode_ingot_no_left);
        }
        // The final title depends on ingotLeft: true picks the no-left text, false the
        // choose-recharge text.
        if(ingotLeft){
            titleView.setText(R.string.live_room_bidding_mode_ingot_no_left);
        }else{
            titleView.setText(R.string.live_room_bidding_mode_choose_recharge);
        }
        // The balance shown is read from LoginPrefs at show time; setMoneyText can replace it
        // afterwards.
        moneyCountView.setText(LoginPrefs.getBalance());
        noEnoughLayout.setVisibility(ingotEnough ? View.GONE : View.VISIBLE);
        super.show();
    }

    public void setMoneyText(String count){
        // A call before onBindView has set the view does nothing.
        if(moneyCountView!=null){
            moneyCountView.setText(count);
        }
    }
}
