/*
 * Keeps a persistent record of purchases still awaiting server verification, as a map from each
 * purchase's first SKU to its ServiceCheck. A single instance loads the map from MMKV once, on
 * first access. It writes the whole map back as one JSON string after every change that takes
 * effect. recheckAll replays each stored entry through a new PayCheckHelper.
 */
package com.lanvovo.dashi.billing;

import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.Purchase;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.billing.model.ServiceCheck;
import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ServiceCheckStore {

    /**
     * The whole map is stored as one JSON string under this key.
     */
    private static final String MAP_KEY = "key_service_check_map";
    /**
     * loadChecks turns a null parse result into an empty map, so this is not null after
     * construction.
     */
    private Map<String, ServiceCheck> checks;

    /**
     * Rewrites the full map each time, so the cost grows with the number of pending checks.
     */
    private void saveChecks() {
        String json = GsonUtils.toJson(checks, new TypeToken<Map<String, ServiceCheck>>() {
        });
        SpHelper.putString(getStorage(), MAP_KEY, json);
    }

    private Map<String, ServiceCheck> loadChecks() {
        // A missing key reads as an empty string, and a null parse result then gives an empty
        // store.
        String string = SpHelper.getString(getStorage(), MAP_KEY, "");
        Map<String, ServiceCheck> checkMap = GsonUtils.fromJson(string, new TypeToken<Map<String, ServiceCheck>>() {
        });
        if (checkMap == null) {
            return new HashMap<>();
        }
        return checkMap;
    }

    private MMKV getStorage() {
        return MMKV.mmkvWithID("dashi_pay_id_map", 1);
    }

    private ServiceCheckStore() {
        checks = loadChecks();
    }

    public static ServiceCheckStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the map is read from
     * storage only once.
     */
    private static final class SingletonHolder {
        private static final ServiceCheckStore INSTANCE = new ServiceCheckStore();
    }

    public ServiceCheck buildCheck(Purchase purchase, String serviceOrderId) {
        ServiceCheck serviceCheck = new ServiceCheck();
        // Only the first SKU is recorded; an empty SKU list throws here.
        serviceCheck.setSku(purchase.getSkus().get(0));
        serviceCheck.setPurchaseToken(purchase.getPurchaseToken());
        serviceCheck.setPackageName(purchase.getPackageName());
        serviceCheck.setOrderId(purchase.getOrderId());
        serviceCheck.setServiceOrderId(serviceOrderId);
        return serviceCheck;
    }

    public void add(ServiceCheck serviceCheck) {
        if (checks == null) {
            return;
        }

        // A later check for the same SKU replaces the earlier one, e.g. two purchases of one SKU
        // leave only the second.
        checks.put(serviceCheck.getSku(), serviceCheck);
        saveChecks();
    }

    /** Whether the check of this purchase is stored. */
    public boolean holds(Purchase purchase) {
        ServiceCheck stored = checks == null ? null : checks.get(purchase.getSkus().get(0));
        // True only when the token matches too; a stored check for the same SKU with another token
        // gives false.
        return stored != null && purchase.getPurchaseToken().equals(stored.getPurchaseToken());
    }

    public void remove(ServiceCheck serviceCheck) {
        if (checks == null) {
            return;
        }

        // Removal matches by SKU alone, not by token; storage is rewritten only if an entry was
        // actually removed.
        ServiceCheck remove = checks.remove(serviceCheck.getSku());
        if (remove == null) {
            return;
        }

        saveChecks();
    }

    public void recheckAll(LifecycleOwner lifecycleOwner) {
        if (checks == null) {
            return;
        }

        Collection<ServiceCheck> values = checks.values();
        int size = values.size();
        if (size > 0) {
            for (ServiceCheck serviceCheck : values) {
                PayCheckHelper payCheckTool = new PayCheckHelper(false);
                // A null first and last argument are passed, so only the stored check and the
                // lifecycle owner drive this recheck.
                payCheckTool.check(null, lifecycleOwner, serviceCheck, null);
            }
        }
    }

}
