package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Logs the engine's current user into IM with a token as the user's sign. Each subscription logs
 * in again; a failure carries the SDK's code and description.
 */
class LoginWithTokenSubscribe implements ObservableOnSubscribe<IMResultModel> {

    private final RoomImEngineImplByTim engine;
    private final String token;

    LoginWithTokenSubscribe(RoomImEngineImplByTim engine, String token) {
        this.engine = engine;
        this.token = token;
    }

    @Override
    public void subscribe(final ObservableEmitter<IMResultModel> emitter) throws Exception {
        TIMManager.getInstance().login(engine.currentUserId, token, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                IMResultModel model = new IMResultModel(false);
                model.setCode(code);
                model.setMsg(desc);
                emitter.onNext(model);
            }

            @Override
            public void onSuccess() {
                emitter.onNext(new IMResultModel(true));
            }
        });
    }
}
