/*
 * Runs a search screen: a text field, search and clear buttons and one RecyclerView that three
 * panels share and take turns filling. onBindView finds the views, creates and attaches the
 * panels, then wires the listeners. A keyword from the search button, the keyboard's search action
 * or a panel callback goes through onKeywordSelected, which hands it to every panel and asks
 * SearchClient to load results. SearchClient reports back through onSearchResult, which makes
 * either the result panel or fmPage the current page. Emptying the input or pressing back returns
 * to userPage.
 */
package com.lanvovo.dashi.recommend.search.fragment;

import com.jakewharton.rxbinding2.widget.RxTextView;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.SearchTrack;
import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.lanvovo.dashi.recommend.search.panel.SearchAllTab;
import com.lanvovo.dashi.recommend.search.panel.SearchHotTagTab;
import com.lanvovo.dashi.recommend.search.panel.SearchKeywordCallback;
import com.lanvovo.dashi.recommend.search.panel.SearchTagPanel;
import com.lanvovo.dashi.recommend.search.panel.BaseSearchPanel;
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.UserListModel;
import com.lanvovo.dashi.recommend.search.model.WarmHeartResultModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.util.ActivityChecker;

/**
 * Serves both as the keyword callback given to the panels and as SearchClient's result view, so
 * panel taps and network results both end in this fragment's methods.
 */
public class SearchFragment extends BaseLingJiFragment implements SearchKeywordCallback,
        SearchClient.SearchResultView {
    /**
     * Holds the class name and is passed as the first argument of every loadSearchResult call.
     */
    private static final String TAG = SearchFragment.class.getName();
    private ImageView backView;
    private TextView searchButton;
    private EditText inputEdit;
    private ImageView clearInputView;
    private RecyclerView resultList;
    private SearchClient searchClient;
    /**
     * bindAdapter gives every panel this one list and its adapter, so whichever panel is current
     * writes into the same backing data.
     */
    private Items items = new Items();
    private RAdapter adapter = new RAdapter(items);
    /**
     * Starts null. The switch methods compare against it, so a panel is only re-shown when the
     * current page actually changes.
     */
    private BaseSearchPanel currentPage;
    // default page, shown while the input is empty
    private SearchTagPanel userPage;
    // page that receives a non-empty search result
    private SearchAllTab warmHeartPage;
    // page shown when the search returns nothing
    private SearchHotTagTab fmPage;
    /**
     * Filled in initPages in the order userPage, fmPage, warmHeartPage. The attach, load-more,
     * keyword and release loops all walk it in that order.
     */
    private ArrayList<BaseSearchPanel> pages = new ArrayList<>();

    private void bindListeners() {
        // Back clicks are dropped while the host activity is finishing. The mapped activity is not
        // used, because handleBack looks it up again.
        RxViews.clicks(backView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !ActivityChecker.isFinishing(getHostActivity());
                    }
                })
                .map(new Function<Object, Activity>() {
                    @Override
                    public Activity apply(Object o) throws Exception {
                        return getHostActivity();
                    }
                })
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        handleBack();
                    }
                });

        // The text is trimmed before the empty check, so an input of only spaces gives the
        // empty-input toast and never reaches onKeywordSelected.
        RxViews.clicks(searchButton)
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(Object o) throws Exception {
                        return inputEdit.getText().toString().trim();
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String inputText) throws Exception {
                        boolean isEmpty = TextUtils.isEmpty(inputText);
                        if (isEmpty) {
                            showToast(R.string.recommend_search_input_empty_tip);
                        }
                        return !isEmpty;
                    }
                })
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String inputText) throws Exception {
                        onKeywordSelected(inputText);
                        EventTracker.onEvent("V185_search_button", "搜索按钮");
                    }
                });


        RxViews.clicks(clearInputView)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        clearInput();
                    }
                });

        // textChanges emits the current text as soon as it is subscribed. Because the field starts
        // empty, that first emission runs showCurrentPage while currentPage is still null, which
        // makes userPage the first page shown.
        RxTextView.textChanges(inputEdit)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence input) throws Exception {
                        if (TextUtils.isEmpty(input)) {
                            clearInputView.setVisibility(View.GONE);
                            showSearchButton();
                            showCurrentPage();
                        } else {
                            clearInputView.setVisibility(View.VISIBLE);
                            // Fires on every non-empty change, including the text that
                            // setInputText writes during onKeywordSelected.
                            EventTracker.onEvent("V185_search_input", "搜索输入框");
                        }
                    }
                });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true even when the trimmed text is empty. In that case onKeywordSelected
                // only shows the toast.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    String inputText = textView.getText().toString().trim();
                    onKeywordSelected(inputText);
                    return true;
                }
                return false;
            }
        });

        // Needs resultList from findViews and the panels from initPages, so onBindView must call
        // those two first.
        bindAdapter();

        resultList.addOnScrollListener(new OnLoadMoreListener(new OnLoadMoreListener.Callback() {
            @Override
            public void onScroll(int firstVisiblePosition) {
            }

            @Override
            public void onLoadMore() {
                // Every panel is asked to load more, not only currentPage.
                loadMorePages();
            }
        }));
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setAdapter(adapter);
        resultList.setHasFixedSize(true);
    }

    private void clearInput() {
        // Setting empty text sends textChanges down its empty branch, which hides the clear icon,
        // restores the search button and switches back to userPage.
        setInputText("");
    }

    private void findViews(View root) {
        backView = root.findViewById(R.id.base_search_back);
        inputEdit = root.findViewById(R.id.base_search_text);
        searchButton = root.findViewById(R.id.base_search_search);
        clearInputView = root.findViewById(R.id.clear_input);
        resultList = root.findViewById(R.id.base_refresh_list);
    }

    private void handleBack() {
        // From fmPage or warmHeartPage, back returns to userPage. Only on userPage does it finish
        // the host activity, and only if that activity exists and is not already finishing.
        if (currentPage != userPage) {
            showCurrentPage();
        } else {
            if (getHostActivity() != null && !ActivityChecker.isFinishing(getHostActivity())) {
                getHostActivity().finish();
            }
        }
    }

    private void hideSearchButton() {
        // Visibility is only changed when it differs. showSearchButton below follows the same
        // pattern.
        if (searchButton.getVisibility() != View.GONE) {
            searchButton.setVisibility(View.GONE);
        }
    }

    public static SearchFragment newInstance(Bundle bundle) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void attachPages() {
        for (BaseSearchPanel page : pages) {
            // Each panel receives the host activity and this fragment passed twice.
            page.attach(getHostActivity(), this, this);
        }
    }

    private void releasePages() {
        for (BaseSearchPanel page : pages) {
            page.release();
        }
    }

    private void loadMorePages() {
        for (BaseSearchPanel page : pages) {
            page.loadMore();
        }
    }

    private void updateKeyword(String keyword) {
        for (BaseSearchPanel page : pages) {
            page.setKeyword(keyword);
        }
    }

    private void bindAdapter() {
        for (BaseSearchPanel page : pages) {
            page.bindList(resultList, adapter, items);
        }

    }

    private void setInputText(String text) {
        inputEdit.setText(text);
        // Moves the cursor to the end of the new text. Any call here also fires the textChanges
        // listener.
        inputEdit.setSelection(text.length());
    }

    private void initPages() {
        userPage = new SearchTagPanel();
        fmPage = new SearchHotTagTab();
        warmHeartPage = new SearchAllTab();
        pages.add(userPage);
        pages.add(fmPage);
        pages.add(warmHeartPage);
        // Runs after all three panels have been added, so each one is attached exactly once.
        attachPages();
    }

    private void showCurrentPage() {
        // Switches to userPage and gives it null keyword and result. Nothing happens if userPage
        // is already current.
        if (currentPage != userPage) {
            currentPage = userPage;
            userPage.onSearchSuccess(null, null);
        }
    }

    private void showUserPage() {
        // Switches currentPage to fmPage with null keyword and result. It is used when a search
        // returns nothing.
        if (currentPage != fmPage) {
            currentPage = fmPage;
            fmPage.onSearchSuccess(null, null);
        }
    }

    private void dispatchResult(String keyword, HttpModel<SearchResultModel> result) {
        // When switching, the first branch delivers the result and the check below delivers it
        // again. When warmHeartPage is already current, only the second delivery runs.
        if (currentPage != warmHeartPage) {
            currentPage = warmHeartPage;
            warmHeartPage.onSearchSuccess(keyword, result);
        }
        // the result page gets the result again, also when it was just switched to
        if (currentPage instanceof SearchAllTab) {
            currentPage.onSearchSuccess(keyword, result);
        }
    }

    private void showSearchButton() {
        if (searchButton.getVisibility() != View.VISIBLE) {
            searchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this fragment so that loadSearchResult answers arrive in onSearchResult.
        searchClient = new SearchClient(getHostActivity());
        searchClient.setResultView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_search_layout;
    }

    @Override
    public void onBindView(View view) {
        // findViews must come before bindListeners, and initPages fills pages before bindAdapter
        // walks the list.
        findViews(view);

        initPages();

        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Panels are released first. showCurrentPage then resets currentPage to userPage if
        // another page was current.
        releasePages();
        showCurrentPage();
    }

    /**
     * Returning true consumes the back press while the page moves back to userPage; false leaves
     * it to the activity.
     */
    public boolean onBackPressed() {
        if (currentPage != userPage) {
            showCurrentPage();
            return true;
        }
        return false;
    }


    @Override
    public void onSearchResult(HttpModel<SearchResultModel> result) {
        // A null response, missing data or an unsuccessful response all count as no result and
        // switch to fmPage.
        boolean isEmpty = result == null || result.getData() == null || !result.success();
        if (isEmpty) {
            showUserPage();
        } else {
            SearchResultModel data = result.getData();
            UserListModel people = data.getUserResult();
            FmListModel fm = data.getFm();
            List<WarmHeartResultModel> warmHeart = data.getWarmHeart();
            boolean isPeopleEmpty = people == null || people.getList() == null || people.getList().isEmpty();
            boolean isFmEmpty = fm == null || fm.getList() == null || fm.getList().isEmpty();
            boolean isWarmHeart = warmHeart == null || warmHeart.isEmpty();
            // A result only counts as empty when all three sections are empty. For example, a null
            // fm, an empty people list and two warm-heart items still go to dispatchResult.
            if (isPeopleEmpty && isFmEmpty && isWarmHeart) {
                showUserPage();
            } else {
                // The keyword is read from the input field untrimmed. onKeywordSelected has
                // normally just set that field to the searched word.
                dispatchResult(inputEdit.getText().toString(), result);
            }
        }
    }

    @Override
    public void onKeywordSelected(String word) {
        // Words from panel callbacks arrive untrimmed. Only a null or zero-length word is rejected
        // here.
        if (TextUtils.isEmpty(word)) {
            showToast(R.string.recommend_search_input_empty_tip);
            return;
        }
        setInputText(word);

        // The search button stays hidden until the input becomes empty again and the textChanges
        // listener shows it.
        hideSearchButton();

        hideKeyboard();
        // Every panel gets the keyword before the request is sent, so it is already set when
        // onSearchResult dispatches the response.
        updateKeyword(word);

        SearchTrack.logMainSearch(getHostActivity(), word);
        searchClient.loadSearchResult(TAG, word, 1);
    }
}
