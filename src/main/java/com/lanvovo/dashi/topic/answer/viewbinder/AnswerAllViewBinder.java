/*
 * Shows one answer as a list item: the content appears in a WebView that loads a bundled HTML
 * page, with a creation date and an optional relax-tool tip below it. On each bind, JavaScript is
 * enabled, a WebViewClient and a bridge named "MMCWKEventClient" are set, and then the page is
 * loaded. When loading finishes, the client calls the page's WebReady(). When the bridge reports a
 * content request, the model's content is pushed back through WebFillContent. Every link the user
 * opens is intercepted: shouldOverrideUrl handles special URLs, and any other link starting with
 * "http" is passed to the home service router.
 */
package com.lanvovo.dashi.topic.answer.viewbinder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import oms.mmc.codec.Codec;
import oms.mmc.utils.PackageUtils;
import oms.mmc.utils.UrlUtils;

import org.json.JSONObject;

public class AnswerAllViewBinder extends BaseViewBinder2<TopicAllItemModel, AnswerAllViewBinder.AnswerAllViewHolder> {
    private FragmentActivity activity;
    private HomeService homeService;
    private RelaxService relaxService;

    /**
     * Both services are looked up once by route path and may be null, so every use checks them
     * first.
     */
    public AnswerAllViewBinder(FragmentActivity activity) {
        this.activity = activity;
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
    }

    @NonNull
    @Override
    protected AnswerAllViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.topic_answer_detail_answer_all_item, parent, false);
        return new AnswerAllViewHolder(view);

    }

    @Override
    protected void onBindViewHolder(@NonNull AnswerAllViewHolder holder, @NonNull TopicAllItemModel model) {
        // JavaScript must be on for WebReady and WebFillContent to run. The client and bridge are
        // registered again on every bind, because holders are reused.
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // WebReady is called only after the page finishes loading, so the script that
                // defines it has already run.
                holder.webView.loadUrl("javascript:WebReady();");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The method returns true in every case, so the WebView never navigates by itself.
                // URLs that shouldOverrideUrl does not handle are routed only if they start with
                // "http"; any other unhandled URL is dropped.
                if (shouldOverrideUrl(view, url)) {
                } else {
                    if (url.startsWith("http") && homeService != null) {
                        homeService.routerUrl(url);
                    }
                }
                return true;
            }
        });
        holder.webView.addJavascriptInterface(new AnswerWebJsHandler(getActivity(), new AnswerWebJsHandler.OnContentRequestListener() {
            @Override
            public void onContentRequest() {
                // JSONObject.quote turns the content into a quoted, escaped JavaScript string
                // literal, e.g. content He said "hi" becomes WebFillContent("He said \"hi\"");
                // String.valueOf turns null content into the text "null".
                holder.webView.evaluateJavascript(String.format("WebFillContent(%s);", JSONObject.quote(String.valueOf(model.getContent()))), null);
            }
        }), "MMCWKEventClient");
        // The page loads last, so the client and bridge set above are already in place for this
        // load.
        holder.webView.loadUrl("file:///android_asset/viewpoint/article.html");
        // createTime is in seconds, and multiplying by 1000L converts it to milliseconds in long
        // arithmetic, e.g. 1700000000 becomes 1700000000000.
        holder.date.setText(TimeFormatUtils.formatDate("MM-dd HH:mm",
                model.getCreateTime() * 1000L));

        // The tip is shown only when the model asks for it. The click listener is attached either
        // way.
        holder.relaxGuideTip.setVisibility(model.isShowRelaxTool() ? View.VISIBLE : View.GONE);
        holder.relaxGuideTip.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                //点击跳到放松首页
                TopicTracker.trackPointDetailGoWht();
                if (relaxService != null) {
                    relaxService.goRelaxIndex(GoRelaxSourceEnum.POINT, null);
                }
            }
        });
    }

    /**
     * Returns true when the URL was consumed here and false so the caller can fall back to routing
     * it. Branches are tested in order, so a weixin link ending in ".apk" takes the weixin path.
     * The "http" prefix test also matches "https".
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        if (AppConfig.getInstance().isDebug()) {
            String logMessage = "shouldOverrideUrlLoading 地址 -------------> " + url;
        }

        // Returns false whenever UrlUtils reports it could not handle the link.
        if (url.startsWith("http://weixin.qq.com/r/"))
        {
            if (!UrlUtils.handleWeixinUrl(view.getContext(), url, false))
            {
                return false;
            }

        }
        else if (url.endsWith(".apk"))
        {
            if (!UrlUtils.handleApkUrl(view.getContext(), url))
            {
                return false;
            }
        }
        else if (url.startsWith("wtai:"))
        {
            //拨打电话
            String uri = url.replace("wtai://wp/mc;", "tel:");
            Intent dial_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            dial_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                view.getContext().startActivity(dial_intent);
            }
            catch (Exception e)
            {
                return false;
            }
        }
        else if (!url.startsWith("http"))
        {

            // For other non-http URLs, only the "dashi" scheme with a non-empty action is
            // accepted. A non-empty actioncontent is trimmed, converted to bytes by Codec.convert,
            // read as UTF-8 and passed to msgHandle with the action. With empty actioncontent
            // nothing is dispatched, but true is still returned.
            Uri dashiUri = Uri.parse(url);
            if (dashiUri == null) return false;

            String scheme = dashiUri.getScheme();
            if (!scheme.equals("dashi")) return false;

            String action = dashiUri.getQueryParameter("action");
            if (TextUtils.isEmpty(action)) return false;

            String actionContent = dashiUri.getQueryParameter("actioncontent");
            try
            {
                if (!TextUtils.isEmpty(actionContent))
                {
                    actionContent = actionContent.trim();
                    byte[] decode = Codec.convert(actionContent);
                    actionContent = new String(decode, StandardCharsets.UTF_8);
                    if (homeService != null) {
                        homeService.msgHandle(action, actionContent);
                    }
                }

            }
            catch (IOException e)
            {
                // A conversion IOException is only logged, and the URL still counts as handled.
                e.printStackTrace();
            }
        }
        else if (url.contains("https://play.google.com") && url.contains("id="))
        {
            //未安装该应用时跳转到 Google Play
            String id = url.split("id=")[1];

            // The Play listing opens only if the package is not installed. Otherwise the link is
            // consumed with no action.
            if (PackageUtils.getPackageInfo(view.getContext(), id) == null)
            {
                UrlUtils.openGooglePlay(view.getContext(), id);
            }
        }
        else
        {
            // Ordinary http(s) links reach here and return false, so the client routes them
            // through homeService.
            return false;
        }
        return true;
    }

    /**
     * Supplies the activity to the JavaScript bridge.
     */
    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Resolves its three views once at construction, so binds reuse them.
     */
    static class AnswerAllViewHolder extends RViewHolder {
        private WebView webView;
        private TextView date;
        private TextView relaxGuideTip;

        AnswerAllViewHolder(View v) {
            super(v.getContext(), v);
            initViews();
        }

        private void initViews() {
            webView = getView2(R.id.topic_answer_content);
            date = getView2(R.id.topic_answer_date);
            relaxGuideTip = getView2(R.id.relax_guide_tip);
        }
    }
}
