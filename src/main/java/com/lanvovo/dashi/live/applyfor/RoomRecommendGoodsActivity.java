/*
 * Edits one recommended goods entry in a form of three text fields. initIntent reads the incoming
 * goods, onBindView finds the fields and wires the confirm button, and initView then fills the
 * fields. initView therefore relies on both earlier steps having run. Confirm writes the trimmed
 * text back into a model and finishes with that result.
 */
package com.lanvovo.dashi.live.applyfor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMGoodsModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * <pre>
 *     desc   : 直播申请推荐商品：填写商品编号、名称和图片，确定后带回申请页
 * </pre>
 * The current pick comes in as the Serializable extra "ext_data" and fills the form; confirm returns
 * the goods under "extra_recommend_goods" with RESULT_OK.
 */
public class RoomRecommendGoodsActivity extends BaseLingJiActivity {

    private EditText goodsIdEdit;
    private EditText goodsTitleEdit;
    private EditText goodsImageEdit;
    private IMGoodsModel goodsModel;

    @Override
    public void initIntent() {
        // A missing extra leaves goodsModel null, so the form starts empty and confirm builds a
        // new model.
        goodsModel = (IMGoodsModel) getIntent().getSerializableExtra("ext_data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_apply_recommend_goods;
    }

    @Override
    public void onBindView(View view) {
        goodsIdEdit = view.findViewById(R.id.live_goods_id);
        goodsTitleEdit = view.findViewById(R.id.live_goods_title);
        goodsImageEdit = view.findViewById(R.id.live_goods_image);
        view.findViewById(R.id.live_goods_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    public void initView() {
        if (goodsModel != null) {
            goodsIdEdit.setText(goodsModel.getId());
            goodsTitleEdit.setText(goodsModel.getTitle());
            goodsImageEdit.setText(goodsModel.getImage());
        }
    }

    private void confirm() {
        // Reusing the incoming model keeps any of its fields other than id, title and image in the
        // returned result.
        IMGoodsModel result = goodsModel != null ? goodsModel : new IMGoodsModel();
        // Trim runs on every field, so blank or space-only input is stored as an empty string,
        // never null.
        result.setId(goodsIdEdit.getText().toString().trim());
        result.setTitle(goodsTitleEdit.getText().toString().trim());
        result.setImage(goodsImageEdit.getText().toString().trim());
        Intent data = new Intent();
        data.putExtra("extra_recommend_goods", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
