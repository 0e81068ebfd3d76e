package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRoomComponent implements RoomComponent {
    /**
     * LinkedHashMap keeps insertion order, so children get events in the order they were added.
     */
    private Map<String, RoomComponent> PAGE_TAG = new LinkedHashMap<>();

    @Override
    public RoomComponent getComponent(@NonNull String tag) {
        return PAGE_TAG.get(tag);
    }

    @Override
    public void removeComponent(@Nullable RoomComponent component) {
        if (component == null) {
            return;
        }
        // Removal is by tag, so whatever component is stored under this tag is dropped.
        PAGE_TAG.remove(component.getTag());
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every child is told, with no early exit.
        for (Map.Entry<String, RoomComponent> entry : PAGE_TAG.entrySet()) {
            entry.getValue()
                    .onHiddenChanged(hidden);
        }
    }

    @Override
    public void addComponent(@Nullable RoomComponent component) {
        if (component == null) {
            return;
        }
        // A tag that is already used throws rather than replacing the existing child.
        if (PAGE_TAG.containsKey(component.getTag())) {
            throw new IllegalArgumentException("Component的Tag重复，请检查Component的Tag是否唯一");
        }
        PAGE_TAG.put(component.getTag(), component);
    }

    @CallSuper
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The first child that returns true ends dispatch, and later children never see the
        // result.
        for (Map.Entry<String, RoomComponent> entry : PAGE_TAG.entrySet()) {
            if (entry.getValue()
                    .onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @CallSuper
    @Override
    public boolean onBackPressed() {
        // The first child that consumes the back press wins; with no children this returns false.
        for (Map.Entry<String, RoomComponent> entry : PAGE_TAG.entrySet()) {
            if (entry.getValue()
                    .onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
