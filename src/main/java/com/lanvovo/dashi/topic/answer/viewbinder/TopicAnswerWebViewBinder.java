/*
 * Shows one list row whose body is a WebView that loads a bundled HTML page, with a formatted date
 * beneath it. Binding enables JavaScript and loads the local article page. When the page finishes
 * loading, the binder calls the page's WebReady function. The page reaches back through the
 * registered handler, whose fillContent callback sends the model's content into the page's
 * WebFillContent function. Link navigation inside the page is handed to the home service instead
 * of loading in the WebView.
 */
package com.lanvovo.dashi.topic.answer.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.BaseLib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import org.json.JSONObject;

public class TopicAnswerWebViewBinder extends MultiTypeLingAdapter<TopicAllItemModel,
        TopicAnswerWebViewBinder.AnswerWebViewHolder> {

    private FragmentActivity activity;
    /**
     * The router lookup may return null, so every use checks this field before calling it.
     */
    private HomeService homeService;

    public TopicAnswerWebViewBinder(FragmentActivity activity) {
        this.activity = activity;
        this.homeService = (HomeService) RouterHelper.getService("/homes/main");
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    protected AnswerWebViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false because the list adapter attaches the row itself.
        View itemView = inflater.inflate(R.layout.topic_answer_detail_answer_all_item, parent, false);
        return new AnswerWebViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull AnswerWebViewHolder holder,
            @NonNull TopicAllItemModel model) {
        // 能够执行支持js交互
        holder.webView.getSettings().setJavaScriptEnabled(true);
        // 在H5中要打开其它页面要定义到这里
        holder.webView.setWebViewClient(new WebViewClient() {
            // Runs after each finished page load, including the first load of article.html.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                holder.webView.loadUrl("javascript:WebReady();");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // The method returns true for every URL, so the WebView never navigates away from
                // the article. URLs starting with "http" go to homeService, and all others are
                // dropped.
                if (url.startsWith("http")) {
                    if (null != homeService) {
                        homeService.routerUrl(url);
                    }
                }
                return true;
            }
        });
        // 注册供页面调用的JS接口
        holder.webView.addJavascriptInterface(new AnswerWebJsHandler(
                        getActivity(),
                        new AnswerWebJsHandler.ContentCallback() {
                            // JSONObject.quote escapes quotes and backslashes and wraps the text
                            // in double quotes, so content such as He said "hi" arrives as the
                            // string literal "He said \"hi\"". A null content becomes the text
                            // "null" through String.valueOf.
                            @Override
                            public void fillContent() {
                                // 内容转义为JS字符串字面量后再传入页面
                                holder.webView.loadUrl(String.format("javascript:WebFillContent(%s);",
                                        JSONObject.quote(String.valueOf(model.getContent()))));
                            }
                        }),
                "MMCWKEventClient");
        // 需要启用article.html来承接
        holder.webView.loadUrl("file:///android_asset/viewpoint/article.html");
        // createTime is multiplied into milliseconds. The 1000L literal forces long arithmetic, so
        // a value like 1700000000 does not overflow int before it is formatted.
        holder.dateView.setText(TimeFormatUtils.formatDate("MM-dd HH:mm", model.getCreateTime() * 1000L));
    }

    static class AnswerWebViewHolder extends RViewHolder {
        private WebView webView;
        private TextView dateView;

        AnswerWebViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            initViews();
        }

        private void initViews() {
            webView = getView(R.id.topic_answer_content);
            dateView = getView(R.id.topic_answer_date);
        }

    }
}
