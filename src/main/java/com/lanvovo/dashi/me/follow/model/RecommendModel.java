package com.lanvovo.dashi.me.follow.model;

import java.io.Serializable;

/**
 * 我关注的－推荐老师行（行内容由布局给出）
 */
public class RecommendModel implements Serializable {
}
