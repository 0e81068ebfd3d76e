/*
 * Exposes a CallController through an Android Binder, so a bound Service can hand the call logic
 * to its clients. Each method, including the inherited CallEventListener callbacks, forwards its
 * arguments unchanged to the wrapped controller and returns its result directly. The binder holds
 * no state of its own beyond that reference, does no checks and adds no locking or thread
 * switching, so ordering and threading rules are those of the wrapped controller.
 */
package com.lanvovo.dashi.call.main.page.service;

import android.app.Activity;
import android.os.Binder;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.state.callstate.CallRoleEnum;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.listener.FeedbackCallback;

public class CallServiceBinder extends Binder implements CallController {
    /**
     * Set in the constructor and not reassigned in this class. It must be non-null: each method
     * dereferences it without a check, so a null would throw NullPointerException on the first
     * call.
     */
    private CallController controller;

    /**
     * The controller is wrapped, not copied, so later state changes in it show through every
     * getter here.
     */
    public CallServiceBinder(CallController controller) {
        this.controller = controller;
    }

    @Override
    public void startVoc(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid) {
        controller.startVoc(activity, lifecycleOwner, vocRoomid);
    }

    @Override
    public void startVocWithMic(Activity activity, LifecycleOwner lifecycleOwner, boolean micOpen, FeedbackCallback callBack) {
        controller.startVocWithMic(activity, lifecycleOwner, micOpen, callBack);
    }

    @Override
    public CallStateEnum getCallState() {
        return controller.getCallState();
    }

    @Override
    public void onCallReady() {
        controller.onCallReady();
    }

    @Override
    public void setCallListener(CallEventListener callEvent) {
        controller.setCallListener(callEvent);
    }

    @Override
    public void startVocWithCallback(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid, FeedbackCallback lingjiCallBack) {
        controller.startVocWithCallback(activity, lifecycleOwner, vocRoomid, lingjiCallBack);
    }

    @Override
    public void callUser(Activity activity, LifecycleOwner lifecycleOwner, String id) {
        controller.callUser(activity, lifecycleOwner, id);
    }

    @Override
    public void onCallCancel() {
        controller.onCallCancel();
    }

    @Override
    public void setCallEvent(CallEventListener callEvent) {
        controller.setCallEvent(callEvent);
    }

    @Override
    public void onVocConnected(IMVocConnectedModel connected) {
        controller.onVocConnected(connected);
    }

    @Override
    public void onCounterTime(int time) {
        controller.onCounterTime(time);
    }

    @Override
    public void onCallCreated(IMCallCreateInstuctModel confirm) {
        controller.onCallCreated(confirm);
    }

    @Override
    public void endVoc(
            Activity activity,
            LifecycleOwner lifecycleOwner,
            String vocRoomid,
            boolean finishActivity) {
        controller.endVoc(activity, lifecycleOwner, vocRoomid, finishActivity);
    }

    @Override
    public void setCallRole(CallRoleEnum role) {
        controller.setCallRole(role);
    }

    @Override
    public void onBalanceEnoughChanged(boolean isEnough) {
        controller.onBalanceEnoughChanged(isEnough);
    }

    @Override
    public boolean isConnecting() {
        return controller.isConnecting();
    }

    @Override
    public void hangUp(Activity activity, LifecycleOwner lifecycleOwner) {
        controller.hangUp(activity, lifecycleOwner);
    }

    @Override
    public CallRoleEnum getCallRole() {
        return controller.getCallRole();
    }

    @Override
    public void startCallStreams(Activity activity, LifecycleOwner lifecycleOwner, FeedbackCallback micCallback, FeedbackCallback speakerCallback, FeedbackCallback streamCallback) {
        controller.startCallStreams(activity, lifecycleOwner, micCallback, speakerCallback, streamCallback);
    }

    @Override
    public void setSpeakerOpen(Activity activity, LifecycleOwner lifecycleOwner, boolean open, FeedbackCallback callBack) {
        controller.setSpeakerOpen(activity, lifecycleOwner, open, callBack);
    }

    @Override
    public void acceptCall(Activity activity, LifecycleOwner lifecycleOwner) {
        controller.acceptCall(activity, lifecycleOwner);
    }

    @Override
    public void resetCall() {
        controller.resetCall();
    }

    @Override
    public void onUpVocInstruct(IMUpVocInstruct up) {
        controller.onUpVocInstruct(up);
    }

    @Override
    public void handleMessage2(IIMBaseModel message) {
        controller.handleMessage2(message);
    }

    @Override
    public void setVocPkg(Activity activity, boolean pkg) {
        controller.setVocPkg(activity, pkg);
    }

    @Override
    public void onUserCallWait(IMUserVocCallInstructModel callWait) {
        controller.onUserCallWait(callWait);
    }

    @Override
    public void callUserForced(Activity activity, LifecycleOwner lifecycleOwner, String toUid, boolean vocPkg, boolean forceCall) {
        controller.callUserForced(activity, lifecycleOwner, toUid, vocPkg, forceCall);
    }

    @Override
    public boolean isVocPkg() {
        return controller.isVocPkg();
    }

    @Override
    public void finishCall(Activity activity, LifecycleOwner lifecycleOwner) {
        controller.finishCall(activity, lifecycleOwner);
    }

    @Override
    public void cancelCall(Activity activity, LifecycleOwner lifecycleOwner, String id) {
        controller.cancelCall(activity, lifecycleOwner, id);
    }

    @Override
    public IMVocConnectedModel getVocConnectedModel() {
        return controller.getVocConnectedModel();
    }

    @Override
    public void refuseCall(Activity activity, LifecycleOwner lifecycleOwner) {
        controller.refuseCall(activity, lifecycleOwner);
    }

    @Override
    public IMUserVocCallInstructModel getUserCallInstruct() {
        return controller.getUserCallInstruct();
    }

    @Override
    public void onCallFinished() {
        controller.onCallFinished();
    }

    @Override
    public void removeCallListener(CallEventListener callEvent) {
        controller.removeCallListener(callEvent);
    }

    @Override
    public void refresh() {
        controller.refresh();
    }

    @Override
    public boolean isUpVocRejected() {
        return controller.isUpVocRejected();
    }
}
