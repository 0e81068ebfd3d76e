package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The SVIP rights notice of a live room: the rights text the server gives, under a title that
 * says whether it concerns a paid call seat or the voice consult.
 */
public class SVipInfoDialog extends CenterPopupView {

    private CharSequence content;
    private boolean fromCallSeat;

    public SVipInfoDialog(@NonNull Context context) {
        super(context);
    }

    public SVipInfoDialog setContent(CharSequence content, boolean fromCallSeat) {
        this.content = content;
        this.fromCallSeat = fromCallSeat;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_room_svip_info_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.live_svip_info_title);
        TextView text = findViewById(R.id.live_svip_info_content);
        title.setText(fromCallSeat ? R.string.live_svip_info_title_call : R.string.live_svip_info_title_voc);
        text.setText(content);
        findViewById(R.id.live_svip_info_confirm).setOnClickListener(v -> dismiss());
    }
}
