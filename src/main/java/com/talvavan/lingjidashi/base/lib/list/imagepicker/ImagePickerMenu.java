/*
 * Builds the bottom-sheet choices for getting an image, pairing each label string with an R.id
 * that tells which choice was picked.
 */
package com.talvavan.lingjidashi.base.lib.list.imagepicker;

import android.content.Context;
import android.content.res.Resources;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerMenu {

    /**
     * Camera and gallery always come first, in that order, and the two flags append recommend and
     * then ever-use, so the list has two to four entries; for example, false and true gives
     * camera, gallery and ever-use.
     */
    public static List<OperationModel> buildOperations(Context context, boolean isGivenRecommend, boolean isGivenEveruse) {
        Resources resources = context.getResources();
        List<OperationModel> modelList = new ArrayList<>();
        modelList.add(new OperationModel(resources.getString(R.string.base_choose_image_by_camera), R.id.base_pic_choose_camera_id));
        modelList.add(new OperationModel(resources.getString(R.string.base_choose_image_by_gallery), R.id.base_pic_choose_gallery_id));
        if (isGivenRecommend) {
            modelList.add(new OperationModel(resources.getString(R.string.base_choose_image_by_recommend), R.id.base_pic_choose_recommend_id));
        }
        if (isGivenEveruse) {
            modelList.add(new OperationModel(resources.getString(R.string.base_choose_image_by_ever_user), R.id.base_pic_choose_ever_use));
        }
        return modelList;
    }
}
