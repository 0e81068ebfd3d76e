/*
 * Defines the drawer presenter: bind fills the given items and adapter and sets the title,
 * setCallback supplies the role listener, and release drops it.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.drawer;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.UserRoleListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public interface ToolBoxDrawerContract {

    void bind(Context context, LifecycleOwner lifecycleOwner, Items toolBoxItems, RAdapter toolBoxAdapter, ToolBoxDataModel dataModel, TextView mTitleText);

    void release();

    void setCallback(UserRoleListener callback);
}
