/*
 * Fans out Tencent IM SDK callbacks to every registered ImStatusListener, in registration order.
 * Because the group is itself an ImStatusListener, one instance can stand in wherever a single
 * listener is expected. The add, remove and clear methods all edit the same list that each
 * callback iterates.
 */
package com.lanvovo.dashi.livestream.im;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every IM callback to all registered listeners.
 */

public class ImListenerGroup implements ImStatusListener {

    /**
     * Insertion order is preserved, and there are no duplicates as long as listeners are added
     * only through addListener.
     */
    private List<ImStatusListener> listeners = new ArrayList<>();

    public void removeListener(ImStatusListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(ImStatusListener listener) {
        // The contains check uses equals, so registering the same listener twice still delivers
        // each event once.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void onConnected() {
        for (ImStatusListener listener : this.listeners) {
            listener.onConnected();
        }
    }

    @Override
    public void onDisconnected(int i, String s) {
        for (ImStatusListener listener : this.listeners) {
            listener.onDisconnected(i, s);
        }
    }

    @Override
    public void onForceOffline() {
        for (ImStatusListener listener : this.listeners) {
            listener.onForceOffline();

        }
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
        for (ImStatusListener listener : this.listeners) {
            listener.onGroupTipsEvent(timGroupTipsElem);
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Every listener receives the list whatever it returns; individual results are discarded.
        for (ImStatusListener listener : this.listeners) {
            listener.onNewMessages(list);
        }
        // Always false, even if a listener returned true.
        return false;
    }

    @Override
    public void onRefresh() {
        for (ImStatusListener listener : this.listeners) {
            listener.onRefresh();
        }
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {
        for (ImStatusListener listener : this.listeners) {
            listener.onRefreshConversation(list);
        }
    }

    @Override
    public void onUserSigExpired() {
        for (ImStatusListener listener : this.listeners) {
            listener.onUserSigExpired();
        }
    }

    @Override
    public void onWifiNeedAuth(String s) {
        for (ImStatusListener listener : this.listeners) {
            listener.onWifiNeedAuth(s);
        }
    }

    public void removeListeners(List<ImStatusListener> imListeners) {
        // An empty argument returns early; a null argument is not accepted, since isEmpty is
        // called on it.
        if (imListeners.isEmpty()) {
            return;
        }
        // removeAll drops every stored entry equal to any element of imListeners.
        this.listeners.removeAll(imListeners);
    }

    public void clearListeners() {
        this.listeners.clear();
    }
}
