package com.lanvovo.dashi.call.evaluate;

import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks.StateCallback;

/**
 * desc   : EvaluateService
 */

public interface EvaluateService {

    /**
     * 获取评价标签
     */
    void getEvaluateTags(String vocroomid, ItemClickListener<EvaluateTagsModel> callback);

    /**
     * 提交评价结果
     */
    void submitEvaluateResult(CommitEvaluateModel commitModel, StateCallback callback);

    /**
     * 获取评价信息
     */
    void getEvaluate(String vocroomid, ItemClickListener<EvaluateModel> callback);

    /**
     * 提交评价
     */
    void submitEvaluate(CommitEvaluateModel commentModel, StateCallback callback);
}
