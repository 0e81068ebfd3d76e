/*
 * Shows one section of a bazi detail model in eleven TextViews. onBindView looks them up before
 * calling the base class, and showDetail copies the sub-objects of bean.getXing_ge_fen_xi() into
 * them. Body texts go through BaziTextUtils.formatText, while the two titles are set raw. The
 * class gives the base fragment FRAGMENT_NAME through getBaziType and the string "1" through
 * getPageType.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.util.BaziTextUtils;
import com.lanvovo.dashi.live.room.bazi.model.BaziDetailModel;

public class XingGeFenXiFragment extends BaseBaziDetailFragment {
    public static String FRAGMENT_NAME = XingGeFenXiFragment.class.getName();

    private TextView teZhengText;//特征
    private TextView zsTitle;//真实的你标题
    private TextView zsText;//真实的你
    private TextView zsbxText;//真实的你-表现
    private TextView zsjyText;//真实的你-建议
    private TextView yxTitle;//旁人眼中的你标题
    private TextView yxText;//旁人眼中的你
    private TextView yxbxText;//旁人眼中的你-表现
    private TextView yxjyText;//旁人眼中的你-建议
    private TextView ysText;//我的优势
    private TextView ysjyText;//我的优势-建议

    @Override
    public int getLayoutId() {
        return R.layout.live_room_bazi_xingge_fenxi_fragment;
    }

    @Override
    public void onBindView(View v) {
        teZhengText = v.findViewById(R.id.baZiXingGeFenXiTeZheng);
        zsTitle = v.findViewById(R.id.baZiXingGeFenXiZSUTitle);
        zsText = v.findViewById(R.id.baZiXingGeFenXiZSU);
        zsbxText = v.findViewById(R.id.baZiXingGeFenXiZSBX);
        zsjyText = v.findViewById(R.id.baZiXingGeFenXiZSJY);
        yxTitle = v.findViewById(R.id.baZiXingGeFenXiYXTitle);
        yxText = v.findViewById(R.id.baZiXingGeFenXiYX);
        yxbxText = v.findViewById(R.id.baZiXingGeFenXiYXBX);
        yxjyText = v.findViewById(R.id.baZiXingGeFenXiYXJY);
        ysText = v.findViewById(R.id.baZiXingGeFenXiYS);
        ysjyText = v.findViewById(R.id.baZiXingGeFenXiYSJY);

        // The super call comes after the lookups, so every field is assigned by the time the base
        // implementation runs.
        super.onBindView(v);
    }

    @Override
    public String getBaziType() {
        return FRAGMENT_NAME;
    }

    @Override
    protected void showDetail(BaziDetailModel bean) {
        // bean.getXing_ge_fen_xi() is called without a check, so it must be non-null. Each of its
        // four parts is checked on its own, so a missing part leaves only its own views untouched
        // while the others still fill.
        if (bean.getXing_ge_fen_xi().getXing_ge_fen_xi() != null) {
            teZhengText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getXing_ge_fen_xi().getFen_xi()));
        }
        if (bean.getXing_ge_fen_xi().getZhen_shi_de_nin() != null) {
            // Titles are set without formatText, unlike the body texts beside them.
            zsTitle.setText(bean.getXing_ge_fen_xi().getZhen_shi_de_nin().getBiao_ti());
            zsText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getZhen_shi_de_nin().getFen_xi()));
            zsbxText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getZhen_shi_de_nin().getBiao_xian()));
            zsjyText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getZhen_shi_de_nin().getJian_yi()));
        }

        if (bean.getXing_ge_fen_xi().getBie_ren_yin_xiang() != null) {
            yxTitle.setText(bean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getBiao_ti());
            // This section takes its main text from getKan_fa, where the section above uses
            // getFen_xi.
            yxText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getKan_fa()));
            yxbxText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getBiao_xian()));
            yxjyText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getBie_ren_yin_xiang().getJian_yi()));
        }

        if (bean.getXing_ge_fen_xi().getWo_de_you_shi() != null) {
            ysText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getWo_de_you_shi().getYou_shi()));
            ysjyText.setText(BaziTextUtils.formatText(bean.getXing_ge_fen_xi().getWo_de_you_shi().getJian_yi()));
        }
    }

    @Override
    protected String getPageType() {
        // Returned as a string, not a number, for the base class to use.
        return "1";
    }
}
