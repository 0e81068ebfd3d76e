/*
 * Holds one content-search response as parsed by Gson. The "teacher", "warm_heart" and "fm" keys
 * fill a user list, a list of warm-heart entries and an FM list. Getters return the stored
 * references, which stay null when a key is absent from the JSON.
 */
package com.lanvovo.dashi.recommend.search;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.UserListModel;
import com.lanvovo.dashi.recommend.search.model.WarmHeartResultModel;

import java.io.Serializable;
import java.util.List;

public class SearchResultModel implements Serializable{

    /**
     * A fixed serial id keeps serialized instances readable while the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = -785971954472634626L;

    @SerializedName("teacher")
    private UserListModel mUserResult;
    @SerializedName("warm_heart")
    private List<WarmHeartResultModel> mWarmHeart;
    @SerializedName("fm")
    private FmListModel mFm;

    public FmListModel getFm() {
        return mFm;
    }

    public UserListModel getUserResult() {
        return mUserResult;
    }

    public List<WarmHeartResultModel> getWarmHeart() {
        return mWarmHeart;
    }

    public void setFm(FmListModel fm) {
        mFm = fm;
    }

    public void setUserResult(UserListModel user) {
        mUserResult = user;
    }

    public void setWarmHeart(List<WarmHeartResultModel> warmHeart) {
        mWarmHeart = warmHeart;
    }
}
