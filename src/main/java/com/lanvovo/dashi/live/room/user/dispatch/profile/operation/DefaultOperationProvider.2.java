package com.lanvovo.dashi.live.room.user.dispatch.profile.operation;

import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This provider supplies nothing. Both methods return a new empty list on every call and ignore
 * the given map.
 */
public class DefaultOperationProvider implements OperationProvider {

    private ArrayList<OperationModel> createList() {
        return new ArrayList<>();
    }

    @Override
    public List<OperationModel> getOperations() {
        return createList();
    }

    @Override
    public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations) {
        return createList();
    }

}
