package com.lanvovo.dashi.home.recomm.model;

import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.util.List;

/**
 * The horizontal row of live rooms in the feed.
 */
public class LiveHolderModel {

    private final List<LiveInfoModel> list;

    public LiveHolderModel(List<LiveInfoModel> list) {
        this.list = list;
    }

    public List<LiveInfoModel> getList() {
        return list;
    }
}
