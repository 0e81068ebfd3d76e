package com.lanvovo.dashi.livestream.model.callinstruct;

import com.lanvovo.dashi.livestream.model.IIMBaseModel;

/**
 * The "up_voc_instruct" IM message: the call's voice connection is to be started (the caller is
 * asked to go on the mic).
 */
public class IMUpVocInstruct extends IIMBaseModel {
}
