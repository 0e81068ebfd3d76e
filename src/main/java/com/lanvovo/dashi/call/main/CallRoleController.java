/*
 * Base for the four role pages: it sets up the shared call views on bind and routes the cancel and
 * accept buttons to the CallController, ringing only on the side that was called. Subclasses
 * supply just isReceiver and peer; the buttons, texts, userCallInstruct and callSession come from
 * CallPageBase. The ring player is made lazily on the first incoming wait, stopped on accept or
 * connection, and released in onDestroy.
 */
package com.lanvovo.dashi.call.main;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.CallRingPlayer;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.main.callpage.CallPageBase;
import com.lanvovo.dashi.call.main.page.service.CallController;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * What the four role pages share: the caller waits with its cancel button, the called side rings
 * and can accept or refuse; once connected the cancel button hangs up. Each role says which side
 * it shows and whether it was called.
 */
public abstract class CallRoleController extends CallPageBase implements CallNotifier {
    /**
     * Null until the first ring is needed, and null again after onDestroy.
     */
    private CallRingPlayer ringPlayer;

    public CallRoleController(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    /**
     * True for the side that was called (it accepts or refuses).
     */
    protected abstract boolean isReceiver();

    /**
     * The other side, whose name and avatar are shown, read from the call instruction.
     */
    protected abstract IMUserVocCallInstructModel.CallUser peer(IMUserVocCallInstructModel model);

    @Override
    protected void onViewBound(View view) {
        // Only the called side gets an accept button; the mic and speaker controls stay hidden
        // until the call connects.
        callConnectButton.setVisibility(isReceiver() ? View.VISIBLE : View.GONE);
        micIcon.setVisibility(View.GONE);
        speakerButton.setVisibility(View.GONE);
        callWaitTipText.setText(isReceiver() ? R.string.call_wait_tip_receiver : R.string.call_wait_tip_caller);
        callCancelButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                CallController controller = getCallController();
                if (controller == null) {
                    return;
                }
                // The cancel button's meaning depends on the state, checked in order: a connected
                // call hangs up; otherwise the called side refuses; otherwise a caller with an
                // instruction cancels it by its id; otherwise no call was placed, so the
                // controller just finishes.
                if (controller.getCallState() == CallStateEnum.ING) {
                    controller.hangUp(getActivity(), getLifecycleOwner());
                } else if (isReceiver()) {
                    controller.refuseCall(getActivity(), getLifecycleOwner());
                } else if (userCallInstruct != null) {
                    controller.cancelCall(getActivity(), getLifecycleOwner(), userCallInstruct.getId());
                } else {
                    controller.finishCall(getActivity(), getLifecycleOwner());
                }
            }
        });
        callConnectButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                CallController controller = getCallController();
                if (controller != null) {
                    // The ring stops before the accept request is sent, so it does not keep
                    // sounding while the connection is made.
                    stopRing();
                    controller.acceptCall(getActivity(), getLifecycleOwner());
                }
            }
        });
        // 最小化：页面关闭，通话在服务里继续，通知栏可回到通话页
        minimumImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onUserCallWait(IMUserVocCallInstructModel callWaitModel) {
        super.onUserCallWait(callWaitModel);
        IMUserVocCallInstructModel.CallUser peer = peer(callWaitModel);
        // A missing peer or an empty nickname keeps the name already shown, while the avatar is
        // always reloaded, with base_avatar_round passed as the placeholder.
        String name = peer == null ? null : peer.getNickname();
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }
        callSession.loadCircle(getActivity(), peer == null ? null : peer.getAvatar(), avatarImage, R.drawable.base_avatar_round);
        CallController controller = getCallController();
        // Rings only on the called side and only before connection, so a wait event repeated
        // during a running call stays silent.
        if (isReceiver() && controller != null && controller.getCallState() != CallStateEnum.ING) {
            startRing();
        }
    }

    @Override
    public void onVocConnected(IMVocConnectedModel connected) {
        // Ring and accept button go first, then the base class handles the connection itself.
        stopRing();
        callConnectButton.setVisibility(View.GONE);
        super.onVocConnected(connected);
    }

    @Override
    public void setUpVocRejected(boolean rejected) {
        // Rejected upstream voice is shown as a closed mic, so the flag is inverted.
        setMicOpen(!rejected);
    }

    @Override
    public void showUpVocConfirm(IMUpVocInstruct instruct) {
        ToastUtils.showToast(getActivity(), R.string.call_up_voc_confirm);
    }

    private void startRing() {
        // One player per page, reused across waits.
        if (ringPlayer == null) {
            ringPlayer = new CallRingPlayer(getActivity());
        }
        ringPlayer.start();
    }

    private void stopRing() {
        if (ringPlayer != null) {
            // Stopped with false here, while onDestroy uses true and also drops the player, so a
            // later startRing builds a new one.
            ringPlayer.stop(false);
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown the player is stopped and dropped, so no ring outlives the page.
        super.onDestroy();
        if (ringPlayer != null) {
            ringPlayer.stop(true);
            ringPlayer = null;
        }
    }
}
