/*
 * Keeps unverified purchase checks in an MMKV store so verification can be retried after a
 * restart. The singleton loads the whole sku-keyed map once in its constructor. put and remove
 * change the in-memory map and then rewrite the full map as one JSON string. restore replays every
 * cached check through a fresh ServiceCheckHandler without progress UI.
 */
package com.lanvovo.dashi.pay.gm.billing;

import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.Purchase;
import com.google.gson.reflect.TypeToken;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：后端校验失败时候用到的缓存
 */
public class ServiceCheckCache {

    private static final String KEY_SERVICE_CHECK_MAP = "key_service_check_map";

    private Map<String, ServiceCheck> checkMap;

    /**
     * Serializes the whole map and overwrites the single stored entry, so storage matches memory
     * after each put and each actual removal.
     */
    private void save() {
         String mapStr = GsonUtils.toJson(checkMap, new TypeToken<Map<String, ServiceCheck>>() {
         });
         MmkvUtils.put(mmkv(), KEY_SERVICE_CHECK_MAP, mapStr);
    }

    /**
     * When parsing yields null, an empty HashMap is used instead, so the constructor never leaves
     * checkMap null.
     */
    private Map<String, ServiceCheck> load() {
        String mapStr = MmkvUtils.get(mmkv(), KEY_SERVICE_CHECK_MAP, "");
        Map<String, ServiceCheck> checkMap = GsonUtils.fromJson(mapStr, new TypeToken<Map<String, ServiceCheck>>() {
        });
        if (checkMap == null) {
            checkMap = new HashMap<>();
        }
        return checkMap;
    }

    private MMKV mmkv()  {
        return MMKV.mmkvWithID("dashi_pay_id_map", MMKV.SINGLE_PROCESS_MODE);
    }

    public static ServiceCheckCache getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final ServiceCheckCache INSTANCE = new ServiceCheckCache();
    }

    /**
     * The map is read from storage once here; later changes are only written back, never reloaded.
     */
    private ServiceCheckCache() {
        checkMap = load();
    }

    /**
     * 保存
     *
     * @param check 后台需要用到的数据类
     */
    public void put(ServiceCheck check) {
        if (checkMap == null) {
            return;
        }
        // Keyed by sku: a second check for the same sku replaces the earlier one, both in memory
        // and in storage.
        checkMap.put(check.getSku(), check);
        save();

    }

    /**
     * 创建一个ServiceCheck对象
     *
     * @param purchase 商品
     * @param serviceOrderId 后台下单的id
     * @return 创建后的ServiceCheck对象
     */
    public ServiceCheck create(Purchase purchase, String serviceOrderId) {
        ServiceCheck check = new ServiceCheck();
        check.setSku(purchase.getSku());
        check.setPurchaseToken(purchase.getPurchaseToken());
        check.setPackageName(purchase.getPackageName());
        check.setOrderId(purchase.getOrderId());
        check.setServiceOrderId(serviceOrderId);

        return check;
    }

    /**
     * 删除
     *
     * @param check 后台需要用到的数据类
     */
    public void remove(ServiceCheck check) {
        if (checkMap == null) {
            return;
        }
        // Storage is rewritten only when something was actually stored under that sku.
        ServiceCheck oldCheck = checkMap.remove(check.getSku());
        if (oldCheck == null) {
            return;
        }
        save();
    }

    /**
     * 尝试恢复后端校验
     *
     * @param owner 用于生命周期安全
     */
    public void restore(LifecycleOwner owner) {
        if (checkMap == null) {
            return;
        }
        Collection<ServiceCheck> checkCollection = checkMap.values();
        if (checkCollection.size() > 0) {
            // Each check is re-verified with no activity or callback. startCheck puts it again
            // under the same sku, which only replaces the value and leaves the map's keys
            // unchanged during this loop.
            for (ServiceCheck check : checkCollection) {
                new ServiceCheckHandler(false).startCheck(null, owner, check, null);
            }
        }
    }
}
