/*
 * Passes each local call straight to the SearchTagDao of the shared LingDataBase and returns its
 * Rx types unchanged, and reads the hot tags with a GET to ApiUrls.searchHotUrl. The DAO is
 * fetched once in the constructor, so LingDataBase.getDatabase() must be usable before a
 * repository is made.
 */
package com.lanvovo.dashi.service.recommend.search.persistence;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.LingDataBase;
import com.lanvovo.dashi.service.recommend.search.SearchTagRepository;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Search tags kept in LingDataBase, and the hot tags read from the server.
 */
public class SearchTagRepositoryImpl implements SearchTagRepository {

    private final SearchTagDao dao;

    public SearchTagRepositoryImpl() {
        this.dao = LingDataBase.getDatabase().getSearchTagDao();
    }

    @Override
    public void updateTag(SearchTagModel tag) {
        dao.updateTag(tag);
    }

    @Override
    public void insertTags(List<SearchTagModel> tags) {
        dao.insertTags(tags);
    }

    @Override
    public void insertTags(SearchTagModel... tags) {
        dao.insertTags(tags);
    }

    @Override
    public void deleteTags(SearchTagModel... tags) {
        dao.deleteTags(tags);
    }

    @Override
    public Single<SearchTagModel> findByKeyword(String keyword) {
        return dao.findByKeyword(keyword);
    }

    @Override
    public Maybe<List<SearchTagModel>> getAll() {
        return dao.getAll();
    }

    @Override
    public void deleteAll() {
        dao.deleteAll();
    }

    @Override
    public Observable<HttpModel<List<SearchTagModel>>> fetchTags(String tag) {
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpModel<List<SearchTagModel>>, which a class literal would erase, so the reply parses
        // into a list of tags.
        Type type = new TypeToken<HttpModel<List<SearchTagModel>>>() {
        }.getType();
        // The tag argument goes to HttpRequestUtils as given, and the params are empty, so the hot
        // list request sends no arguments.
        return HttpRequestUtils.request(ContextHolder.getInstance().getContext(), tag, HttpMethod.GET,
                ApiUrls.searchHotUrl, type, new HttpParams());
    }
}
