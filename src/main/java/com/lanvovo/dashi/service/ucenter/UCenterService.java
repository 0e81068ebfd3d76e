/*
 * Declares the calls other modules use to open user-centre pages and dynamic-post screens; as an
 * IProvider it is obtained through ARouter. The goUCenter overloads take a user id alone, a user
 * id with a source and navigation callback, a prepared Bundle, or a starting tab.
 */
package com.lanvovo.dashi.service.ucenter;

import android.os.Bundle;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;

/**
 * User-centre module service, an ARouter provider at "/ucenters/main".
 */
public interface UCenterService extends IProvider {

    void goTeaService(String userId, String serviceId, String source);

    void goUCenter(String userId);

    void routeDynamicPost();

    void routeDynamicRePost(TopicAllItemModel topicAllItemModel);

    void routerDynamicDetail(String dynamicId);

    void goUCenter(String userId, String source, NavigationCallback callback);

    void goUCenter(Bundle bundle, NavigationCallback callback);

    void goUCenter(String userId, UCenterTabTypeEnum tabType);
}
