/*
 * Holds the tool box drawer's list and hands it to whichever ToolBoxDrawerContract is current. The
 * constructor binds the title and list views, gives the list a paged grid with one shared Items
 * list and RAdapter, and starts with an empty ToolBoxDataModel. setToolState releases the previous
 * state and binds the new one to that same list, adapter, model and title, along with the click
 * callback, so the state fills and redraws the list.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.drawer.ToolBoxDrawerContract;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.rvindicator.ToolBoxRecyclerView;

import me.drakeet.multitype.Items;

public class RoomToolBoxContext implements LifecycleObserver {

    private Context context;

    private LifecycleOwner lifecycleOwner;

    private ToolBoxRecyclerView toolList;

    private TextView titleView;

    private Items items;

    private RAdapter adapter;

    private ToolBoxDataModel dataModel;

    private ToolBoxDrawerContract toolState;
    private UserRoleListener clickCallback;
    public RoomToolBoxContext(Context context, LifecycleOwner lifecycleOwner, View rootView) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        dataModel = new ToolBoxDataModel();
        bindViews(rootView);
        setupToolList();
        this.lifecycleOwner.getLifecycle().addObserver(this);
    }

    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.drawer_title);
        toolList = rootView.findViewById(R.id.tool_box_list);
        // In landscape the list's existing ConstraintLayout params get a fixed height of 300dp,
        // converted to pixels for the screen density; the params object is changed in place rather
        // than reassigned.
        if (RoomManager.getInstance().isLandscape()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolList.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 300f);
        }
    }

    private void setupToolList() {
        // Paged grid of 3 rows in landscape or 2 otherwise, by 4 columns, paging horizontally, so
        // one page holds 12 or 8 tools.
        toolList.setLayoutManager(new PagerGridLayoutManager(RoomManager.getInstance().isLandscape() ? 3 : 2, 4, 1));
        // Items and adapter are created once here, and the same instances go to every state in
        // setToolState, so each state fills this list rather than its own.
        items = new Items();
        adapter = new RAdapter(items);
        toolList.setAdapter(adapter);
    }

    /**
     * This only redraws the adapter. The current state keeps the model it was bound with until
     * refreshState or setToolState binds it again.
     */
    public void switchState(ToolBoxDataModel dataModel) {
        this.dataModel = dataModel;
        adapter.notifyDataSetChanged();
    }

    /**
     * The old state is released first, then the callback is set before bind, so the new state
     * already has it while binding. Passing the state that is already current releases and rebinds
     * it, which refreshState relies on.
     */
    public void setToolState(ToolBoxDrawerContract toolContract){
        if(toolState != null){
            toolState.release();
        }
        this.toolState = toolContract;
        toolState.setCallback(clickCallback);
        toolState.bind(context,lifecycleOwner,items,adapter,dataModel, titleView);
    }

    /**
     * Kept so a state bound later also receives it; an already bound state is updated at once.
     */
    public void setClickToolCallback(UserRoleListener clickCallback) {
        this.clickCallback = clickCallback;
        if (toolState != null) {
            toolState.setCallback(this.clickCallback);
        }
    }

    /**
     * Does nothing when no state has been set yet.
     */
    public void refreshState() {
        ToolBoxDrawerContract toolState = getToolState();
        if (toolState != null) {
            setToolState(toolState);
        }
    }

    public ToolBoxDataModel getToolBoxData() {
        return dataModel;
    }

    public ToolBoxDrawerContract getToolState(){
        return toolState;
    }

    public RoomToolModel getMicDataModel() {
        if(items.size() == 0) {
            return null;
        }
        return (RoomToolModel) items.get(1);
    }

    /**
     * Returns the item at position 2, cast to RoomToolModel. Returns null when the list has none (a viewer's two tools).
     */
    public RoomToolModel getDataModel() {
        if(items.size() <= 2) {
            return null;
        }
        return (RoomToolModel) items.get(2);
    }
}
