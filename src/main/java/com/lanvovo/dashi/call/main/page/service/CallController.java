/*
 * Declares the operations a page uses to run a voice call: starting and ending a voice room,
 * placing, accepting, refusing, cancelling and hanging up calls, and switching the microphone,
 * speaker and streams. Because it extends CallEventListener, every controller also receives the
 * call events itself. Listeners are added through setCallListener or setCallEvent and dropped
 * through removeCallListener. Call state, role, the voice package flag and the latest connected
 * and call-instruct models are read back through getters.
 */
package com.lanvovo.dashi.call.main.page.service;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.state.callstate.CallRoleEnum;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.listener.FeedbackCallback;

/**
 * Implementations must also provide every CallEventListener callback, since this interface
 * inherits them.
 */
public interface CallController extends CallEventListener {
    CallStateEnum getCallState();

    void setCallListener(CallEventListener callEvent);

    void startVoc(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid);

    /**
     * The result is reported through callBack rather than a return value.
     */
    void startVocWithMic(Activity activity, LifecycleOwner lifecycleOwner, boolean mic, FeedbackCallback callBack);

    /**
     * The FeedbackCallback parameters report the result of the request asynchronously instead of
     * through a return value.
     */
    void startVocWithCallback(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid, FeedbackCallback callBack);

    void callUser(Activity activity, LifecycleOwner lifecycleOwner, String id);

    void setCallEvent(CallEventListener callEvent);

    void endVoc(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid, boolean finishActivity);

    void setCallRole(CallRoleEnum role);

    boolean isConnecting();

    void hangUp(Activity activity, LifecycleOwner lifecycleOwner);

    CallRoleEnum getCallRole();

    /**
     * Takes three separate callbacks, one each for the mic, speaker and stream results, so each
     * outcome can be reported on its own.
     */
    void startCallStreams(Activity activity, LifecycleOwner lifecycleOwner, FeedbackCallback micCallback, FeedbackCallback speakerCallback, FeedbackCallback streamCallback);

    void setSpeakerOpen(Activity activity, LifecycleOwner lifecycleOwner, boolean open, FeedbackCallback callBack);

    void acceptCall(Activity activity, LifecycleOwner lifecycleOwner);

    void resetCall();

    void handleMessage2(IIMBaseModel message);

    void setVocPkg(Activity activity, boolean pkg);

    /**
     * Parameter order matters here: vocPkg and forceCall are both booleans, so swapped arguments
     * still compile.
     */
    void callUserForced(Activity activity, LifecycleOwner lifecycleOwner, String toUid, boolean vocPkg, boolean forceCall);

    boolean isVocPkg();

    void finishCall(Activity activity, LifecycleOwner lifecycleOwner);

    void cancelCall(Activity activity, LifecycleOwner lifecycleOwner, String id);

    IMVocConnectedModel getVocConnectedModel();

    void refuseCall(Activity activity, LifecycleOwner lifecycleOwner);

    IMUserVocCallInstructModel getUserCallInstruct();

    /**
     * Takes the listener that should stop receiving call events.
     */
    void removeCallListener(CallEventListener callEvent);

    /**
     * Re-reads the balance state of the running call, e.g. after a recharge.
     */
    void refresh();

    /**
     * True while this side's upstream voice (the microphone) is off.
     */
    boolean isUpVocRejected();
}
