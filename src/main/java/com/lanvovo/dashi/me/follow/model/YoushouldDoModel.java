package com.lanvovo.dashi.me.follow.model;

import java.io.Serializable;

/**
 * 我关注的－“你应该做的”提示行（行内容由布局给出）
 */
public class YoushouldDoModel implements Serializable {
}
