/*
 * Lists the three relax tools and opens a tool's detail page through the relax service. It passes
 * the tool's type along with the appsource and ext_data_1 extras that this page was itself opened
 * with.
 */
package com.lanvovo.dashi.relax.index;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * 暖心工具 (/relax/index, extras appsource and ext_data_1 as RelaxService.goRelaxIndex puts them): the relax tools;
 * a tool opens its relax page with the same source and user.
 */
@Route(path = "/relax/index")
public class RelaxIndexActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.relax_index_activity;
    }

    @Override
    public void onBindView(View root) {
        bindTool(root, R.id.relax_index_concentration, RelaxToolsEnum.CONCENTRATION);
        bindTool(root, R.id.relax_index_sleep_help, RelaxToolsEnum.SLEEP_HELP);
        bindTool(root, R.id.relax_index_decompression, RelaxToolsEnum.DECOMPRESSION);
    }

    private void bindTool(View root, int viewId, RelaxToolsEnum tool) {
        root.findViewById(viewId).setOnClickListener(v -> {
            // The service is looked up at each tap; when it is not found, the tap does nothing.
            RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
            if (relaxService != null) {
                // A missing appsource extra comes back as null and the cast lets null through, so
                // the detail page is then requested with a null source.
                relaxService.goRelaxDetail(tool.getType(), (GoRelaxSourceEnum) getIntent().getSerializableExtra("appsource"),
                        getIntent().getStringExtra("ext_data_1"));
            }
        });
    }
}
