/*
 * No fields are declared, so parsing keeps nothing of the push.
 */
package com.lanvovo.dashi.websocket.model.response;

import java.io.Serializable;

/**
 * 首次提醒推送（guideTips）；页面目前不处理它的内容
 */
public class GuideTipModel implements Serializable {

    private static final long serialVersionUID = -7268670181184942206L;
}
