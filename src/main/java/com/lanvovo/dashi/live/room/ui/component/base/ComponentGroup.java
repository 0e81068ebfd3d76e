/*
 * Holds child components in a LinkedHashMap keyed by each child's tag, and forwards events to them
 * in the order they were added. Back-press and activity-result dispatch stop at the first child
 * that returns true, while hidden-state changes reach every child. Subclasses that override these
 * methods must call super, or their children stop receiving events.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import android.content.Intent;

import androidx.annotation.CallSuper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Component组
 */
public abstract class ComponentGroup implements Component {
    /**
     * Insertion order sets dispatch order. With children A then B, a back press that A declines
     * and B handles returns true, and any child added after B is never asked.
     */
    private Map<String, Component> components = new LinkedHashMap<>();

    @Override
    public void addComponent(Component component) {
        if (component == null) {
            return;
        }
        // A second child with an existing tag throws instead of silently replacing the first one.
        if (components.containsKey(component.getTag())) {
            throw new IllegalArgumentException("Component的Tag重复，请检查Component的Tag是否唯一");
        }
        components.put(component.getTag(), component);
    }

    @Override
    public void removeComponent(Component component) {
        if (component == null) {
            return;
        }
        // Removal goes by tag alone, so it removes whichever child currently holds that tag.
        components.remove(component.getTag());
    }

    @Override
    @CallSuper
    public boolean onBackPressed() {
        for (Map.Entry<String, Component> componentEntry : components.entrySet()) {
            if (componentEntry.getValue().onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Component findComponent(String tag) {
        return components.get(tag);
    }

    @Override
    @CallSuper
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Component> componentEntry : components.entrySet()) {
            if (componentEntry.getValue().onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        for (Map.Entry<String, Component> componentEntry : components.entrySet()) {
            componentEntry.getValue().onHiddenChanged(hidden);
        }
    }
}
