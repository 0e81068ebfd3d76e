package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A RoomComponent that holds child components and passes back presses, results and hidden changes
 * on to them. Children are kept in the order they were added; a child whose tag is taken already
 * is not added again.
 */
public abstract class RoomComponentBase implements RoomComponent {

    private final List<RoomComponent> children = new ArrayList<>();

    @Override
    public RoomComponent getComponent(@NonNull String tag) {
        synchronized (children) {
            for (RoomComponent child : children) {
                if (tag.equals(child.getTag())) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void addComponent(@Nullable RoomComponent agent) {
        if (agent == null) {
            return;
        }
        synchronized (children) {
            if (children.contains(agent) || getComponent(agent.getTag()) != null) {
                return;
            }
            children.add(agent);
        }
    }

    @Override
    public void removeComponent(@Nullable RoomComponent component) {
        if (component == null) {
            return;
        }
        synchronized (children) {
            children.remove(component);
        }
    }

    protected List<RoomComponent> getChildren() {
        synchronized (children) {
            return new ArrayList<>(children);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        for (RoomComponent child : getChildren()) {
            child.onHiddenChanged(hidden);
        }
    }

    /**
     * The last added child is asked first; the first that handles the press ends it.
     */
    @Override
    public boolean onBackPressed() {
        List<RoomComponent> list = getChildren();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        boolean handled = false;
        for (RoomComponent child : getChildren()) {
            handled |= child.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }
}
