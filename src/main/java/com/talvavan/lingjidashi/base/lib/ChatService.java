/*
 * Declares the contract for an instant-messaging module: contact and message list fragments,
 * one-to-one, group and customer-service chat screens, sending messages, logging out and reading
 * the session token.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface ChatService {
	/**
	 * 获取联系人列表
	 */
	Fragment getContactFragment();

	/**
	 * 获取消息列表
	 */
	Fragment getMessageFragment();

	/**
	 * 开始聊天
	 */
	void startChat(Context context, String userId);

	void startGroupChat(Context context, String groupId);

	/**
	 * 开始和客服聊天界面
	 */
	void openServiceChat(Context context, String userId);

	/**
	 * 发消息
	 */
	void sendMessage(String userId, String content);

	/**
	 * 退出 IM 登录
	 */
	void logout(Context context);

	/**
	 * 获取 IM token
	 */
	String getToken();
}
