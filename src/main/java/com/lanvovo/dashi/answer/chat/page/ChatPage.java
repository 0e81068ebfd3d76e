package com.lanvovo.dashi.answer.chat.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.callback.SocketListener;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.dialog.BuySuccessDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

import me.drakeet.multitype.Items;

/**
 * Abstract base for a chat room page: one object takes connection callbacks, socket callbacks and
 * bottom-bar events, so these handlers share the fields below.
 */
public abstract class ChatPage implements ChatRoomPage, ConnectionListener, SocketListener, ChatBottomView.ChatBottomEvent {
    private static final int REQUEST_CODE = 0x01;
    private static final String PAGE_TAG = "ChatPage";
    private BuySuccessDialog loadingDialog;
    /**
     * The boolean flags here start false until assigned; only msgCount below is initialised
     * explicitly, and it also starts at 0.
     */
    private boolean isFirstLoad;
    private View guessYouWantView;
    private GuessYouWantCardModel guessYouWantCard;
    private int chatImageLimit;
    private int lastPosition;
    private String filePath;
    private boolean hasMore;
    private RecyclerView guessYouWantListView;
    private ConstraintLayout guessYouWantLayout;
    private TextView guessYouWantTitle;
    private LinearLayout bottomLayout;
    private String dialogContent;
    private String dialogTitle;
    private boolean hasLoadedHistory;
    private boolean hasKeywordPopup;
    /**
     * Typed as LinkedList, so items can be added or removed at either end in constant time. Both
     * lists start null and must be created before the first add.
     */
    private LinkedList<String> pendingIds;
    private LinkedList<MsgListModel.MsgItem> pendingMsgs;
    private ConsultingRoomOnlineIndicator onlineIndicator;
    private ChatBottomView bottomView;
    private RecyclerView listView;
    private SmartRefreshLayout refreshLayout;
    private ChatSession.ChatState chatState;
    private CallService callService;
    private RelaxService relaxService;
    private LoginService loginService;
    private UCenterService uCenterService;
    private AnswerService answerService;
    private LiveService liveService;
    private HomeService homeService;
    private UserFrameImageModel userFrameImage;
    private RoomInfoModel roomInfo;
    private String roomId;
    private String roomName;
    private VoiceRecordPresenter voicePresenter;
    private ChatRoomPayHelper payHelper;
    private UploadClient uploadClient;
    private RAdapter adapter;
    private Items items;
    private FragmentActivity activity;
    private mmc.image.ImageLoader2 imageLoader;
    private int msgCount = 0;
    // Every click on a view bound to this listener is forwarded to tooYoung().
    private LoginClickListener clickListener = new LoginClickListener() {
        @Override
        public void onClick(View view) {
            tooYoung();
        }
    };
}
