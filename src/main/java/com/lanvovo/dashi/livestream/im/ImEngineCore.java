/*
 * Forwards each ImEngine call, unchanged in arguments and result, to one target engine held in
 * imService. Before forwarding, each method passes that target to checkImService. The target is
 * set directly through setImService, or by the decorator constructor. That constructor wraps a
 * base engine in a chain of BaseImDecorator instances and stores the outermost one. The
 * no-argument constructor leaves the target null, so setImService has to run before any other
 * call.
 */
package com.lanvovo.dashi.livestream.im;

import android.content.Context;

import com.lanvovo.dashi.livestream.transform.ImListener;
import com.lanvovo.dashi.livestream.decorate.BaseImDecorator;
import com.lanvovo.dashi.livestream.event.ImEventInfo;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMResultModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Delegates every call to the attached ImEngine, which may be wrapped by decorators.
 */

public class ImEngineCore implements ImEngine {

    /**
     * The only shared state: null after the no-argument constructor, otherwise the base engine or
     * the last decorator in the chain.
     */
    private ImEngine imService;

    /**
     * 检查ImEngine实例时候为空
     *
     * @param imService im服务器
     */
    private void checkImService(ImEngine imService) {
        // Assert.checkNotNull is given a message telling the caller to supply an implementation at
        // setup or through an attach method, so a missing engine is reported here rather than on
        // the forwarding line.
        com.lanvovo.dashi.livestream.util.Assert.checkNotNull(imService, "RoomIMEngine实现为null，请确保初始化时传入实现或调用相应的attach系列方法");
    }


    /**
     * Leaves imService null, so every delegated call fails the check until setImService is called.
     */
    public ImEngineCore() {
    }

    @Override
    public String getUserId() {
        this.checkImService(this.imService);
        return this.imService.getUserId();
    }

    @Override
    public boolean isLogin() {
        this.checkImService(this.imService);
        return this.imService.isLogin();
    }

    @Override
    public Observable<ImEventInfo> getEventObservable() {
        this.checkImService(this.imService);
        return this.imService.getEventObservable();
    }

    @Override
    public Observable<ArrayList<IMSessionInfoModel>> getSessionList(boolean refresh) {
        this.checkImService(this.imService);
        return this.imService.getSessionList(refresh);
    }


    /**
     * No null check and no decorators are applied here; passing null is only caught on the next
     * delegated call.
     */
    public void setImService(ImEngine imService) {
        this.imService = imService;
    }

    @Override
    public Observable<Boolean> logout() {
        this.checkImService(this.imService);
        return this.imService.logout();
    }

    /**
     * The decorator chain is built first, and its outermost engine becomes the delegation target.
     */
    public ImEngineCore(ImEngine imService, ArrayList<BaseImDecorator> decorators) {
        this.setImService(this.attachDecorators(imService, decorators));

    }

    /**
     * Wraps the given engine with each decorator in order; the last decorator becomes the outermost engine.
     */
    private ImEngine attachDecorators(ImEngine imService, ArrayList<BaseImDecorator> decorators) {
        // A null or empty list returns the given engine unchanged, so calls go straight to it.
        if (decorators != null && decorators.size() > 0) {
            for (BaseImDecorator decorator : decorators) {
                // Each decorator is pointed at the engine built so far and then becomes the new
                // current engine. For example, [A, B] over base E gives A pointed at E and B
                // pointed at A, and B is returned. A null element in the list would fail on this
                // call.
                decorator.setImService(imService);
                imService = decorator;
            }
        }
        return imService;
    }

    @Override
    public Observable<IMResultModel> enterRoom(String identifier, String ticket) {
        this.checkImService(this.imService);
        return this.imService.enterRoom(identifier, ticket);
    }

    @Override
    public Observable<IMResultModel> enterRoom(String identifier) {
        this.checkImService(this.imService);
        return this.imService.enterRoom(identifier);
    }

    @Override
    public void initialize(Context context) {
        this.checkImService(this.imService);
        this.imService.initialize(context);
    }

    @Override
    public void release() {
        this.checkImService(this.imService);
        this.imService.release();
    }

    @Override
    public void init(Context context, ImListener listener) {
        this.checkImService(this.imService);
        this.imService.init(context, listener);
    }

    @Override
    public Observable<IMResultModel> sendTextMessage(String identifier, String content, int priority, long delay) {
        this.checkImService(this.imService);
        return this.imService.sendTextMessage(identifier, content, priority, delay);
    }

    @Override
    public Observable<ImEventInfo> sendSystemMessage(boolean isGroupMessage, boolean time2live, boolean sendToKickedUser, String identifier, IMMessageInfoModel message) {
        this.checkImService(this.imService);
        return this.imService.sendSystemMessage(isGroupMessage, time2live, sendToKickedUser, identifier, message);
    }

    @Override
    public Observable<IMResultModel> sendMessage(boolean isSingle, String userId, IMMessageInfoModel message) {
        this.checkImService(this.imService);
        return this.imService.sendMessage(isSingle, userId, message);
    }

    @Override
    public Observable<Boolean> leaveRoom(String identifier) {
        this.checkImService(this.imService);
        return this.imService.leaveRoom(identifier);
    }

    @Override
    public Observable<ImEventInfo> sendCustomMessage(boolean isRetry, String identifier, IMSendUserModel from, IIMBaseModel customData) {
        this.checkImService(this.imService);
        return this.imService.sendCustomMessage(isRetry, identifier, from, customData);
    }

    @Override
    public Observable<ImEventInfo> sendCustomMessage(boolean isRetry, String identifier, IMSendUserModel from, IIMBaseModel customData, IMToUserModel to) {
        this.checkImService(this.imService);
        return this.imService.sendCustomMessage(isRetry, identifier, from, customData, to);
    }
}
