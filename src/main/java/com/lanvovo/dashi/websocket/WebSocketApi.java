package com.lanvovo.dashi.websocket;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

/**
 * Rx WebSocket 接口
 */
public interface WebSocketApi {

    /**
     * 连接WebSocket
     *
     * @param url      url
     * @param timeout  超时时间
     * @param timeUnit 时间单位
     */
    Observable<WebSocketInfo> connect(String url, long timeout, TimeUnit timeUnit);

    /**
     * 获取连接的webSocket
     *
     * @param url url
     */
    Observable<WebSocketInfo> get(String url);

    /**
     * 关闭该url连接
     *
     * @param url url
     */
    Observable<Boolean> disconnect(String url);

    /**
     * 关闭所有连接
     */
    void disconnectAll();

    /**
     * 检测连接状态
     *
     * @param url url
     */
    boolean isConnected(String url);

    /**
     * 发送消息
     *
     * @param url  url
     * @param text 消息内容
     */
    Observable<Boolean> send(String url, String text);

    /**
     * 发送消息
     *
     * @param url  url
     * @param data 消息内容
     */
    Observable<Boolean> send(String url, ByteString data);

    /**
     * 发送消息
     *
     * @param url  url
     * @param text 消息内容
     */
    Observable<Boolean> sendAsync(String url, String text);

    /**
     * 发送消息
     *
     * @param url  url
     * @param data 消息内容
     */
    Observable<Boolean> sendAsync(String url, ByteString data);

    /**
     * 发送消息并在超时时间内监听结果
     *
     * @param url       url
     * @param timeout   超时时间
     * @param unit      时间单位
     * @param msgFilter 消息过滤器
     */
    Observable<Boolean> sendWithTimeout(String url, int timeout, TimeUnit unit, MessageFilter msgFilter);

    /**
     * 获取所有WebSocket连接状态
     */
    Observable<List<Boolean>> getConnectStates();
}
