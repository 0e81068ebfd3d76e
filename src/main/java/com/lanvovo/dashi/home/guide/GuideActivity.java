/*
 * Launch screen that decides whether to ask the user to accept a protocol before moving on to the
 * welcome route. onCreate exits at once when the activity was only brought to the front. Otherwise
 * it picks one of three paths. In isGmMode it records agreement, initializes the libraries and
 * navigates. If the user already agreed, it navigates directly. Otherwise it optionally shows a
 * looping image banner and opens a protocol dialog the user cannot dismiss. That dialog either
 * initializes the libraries and navigates, or closes the screen. Every navigation finishes this
 * activity, whether it arrives or is interrupted.
 */
package com.lanvovo.dashi.home.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.bumptech.glide.Glide;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.ProtocolDialog;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiApplication;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.lxj.xpopup.XPopup;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化启动页
 */
@Route(path = "/home/guide")
public class GuideActivity extends FragmentActivity {
    /**
     * The dialog can only be left through its two buttons, because back press, outside touches and
     * dragging are all disabled in the builder below.
     */
    private void showProtocolDialog() {
        ProtocolDialog protocolDialog = new ProtocolDialog(this);
        protocolDialog.setOnClickListener(new ProtocolDialog.ActionListener() {
            @Override
            public void onAgree() {
                ((BaseLingJiApplication) getApplication()).initLibraries();
                // Libraries are initialized only after the user agrees, and before leaving for the
                // welcome route.
                navigateToWelcome();
            }

            @Override
            public void onSkip() {
                // Declining closes the guide without initializing libraries or navigating
                // anywhere.
                GuideActivity.this.finish();
            }
        });
        new XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(protocolDialog)
                .show();
    }

    private void navigateToWelcome() {
        // Alpha fade animations are used for the transition. Both callbacks finish the guide, so
        // it is removed from the back stack whether routing arrives or is interrupted.
        ServiceRouter.navigateWithAnimation("/home/welcome",
                R.anim.base_enter_alpha,
                R.anim.base_exit_alpha, null, new
                        NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                GuideActivity.this.finish();
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {
                                super.onInterrupt(postcard);

                                GuideActivity.this.finish();
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Relaunched on top of an existing task: nothing to show again
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        StatusBarUtils.transparentStatusBar(this);

        setContentView(R.layout.home_guide_activity);

        // isGmMode bypasses the dialog by doing for itself what onAgree does, plus storing the
        // agreement.
        if (AppConfig.getInstance().isGmMode()) {
            KeyValueStore.setAgreed();
            ((BaseLingJiApplication) getApplication()).initLibraries();
            navigateToWelcome();
        } else if (KeyValueStore.isAgreed()) {
            navigateToWelcome();
        } else {
            // The banner appears only when the config enables it and isDefaultAvatar returns
            // false. The dialog below is shown either way.
            if (AppConfig.getInstance().isGuideBannerEnabled() && !AppConfig.isDefaultAvatar
                    (this)) {
                Banner bannerView = findViewById(R.id.iv_bg);
                bannerView.setVisibility(View.VISIBLE);
                // Three fixed images are rotated automatically, with a circle indicator.
                List<String> dataArr = new ArrayList<>();
                dataArr.add("https://img-fe.cdn.example/image/e7cba1495093c6-1080x2160.jpg");
                dataArr.add("https://img-fe.cdn.example/image/f04be947e6d70a-1080x2160.jpg");
                dataArr.add("https://img-fe.cdn.example/image/5b0a43360c28ae-1080x2160.jpg");
                bannerView.setAdapter(new BannerImageAdapter<String>(dataArr) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position,
                                                   int
                                                           size) {
                                // Glide ties each load to the holder's itemView.
                                Glide.with(holder.itemView)
                                        .load(data)
                                        .into(holder.imageView);
                            }
                        }).addBannerLifecycleObserver(this)
                        .isAutoLoop(true)
                        .setIndicator(new CircleIndicator(this));
            }
            showProtocolDialog();
        }
    }
}
