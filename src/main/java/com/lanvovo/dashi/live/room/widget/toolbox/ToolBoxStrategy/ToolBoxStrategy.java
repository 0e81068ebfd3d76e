/*
 * Implemented by the seat-up and teacher strategies. In both, populate clears and refills the
 * shared items and adapter, setHost hands over the host used by the item binder, and release drops
 * the host and the binder.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxStrategy;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxHost;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * Fills the tool box list with the tools available to one user role.
 */

public interface ToolBoxStrategy {

    void populate(Context context, LifecycleOwner lifecycleOwner, Items items, RAdapter adapter, ToolBoxDataModel dataModel, TextView toolTextView);

    void release();

    void setHost(ToolBoxHost host);

}
