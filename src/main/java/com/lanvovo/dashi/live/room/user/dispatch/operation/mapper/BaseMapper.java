/*
 * Builds a list of bottom-sheet operations: a subclass creates the models with the stored Context,
 * they are keyed by operation id in insertion order, and the map goes through filterOperations
 * before being returned.
 */
package com.lanvovo.dashi.live.room.user.dispatch.operation.mapper;

import android.content.Context;

import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.OperationProvider;

import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseMapper implements OperationProvider {
    private Context context;

    public BaseMapper(Context context) {
        this.context = context;
    }

    @Override
    public List<OperationModel> getOperations() {
        return filterOperations(toOperationMap(buildOperations(context)));
    }

    /**
     * A repeated id keeps its first position but takes the later model, so ids 1, 2, 1 give order
     * 1, 2 with the second model under 1.
     */
    protected LinkedHashMap<Integer, OperationModel> toOperationMap(List<OperationModel> operations) {
        // List.remove(null) drops only the first null, so the loop still skips any later ones.
        operations.remove(null);
        LinkedHashMap<Integer, OperationModel> map = new LinkedHashMap<>();
        for (OperationModel model : operations) {
            if (model == null) continue;
            map.put(model.getOperationId(), model);

        }
        return map;
    }

    protected abstract List<OperationModel> buildOperations(Context context);

    public String getString(int res) {
        return context.getResources().getString(res);
    }

    public String getString(int res, Object... args) {
        return context.getResources().getString(res, args);
    }
}
