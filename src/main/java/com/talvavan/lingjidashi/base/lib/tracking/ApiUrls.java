/*
 * Holds the web page and gateway endpoint addresses, a few numeric request and paging values, and
 * string keys for modules and push events, all as static constants. Nearly every endpoint is the
 * gateway prefix joined to a fixed path, and a few pages are built on the web host prefix. Every
 * field is a constant expression (literals and concatenations of other constants), so Java copies
 * each value into the classes that read it when those are compiled. A changed value only reaches
 * callers after they are recompiled too. Nothing here holds state or requires any call order.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Has only static constants and two nested interfaces, so callers read fields off the class and
 * never need an instance. Adding an endpoint means adding one more concatenation on gatewayUrl;
 * reordering or grouping fields has no runtime effect.
 */
public class ApiUrls {
    /**
     * Base for the in-app web pages below. yidakaUrl and protocolCenterUrl are computed from it,
     * so changing it moves both pages. It is not part of any gateway endpoint.
     */
    public static final String hostUrl = "https://m.web.example"; // H5

    /**
     * A long constant of 5000. It is inlined into readers at compile time like every field here,
     * so changing it needs the using code rebuilt.
     */
    public static final long timeoutMillis = 5000;
    /**
     * An int constant of 1. Nothing in this class reads it, so how many extra attempts it grants
     * depends entirely on the code that uses it.
     */
    public static final int retryCount = 1;
    /**
     * Set to 200, ten times pageLimit (20). Passing one where the other is expected changes the
     * batch size by that factor, for example a list expecting 20 rows per page would get up to
     * 200.
     */
    public static final int pageSize = 200;
    /**
     * An int constant of 1, kept separate from the page size values. A caller that counts pages
     * from this value sends 1 for the first request and 2 for the second.
     */
    public static final int startPage = 1;
    /**
     * Set to 20, the smaller of the two paging sizes here; see pageSize for how the two differ.
     */
    public static final int pageLimit = 20;
    /**
     * An int cap of 5. Only the code that reads it decides whether it is checked before or after
     * images are chosen.
     */
    public static final int maxImageCount = 5;
    /**
     * Built from hostUrl rather than gatewayUrl, so it points at a web page on the host and not at
     * a gateway endpoint.
     */
    public static final String yidakaUrl = hostUrl + "/live/yidaka";
    public static final String protocolCenterUrl = hostUrl + "/live/protocolCenter";
    /**
     * A full address on its own, not built from hostUrl or gatewayUrl. Changing either base leaves
     * this page where it is.
     */
    public static final String editorUrl = "https://static-page.api.example/editor/prod.html";
    /**
     * Prefix for every endpoint that follows. Each one concatenates it with a path that begins
     * with a slash and a version segment, so this value must not end in a slash, or the joined
     * address would contain a double slash.
     */
    public static final String gatewayUrl = "https://gateway.api.example";
    /**
     * The API version is written into each path literal, either /v1 or /v2, not into gatewayUrl.
     * Moving one endpoint to another version means editing just its own line, as loginShanyanUrl
     * does with /v2.
     */
    public static final String sendCodeLoginUrl           = gatewayUrl + "/v1/send_code/login";       //登录发送验证码
    public static final String loginAppUrl                = gatewayUrl + "/v1/login/app";             //APP登录接口
    /**
     * Uses the /v2 segment while the other login paths beside it use /v1, so a version bump here
     * does not carry over to them.
     */
    public static final String loginShanyanUrl            = gatewayUrl + "/v2/login/shanyan";         //闪验登录
    public static final String loginIsBindUrl             = gatewayUrl + "/v1/login/is_bind";         //查询是否已绑定
    /**
     * From here to userDeviceUnbindUrl the paths share the /v1/user prefix (userSwitchUrl uses
     * /v2/user), so each name maps to one fixed route with no parameters in the string.
     */
    public static final String userInformationUrl         = gatewayUrl + "/v1/user/information";      //获取用户信息
    public static final String userRelationListsUrl       = gatewayUrl + "/v1/user/relation/lists";   //第三方账号列表
    public static final String userRelationUnbindUrl      = gatewayUrl + "/v1/user/relation/unbind";  //第三方解绑
    public static final String userRelationBindUrl        = gatewayUrl + "/v1/user/relation/bind";    //第三方绑定
    public static final String userChangeMobileUrl        = gatewayUrl + "/v1/user/change/mobile";    //换绑手机号
    public static final String userFriendListUrl          = gatewayUrl + "/v1/user/friend/list";      //互相关注
    public static final String userFollowUrl              = gatewayUrl + "/v1/user/follow";           //关注
    public static final String userRecommendTeacherUrl    = gatewayUrl + "/v1/user/recommend/teacher";//推荐主播
    public static final String userDetailUrl              = gatewayUrl + "/v1/user/detail";           //他人信息
    public static final String userDynamicUrl             = gatewayUrl + "/v1/user/dynamic";          //他人动态
    /**
     * This list path extends userMessUrl's path with /list, and userMessDeleteUrl extends it with
     * /del. The three are separate literals, so changing the shared part means editing all three.
     */
    public static final String userMessListUrl            = gatewayUrl + "/v1/user/mess/list";        //历史消息列表
    public static final String userMessUrl                = gatewayUrl + "/v1/user/mess";             //私信
    public static final String userMessDeleteUrl          = gatewayUrl + "/v1/user/mess/del";         //删除历史
    public static final String highServicePriceUrl        = gatewayUrl + "/v1/high/service/price";    //单件定价
    /**
     * Uses /v2 while the neighbouring device paths use /v1.
     */
    public static final String userSwitchUrl              = gatewayUrl + "/v2/user/switch";           //个人设置
    public static final String userDeviceUrl              = gatewayUrl + "/v1/user/device";           //设备列表
    public static final String userDeviceUnbindUrl        = gatewayUrl + "/v1/user/device/unbind";    //设备解绑
    public static final String userCenterUrl              = gatewayUrl + "/v1/usercenter/url";        //用户中心
    /**
     * teacherServeAssignUrl adds /assign to this same path, so the two routes differ only in their
     * last segment.
     */
    public static final String teacherServeUrl            = gatewayUrl + "/v1/teacher/serve";         //捡漏
    public static final String teacherServeAssignUrl      = gatewayUrl + "/v1/teacher/serve/assign";  //派单
    /**
     * The three search paths differ only in their last segment. searchUrl is the bare /v1/search
     * route, and the other two add /hot or /user after it.
     */
    public static final String searchHotUrl               = gatewayUrl + "/v1/search/hot";
    public static final String searchUrl                  = gatewayUrl + "/v1/search";
    public static final String searchUserUrl              = gatewayUrl + "/v1/search/user";

    /**
     * Start of the home screen group. Each path is a fixed string with no query or id part, so any
     * parameters must be sent separately by the caller.
     */
    public static final String homePopupUrl               = gatewayUrl + "/v1/home/popup";             //弹窗
    public static final String homeSuspUrl                = gatewayUrl + "/v1/home/susp";              //悬浮置顶
    public static final String homeIndexAdvUrl            = gatewayUrl + "/v1/home/index_adv";         //广告
    public static final String homeBannerUrl              = gatewayUrl + "/v1/home/banner";            //banner
    public static final String liveRecommendUrl           = gatewayUrl + "/v1/live/recommend";         //推荐直播间列表
    public static final String homeRecommendUrl           = gatewayUrl + "/v1/home/recommend";         //首页推荐列表
    public static final String specialAdvisoryUrl         = gatewayUrl + "/v1/special/advisory";       //专属咨询卡
    public static final String userReceiveGiftUrl         = gatewayUrl + "/v1/user/receivegift";       //领取礼包
    /**
     * One of the few /v2 routes. Its neighbours stay on /v1.
     */
    public static final String userNewcomerUrl            = gatewayUrl + "/v2/user/newcomer";          //新手专享
    public static final String homeCollectUrl             = gatewayUrl + "/v1/home/collect";           //首页-》关注
    public static final String homeTopicUrl               = gatewayUrl + "/v1/home/topic";             //首页-》大家话题
    public static final String userCollectionUrl          = gatewayUrl + "/v1/user/collection";        //我的收藏
    public static final String topicInviteUrl             = gatewayUrl + "/v1/topic/invite";           //话题邀请
    public static final String commonReportTopicUrl       = gatewayUrl + "/v1/common/report/topic";    //举报话题
    public static final String commonReportViewUrl        = gatewayUrl + "/v1/common/report/view";     //举报观点
    /**
     * From here to topicViewListUrl, topic routes are built by adding segments: /v1/topic, then
     * /view, then an action such as /add, /edit, /delete, /collect, /like or /list.
     */
    public static final String topicAddUrl                = gatewayUrl + "/v1/topic/add";              //增加话题
    public static final String topicTagListUrl            = gatewayUrl + "/v1/topic/tag/list";         //标签列表
    public static final String topicViewAddUrl            = gatewayUrl + "/v1/topic/view/add";         //增加话题观点
    /**
     * This is the bare /v1/topic/view path. The view action routes after it extend this path with
     * one more segment.
     */
    public static final String topicViewUrl               = gatewayUrl + "/v1/topic/view";             //话题详情
    public static final String userSearchUrl              = gatewayUrl + "/v1/search/user";            //@用户搜索
    /**
     * The image and voice uploads sit side by side under /v1/upload and differ only in their last
     * segment.
     */
    public static final String uploadImageUrl             = gatewayUrl + "/v1/upload/image";           //上传图片
    public static final String uploadVoiceUrl             = gatewayUrl + "/v1/upload/voice";           //上传语音
    public static final String topicEditUrl               = gatewayUrl + "/v1/topic/edit";             //编辑话题
    public static final String topicDeleteUrl             = gatewayUrl + "/v1/topic/delete";           //删除话题
    public static final String topicViewEditUrl           = gatewayUrl + "/v1/topic/view/edit";        //修改观点
    public static final String topicViewDeleteUrl         = gatewayUrl + "/v1/topic/view/delete";      //删除观点
    public static final String topicFollowUrl             = gatewayUrl + "/v1/topic/follow";           //关注话题
    public static final String topicViewCollectUrl        = gatewayUrl + "/v1/topic/view/collect";     //收藏观点
    public static final String topicViewLikeUrl           = gatewayUrl + "/v1/topic/view/like";        //点赞观点
    public static final String topicViewListUrl           = gatewayUrl + "/v1/topic/view/list";        //观点列表
    /**
     * The comment routes share /v1/comment. commentAddReplyUrl nests /reply under /add, while
     * commentReplyUrl puts /reply straight after /comment, so the two are different routes.
     */
    public static final String commentAddUrl              = gatewayUrl + "/v1/comment/add";            //增加评论
    public static final String commentAddReplyUrl         = gatewayUrl + "/v1/comment/add/reply";      //增加回复
    public static final String commentListUrl             = gatewayUrl + "/v1/comment/list";           //评论列表
    public static final String commentReplyUrl            = gatewayUrl + "/v1/comment/reply";          //回复列表
    public static final String commentLikeUrl             = gatewayUrl + "/v1/comment/like";           //评论点赞
    /**
     * The message routes share /v1/message. messageReadOneUrl uses a camel-case segment, readOne,
     * so the path is case-sensitive text and must be kept exactly as written.
     */
    public static final String messageNumUrl              = gatewayUrl + "/v1/message/num";            //消息数量
    public static final String messageReadOneUrl          = gatewayUrl + "/v1/message/readOne";        //单条阅读
    public static final String messageReadUrl             = gatewayUrl + "/v1/message/read";           //阅读消息
    public static final String messageListUrl             = gatewayUrl + "/v1/message/list";           //消息列表
    public static final String userAskEditMessUrl         = gatewayUrl + "/v1/user/ask/edit/mess";     //紧急通道
    public static final String aftersaleRemindersUrl      = gatewayUrl + "/v1/aftersale/reminders";    //售后提醒

    /**
     * This path differs from userAskEditMessUrl only by the missing /edit segment.
     */
    public static final String userAskMessUrl             = gatewayUrl + "/v1/user/ask/mess";          //疑问配置
    public static final String teacherRecommendServeUrl   = gatewayUrl + "/v1/teacher/recommend/serve";//擅长栏目推荐更多大师
    public static final String wdsBannerUrl               = gatewayUrl + "/v1/wds/banner";             //大师总栏目banner
    public static final String wdsCategoryUrl             = gatewayUrl + "/v1/wds/category";           //栏目类型
    public static final String wdsTeacherListUrl          = gatewayUrl + "/v1/wds/teacher/list";       //栏目老师列表

    /**
     * From here to userAskToutingUrl, chat room, consultant and ask list routes are each a fixed
     * /v1 path.
     */
    public static final String freechatCreateUrl          = gatewayUrl + "/v1/freechat/create";        //创建免费聊天
    public static final String imRoomCreateUrl            = gatewayUrl + "/v1/im/room/create";         //创建房间
    public static final String messageSystemUrl           = gatewayUrl + "/v1/message/system";         //系统消息
    public static final String freechatListsUrl           = gatewayUrl + "/v1/freechat/lists";         //免费聊天列表
    public static final String consultantListsUrl         = gatewayUrl + "/v1/consultant/lists";       //图文专属通话房间
    public static final String userAskListsUrl            = gatewayUrl + "/v1/user/ask/lists";         //悬赏列表
    public static final String userAskDeleteUrl           = gatewayUrl + "/v1/user/ask/del";           //删除悬赏
    public static final String userAskPublicUrl           = gatewayUrl + "/v1/user/ask/public";        //公开私密
    public static final String userAskToutingUrl          = gatewayUrl + "/v1/user/ask/touting";       //无人应答

    /**
     * From here to askRandAskUrl are the ask detail, evaluation and reward routes.
     * askRewardMoneyUrl and askRewardSuccessUrl share /v1/ask/reward and differ only in their last
     * segment.
     */
    public static final String askInfoUrl                 = gatewayUrl + "/v1/ask/info";               //悬赏详情
    public static final String teacherRecommendOtherUrl   = gatewayUrl + "/v1/teacher/recommend/other";//推荐其他老师
    public static final String evaluateAskUrl             = gatewayUrl + "/v1/evaluate/ask";           //评价老师
    public static final String askPressUrl                = gatewayUrl + "/v1/ask/press";              //催答
    public static final String askRewardMoneyUrl          = gatewayUrl + "/v1/ask/reward/money";       //打赏金额
    public static final String rewardUserUrl              = gatewayUrl + "/v1/reward/user";            //打赏用户余额列表
    public static final String rewardTeacherUrl           = gatewayUrl + "/v1/reward/teacher";         //老师余额信息
    public static final String askRewardSuccessUrl        = gatewayUrl + "/v1/ask/reward/success";     //打赏成功
    public static final String teacherEvaluateTagsUrl     = gatewayUrl + "/v1/teacher/evaluate/tags";  //老师标签列表
    public static final String teacherEvaluateListUrl     = gatewayUrl + "/v1/teacher/evaluate/list";  //评价列表
    public static final String askRandAskUrl              = gatewayUrl + "/v1/ask/rand/ask";           //问问题

    /**
     * The flash_test routes keep an underscore in the path segment, while most other paths split
     * words with slashes. The text must match the gateway route exactly.
     */
    public static final String flashTestRecommendUrl      = gatewayUrl + "/v1/flash_test/recommend";   //低价服务
    public static final String flashTestDetailUrl         = gatewayUrl + "/v1/flash_test/detail";      //低价服务详情
    public static final String flashTestEvaluateUrl       = gatewayUrl + "/v1/flash_test/evaluate";    //低价服务评价
    public static final String flashTestFeedbackUrl       = gatewayUrl + "/v1/flash_test/feedback";    //低价服务反馈
    /**
     * Unlike its neighbours, this path lives under /v1/consultant, not /v1/flash_test.
     */
    public static final String consultantStatusUrl        = gatewayUrl + "/v1/consultant/status";             //语音、视频、图文  详情
    public static final String evaluateAskListUrl         = gatewayUrl + "/v1/evaluate/ask";           //话题评价
    public static final String evaluateConsultantUrl      = gatewayUrl + "/v1/evaluate/consultant";    //专属评价
    public static final String userAskDelUrl              = gatewayUrl + "/v1/user/ask/del";           //删除悬赏
    public static final String highServiceListsUrl        = gatewayUrl + "/v1/high/service/lists";     //高级服务列表
    public static final String consultantDeleteUrl        = gatewayUrl + "/v1/consultant/del";         //结束专属
    public static final String highServiceAllUrl          = gatewayUrl + "/v1/high/service/all";       //全部高级服务

    /**
     * Order placing routes share /v1/order. Others in the same family, orderConsultantUrl,
     * orderFlashtestUrl, orderLiveRewardUrl and orderCoinRechargeUrl, are declared further down.
     */
    public static final String orderRewardUrl             = gatewayUrl + "/v1/order/reward";           //打赏下单
    public static final String orderCancelUrl             = gatewayUrl + "/v1/order/cancel";           //取消订单
    /**
     * The three teacher application routes use underscored last segments (enter_info, enter_exam,
     * answer_exam) under /v1/teacher.
     */
    public static final String teacherEnterInfoUrl        = gatewayUrl + "/v1/teacher/enter_info";     //申请大师
    public static final String teacherEnterExamUrl        = gatewayUrl + "/v1/teacher/enter_exam";     //申请大师考试
    public static final String teacherAnswerExamUrl       = gatewayUrl + "/v1/teacher/answer_exam";    //提交考试答案
    public static final String imRoomFeedbackTagsUrl      = gatewayUrl + "/v1/im/room/feedback/tags";  //房间反馈标签
    public static final String imRoomFeedbackUrl          = gatewayUrl + "/v1/im/room/feedback";       //房间反馈


    /**
     * Two more /v1/order routes, each with its own last segment.
     */
    public static final String orderConsultantUrl         = gatewayUrl + "/v1/order/consultant";       //专属咨询下单
    public static final String orderFlashtestUrl          = gatewayUrl + "/v1/order/flashtest";        //解忧下单

    /**
     * From here to liveRoomAdvUrl the live room routes are under /v1/live. A few are /v2, and some
     * end in a slash so an id can be joined on.
     */
    public static final String liveBannerUrl              = gatewayUrl + "/v1/live/banner";            //直播banner
    public static final String liveListUrl                = gatewayUrl + "/v1/live/list";              //直播列表
    /**
     * The last segment is written op_algorand with an underscore, so it must be kept as written.
     */
    public static final String liveOpAlgorandUrl          = gatewayUrl + "/v1/live/op_algorand";       //获取检查并获取高光时刻进入算法
    public static final String liveImRefreshUsersigUrl    = gatewayUrl + "/v1/live/im/refresh/usersig";//刷新IM用户标识
    /**
     * Uses /v2 while liveCancelApplyUrl just below stays on /v1, so the apply and cancel routes
     * are on different versions.
     */
    public static final String liveApplyUrl               = gatewayUrl + "/v2/live/apply";             //申请开播
    public static final String liveCancelApplyUrl         = gatewayUrl + "/v1/live/cancel/apply";      //取消申请开播
    public static final String liveTypesUrl               = gatewayUrl + "/v1/live/types";             //直播类型
    /**
     * Ends in a slash, so the caller appends the next segment directly. For example, appending 42
     * gives the path /v1/live/applyinfo/42. Adding a slash before the id would produce a double
     * slash.
     */
    public static final String liveApplyInfoUrl           = gatewayUrl + "/v1/live/applyinfo/";        //获取申请开播信息
    public static final String liveEditApplyUrl           = gatewayUrl + "/v2/live/edit/apply";        //编辑开播申请
    public static final String liveUserRecentUrl          = gatewayUrl + "/v1/live/user/recent";       //用户最近直播
    /**
     * The sitting room apply route is /v2, while its update_apply route on the next line is /v1.
     * The two must be versioned separately.
     */
    public static final String liveRoomSittingApplyUrl    = gatewayUrl + "/v2/live/room/sitting/apply";//陪聊房申请
    public static final String liveRoomSittingUpdateApplyUrl    = gatewayUrl + "/v1/live/room/sitting/update_apply";//更新陪聊房申请
    /**
     * The official and history image routes are spaced differently from the lines above, but they
     * are built the same way from gatewayUrl.
     */
    public static final String liveOfficialImageUrl    = gatewayUrl + "/v1/live/official/image";//开播配图
    public static final String liveTeacherHistoryImageUrl    = gatewayUrl + "/v1/live/teacher/history/image";//历史配图
    public static final String fateLiveBaziUrl    = gatewayUrl + "/v1/fate/live/bazi";//生辰历史
    public static final String fateLiveBazipaipanUrl    = gatewayUrl + "/v1/fate/live/bazipaipan";//排盘信息
    /**
     * Ends in a slash like liveApplyInfoUrl. The room id is joined straight on, for example 7
     * gives /v1/live/roominfo/7.
     */
    public static final String liveRoomInfoUrl            = gatewayUrl + "/v1/live/roominfo/";         //房间信息
    public static final String liveSwitchUrl              = gatewayUrl + "/v1/live/switch";            //推拉流
    public static final String liveUpdateRoomInfoUrl      = gatewayUrl + "/v1/live/update/roominfo";   //更改直播间信息
    public static final String liveSetRoomManagerUrl      = gatewayUrl + "/v1/live/set/roommanager";   //设置房管
    public static final String liveStartUrl               = gatewayUrl + "/v1/live/start";             //开始直播
    public static final String liveUserListUrl            = gatewayUrl + "/v1/live/userlist";          //获取房间内用户列表
    /**
     * From here to liveRoomUserUnderWheatUrl are the seat (wheat) routes. liveRoomUserWheatUrl is
     * /v2 and the others are /v1, so a shared path change has to respect each line's version.
     */
    public static final String liveRoomUserWheatListUrl   = gatewayUrl + "/v1/live/room/user/wheatlist";//获取连麦用户列表
    public static final String liveRoomUserRemoveWheatUrl = gatewayUrl + "/v1/live/room/user/removewheat";//踢掉连麦用户
    public static final String liveRoomInviteWheatUrl     = gatewayUrl + "/v1/live/room/invite/wheat";//请求用户上麦
    public static final String liveRoomUserWheatUrl       = gatewayUrl + "/v2/live/room/user/wheat";   //用户上麦
    public static final String liveRoomUserUnderWheatUrl  = gatewayUrl + "/v1/live/room/user/underwheat";   //下麦
    /**
     * Also ends in a slash for a directly appended id, the same way as liveApplyInfoUrl.
     */
    public static final String liveRoomSittingApplyInfoUrl= gatewayUrl + "/v1/live/room/sitting/applyinfo/";   //陪聊房信息
    public static final String liveImUserForbidUrl        = gatewayUrl + "/v1/live/im/user/forbid"; //禁言成员
    public static final String liveRoomUserOutUrl         = gatewayUrl + "/v1/live/room/user/out"; //踢出直播间成员
    public static final String liveRoomWheatReviseUrl     = gatewayUrl + "/v1/live/room/wheat/revise"; //修改麦位
    /**
     * Sits under /v1/order/live even though it is grouped with the live routes. The order prefix
     * comes from the path, not from where it is declared.
     */
    public static final String orderLiveRewardUrl         = gatewayUrl + "/v1/order/live/reward"; //高光时刻打赏
    public static final String liveRewardListUrl          = gatewayUrl + "/v1/live/reward/list"; //打赏列表
    public static final String liveCloseUrl               = gatewayUrl + "/v1/live/close"; //直播关停
    public static final String liveResultUrl              = gatewayUrl + "/v1/live/result"; //直播结束
    public static final String liveRoomPopularityAddUrl   = gatewayUrl + "/v1/live/room/popularity/add"; //增加人气
    public static final String liveUserStatusUrl          = gatewayUrl + "/v1/live/user/status"; //用户设备直播间连麦等情况
    /**
     * The visitor route ends in getusersig, while liveImRefreshUsersigUrl above ends in
     * refresh/usersig. The two are distinct routes.
     */
    public static final String liveImVisitorGetUsersigUrl = gatewayUrl + "/v1/live/im/visitor/getusersig"; //获取游客IM用户标识
    public static final String liveRoomAdvUrl             = gatewayUrl + "/v1/live/room_adv";           //广告配置

    /**
     * The V2 in the name matches the /v2 segment in the path. coinFixListUrl on the next line is
     * the /v1 fixlist under a different parent, coin, rather than coin/reward.
     */
    public static final String coinRewardFixListV2Url     = gatewayUrl + "/v2/coin/reward/fixlist"; //高光出价金额选项列表
    public static final String coinFixListUrl             = gatewayUrl + "/v1/coin/fixlist";        //情缘打赏金额
    public static final String liveUserRobSeatUrl         = gatewayUrl + "/v1/live/user/robseat";   //高光抢麦
    /**
     * A single /v1/common/config route. Any key selecting which value to fetch is not part of this
     * string and must be sent by the caller.
     */
    public static final String commonConfigUrl            = gatewayUrl + "/v1/common/config";       //配置值


    /**
     * The bid routes share /v1/live/bid. liveModeChangeUrl sits under /v1/live/mode, not under
     * bid.
     */
    public static final String liveBidIncListUrl          = gatewayUrl + "/v1/live/bid/inclist";    //高光时刻加价金额
    public static final String liveModeChangeUrl          = gatewayUrl + "/v1/live/mode/change";    //高光时刻竞拍模式切换
    public static final String liveBidStatusUrl           = gatewayUrl + "/v1/live/bid/status";     //高光时刻竞拍状态
    /**
     * From here to the end of this block are coin, recharge, coupon and payment routes.
     * orderCoinRechargeUrl nests /coin/recharge under /v1/order, and userCoinConsumeUrl adds
     * /consume to userCoinUrl's path.
     */
    public static final String userCoinUrl                = gatewayUrl + "/v1/user/coin";           //嘀嗒币
    public static final String orderCoinRechargeUrl       = gatewayUrl + "/v1/order/coin/recharge"; //金币充值
    public static final String userCoinConsumeUrl         = gatewayUrl + "/v1/user/coin/consume";   //消费记录
    public static final String coinRecordUrl              = gatewayUrl + "/v1/coin/record";         //金币记录
    public static final String couponUsableUrl            = gatewayUrl + "/v1/coupon/usable";       //可用优惠券
    public static final String couponExpiredUrl           = gatewayUrl + "/v1/coupon/expired";      //优惠券过期
    public static final String orderGoogleUrl             = gatewayUrl + "/v1/order/google";        //谷歌支付

    /**
     * Interface fields are implicitly public, static and final, so these are plain string keys
     * grouped under one name. Nothing here implements the interface. Text read at runtime is not
     * interned, so it should be compared to these with equals.
     */
    public interface ModuleType {
        public static final String LIVE = "live";
        public static final String MESSAGE = "message";
        public static final String ASK_QUESTION = "ask_question";
        public static final String USER = "user";
        public static final String ARTICLE = "article";
        /**
         * This value, recommend, is also the start of every RECOMMEND_ key in PushEventType, for
         * example recommend_topic. A startsWith check on it therefore matches all of those keys
         * too.
         */
        public static final String RECOMMEND = "recommend";
        public static final String TOPIC = "topic";
    }

    /**
     * Another key-only interface whose implicit public static final fields are the exact strings
     * compared against push event types. Each value is lowercase with underscores, and the values
     * must stay unique so one event string maps to one constant.
     */
    public interface PushEventType {
        public static final String MESSAGE = "message";
        public static final String NOTICE = "notice";
        public static final String COUPON = "coupon";
        public static final String SERVICE = "service";
        public static final String INTERACT = "interact";
        /**
         * The four INTERACT_ keys begin with the whole INTERACT value followed by an underscore.
         * For example, interact_like starts with interact, so matching on a prefix rather than on
         * the whole string would send every subtype to the INTERACT case.
         */
        public static final String INTERACT_LIKE = "interact_like";
        public static final String INTERACT_COMMENT = "interact_comment";
        public static final String INTERACT_TOPIC_REPLY = "interact_topic_reply";
        public static final String INTERACT_TOPIC_INVITE = "interact_topic_invite";
        /**
         * APPLY_LIVE and OPEN_LIVE share the suffix _live but no prefix, so they never collide
         * under exact or prefix matching.
         */
        public static final String APPLY_LIVE = "apply_live";
        public static final String OPEN_LIVE = "open_live";

        /**
         * From here to PAY_CHAT_ROOM_LIST the keys name chat rooms and question types. Each _LIST
         * key is its base key plus _list, so the exact value, not a prefix, tells a list apart
         * from a single item.
         */
        public static final String FREE_CHAT_ROOM = "free_chat_room";
        public static final String PAY_CHAT_ROOM = "pay_chat_room";
        public static final String EAVESDROP = "eavesdrop";
        public static final String QUICK_QUESTION = "quick_question";
        /**
         * NORMAL_QUESTION is a prefix of NORMAL_QUESTION_LIST, normal_question_list. The same
         * holds for QUICK_QUESTION, EAVESDROP and PAY_CHAT_ROOM with their _LIST forms, so only a
         * full equality test separates them.
         */
        public static final String NORMAL_QUESTION = "normal_question";
        public static final String EAVESDROP_LIST = "eavesdrop_list";
        public static final String NORMAL_QUESTION_LIST = "normal_question_list";
        public static final String QUICK_QUESTION_LIST = "quick_question_list";
        public static final String PAY_CHAT_ROOM_LIST = "pay_chat_room_list";
        /**
         * From here the keys name screens and records rather than chat rooms. Each is still a
         * single string matched exactly.
         */
        public static final String FAST_TEST_DETAIL = "fast_test_detail";
        public static final String HIGH_SERVER_LIST = "high_server_list";
        public static final String ASK_MAIN = "ask_main";
        public static final String TEACHER_JOIN = "teacher_join";
        /**
         * The three record keys differ only in their first word, acquire, consume or recharge,
         * before _record.
         */
        public static final String ACQUIRE_RECORD = "acquire_record";
        public static final String CONSUME_RECORD = "consume_record";
        public static final String RECHARGE_RECORD = "recharge_record";
        public static final String MY_WALLET = "my_wallet";
        public static final String USER_CENTER = "user_center";
        public static final String FOLLOW_USER = "follow_user";
        /**
         * The article keys layer a verb prefix (delete_, like_, collect_, publish_) over a base
         * such as article_comment. For example, like_article_comment ends with the whole
         * ARTICLE_COMMENT value, so suffix matching would confuse them.
         */
        public static final String DELETE_ARTICLE_SECONDARY_COMMENT = "delete_article_secondary_comment";
        public static final String LIKE_ARTICLE_SECONDARY_COMMENT = "like_article_secondary_comment";
        public static final String ARTICLE_SECONDARY_COMMENT = "article_secondary_comment";
        public static final String DELETE_ARTICLE_COMMENT = "delete_article_comment";
        public static final String LIKE_ARTICLE_COMMENT = "like_article_comment";
        public static final String ARTICLE_COMMENT = "article_comment";
        public static final String COLLECT_ARTICLE = "collect_article";
        public static final String LIKE_ARTICLE = "like_article";
        public static final String PUBLISH_ARTICLE = "publish_article";
        /**
         * These four RECOMMEND_ keys each start with recommend_. RECOMMEND_RECOMMEND repeats the
         * word, giving recommend_recommend.
         */
        public static final String RECOMMEND_TOPIC = "recommend_topic";
        public static final String RECOMMEND_LIVE = "recommend_live";
        public static final String RECOMMEND_FOLLOW = "recommend_follow";
        public static final String RECOMMEND_RECOMMEND = "recommend_recommend";
        /**
         * The viewpoint keys mirror the article keys with viewpoint in place of article. For
         * example, delete_viewpoint_secondary_comment pairs with delete_article_secondary_comment.
         */
        public static final String DELETE_VIEWPOINT_SECONDARY_COMMENT = "delete_viewpoint_secondary_comment";
        public static final String LIKE_VIEWPOINT_SECONDARY_COMMENT = "like_viewpoint_secondary_comment";
        public static final String VIEWPOINT_SECONDARY_COMMENT = "viewpoint_secondary_comment";
        public static final String DELETE_VIEWPOINT_COMMENT = "delete_viewpoint_comment";
        public static final String LIKE_VIEWPOINT_COMMENT = "like_viewpoint_comment";
        public static final String VIEWPOINT_COMMENT = "viewpoint_comment";
        /**
         * TOPIC_COMMENT has no delete_ or like_ variants in this list, unlike the article and
         * viewpoint comment keys.
         */
        public static final String TOPIC_COMMENT = "topic_comment";
        public static final String COLLECT_VIEWPOINT = "collect_viewpoint";
        public static final String LIKE_VIEWPOINT = "like_viewpoint";
        public static final String PUBLISH_VIEWPOINT = "publish_viewpoint";
        /**
         * The last three keys cover answer invites and topic follow and publish events.
         * FOLLOW_TOPIC and PUBLISH_TOPIC both end in _topic and differ only in their verb.
         */
        public static final String INVITE_ANSWER = "invite_answer";
        public static final String FOLLOW_TOPIC = "follow_topic";
        public static final String PUBLISH_TOPIC = "publish_topic";
    }

    // 调用方读取、此前未定义的接口地址（网关上的路径）
    public static final String ADS = gatewayUrl + "/v1/ads";
    /**
     * This block names constants in upper case, and its paths join words with underscores under
     * /v1, unlike the slash-separated paths above. The gateway route is whatever the literal says,
     * whatever naming style the field uses.
     */
    public static final String APPLY_REVIEW = gatewayUrl + "/v1/apply_review";
    public static final String APPLY_REVIEW_WITH_CAUSE = gatewayUrl + "/v1/apply_review_with_cause";
    public static final String APPLY_SEAT_WRAPPER = gatewayUrl + "/v1/apply_seat_wrapper";
    public static final String BANNER = gatewayUrl + "/v1/banner";
    public static final String BANNERS = gatewayUrl + "/v1/banners";
    public static final String BANNER_URL = gatewayUrl + "/v1/banner";
    public static final String BAZI_DETAIL = gatewayUrl + "/v1/bazi_detail";
    /**
     * The bidding paths use underscored words, so they are different routes from liveModeChangeUrl
     * and liveBidStatusUrl above even though the names are close.
     */
    public static final String BIDDING_MODE_CHANGE = gatewayUrl + "/v1/bidding_mode_change";
    public static final String BIDDING_STATUS = gatewayUrl + "/v1/bidding_status";
    public static final String BIRTHDAY_INFO = gatewayUrl + "/v1/birthday_info";
    /**
     * The call routes share the /v1/call_ start and differ only in their last word (record_list,
     * state, status, teacher_list). CALL_STATE and CALL_STATUS are separate routes.
     */
    public static final String CALL_RECORD_LIST = gatewayUrl + "/v1/call_record_list";
    public static final String CALL_STATE = gatewayUrl + "/v1/call_state";
    public static final String CALL_STATUS = gatewayUrl + "/v1/call_status";
    public static final String CALL_TEACHER_LIST = gatewayUrl + "/v1/call_teacher_list";
    public static final String CANCEL_ORDER = gatewayUrl + "/v1/cancel_order";
    public static final String COMMIT_EVALUATE_BY_ID = gatewayUrl + "/v1/commit_evaluate_by_id";
    public static final String COMMIT_VOC_EVALUATE = gatewayUrl + "/v1/commit_voc_evaluate";
    public static final String CONNECT_STATE = gatewayUrl + "/v1/connect_state";
    public static final String CREATE_CONNECT = gatewayUrl + "/v1/create_connect";
    public static final String DELETE_CALL_RECORD = gatewayUrl + "/v1/delete_call_record";
    public static final String DEVICE_TOKEN_URL = gatewayUrl + "/v1/device_token";
    public static final String END_VOC_CALL = gatewayUrl + "/v1/end_voc_call";
    public static final String EVALUATE = gatewayUrl + "/v1/evaluate";
    public static final String EVALUATE_TAGS = gatewayUrl + "/v1/evaluate_tags";
    public static final String FRIEND_LIST_URL = gatewayUrl + "/v1/friend_list";
    public static final String INGOT_LIST = gatewayUrl + "/v1/ingot_list";
    public static final String INGOT_RATE = gatewayUrl + "/v1/ingot_rate";
    public static final String LEFT_TIME_TIP = gatewayUrl + "/v1/left_time_tip";
    /**
     * From here to LIVE_UPDATE are the underscored live routes. Each is a distinct literal from
     * the slash-separated /v1/live routes above.
     */
    public static final String LIVE_APPLY = gatewayUrl + "/v1/live_apply";
    public static final String LIVE_CLOSE = gatewayUrl + "/v1/live_close";
    public static final String LIVE_EXIT = gatewayUrl + "/v1/live_exit";
    public static final String LIVE_INFO = gatewayUrl + "/v1/live_info";
    public static final String LIVE_INFO_RESPONSE = gatewayUrl + "/v1/live_info_response/"; // + id
    public static final String LIVE_KEYWORDS = gatewayUrl + "/v1/live_keywords";
    public static final String LIVE_LIST_URL = gatewayUrl + "/v1/live_list";
    public static final String LIVE_OVER = gatewayUrl + "/v1/live_over";
    public static final String LIVE_PAGE = gatewayUrl + "/v1/live_page";
    public static final String LIVE_RECORD_DELETE = gatewayUrl + "/v1/live_record_delete";
    public static final String LIVE_STATUS = gatewayUrl + "/v1/live_status";
    public static final String LIVE_TYPES = gatewayUrl + "/v1/live_types";
    public static final String LIVE_UPDATE = gatewayUrl + "/v1/live_update";
    public static final String NOTIFY_URL = gatewayUrl + "/v1/notify";
    /**
     * OFFICIAL_PICS and OFFICIAL_PIC_PAGE differ in both the plural and the last word, so each
     * field must be matched to its own route.
     */
    public static final String OFFICIAL_PICS = gatewayUrl + "/v1/official_pics";
    public static final String OFFICIAL_PIC_PAGE = gatewayUrl + "/v1/official_pic_page";
    public static final String PAY_CONSULT_ROOM = gatewayUrl + "/v1/pay_consult_room";
    public static final String PAY_CONSULT_ROOM_URL = gatewayUrl + "/v1/pay_consult_room";
    /**
     * The prize routes share /v1/prize_. PRIZE_LIST_EXTRA and PRIZE_LIST_SECONDARY further down
     * extend PRIZE_LIST's path with one more underscored word.
     */
    public static final String PRIZE_HISTORY = gatewayUrl + "/v1/prize_history";
    public static final String PRIZE_LIST = gatewayUrl + "/v1/prize_list";
    public static final String RAND_LIVE = gatewayUrl + "/v1/rand_live";
    public static final String RECEIVE_NEWCOMER_COUPON = gatewayUrl + "/v1/receive_newcomer_coupon";
    public static final String RECHARGE = gatewayUrl + "/v1/recharge";
    public static final String RECORDS = gatewayUrl + "/v1/records";
    public static final String REMAIN_FREE_CALL = gatewayUrl + "/v1/remain_free_call";
    public static final String REMAIN_INFO = gatewayUrl + "/v1/remain_info";
    public static final String REPORT_ERROR = gatewayUrl + "/v1/report_error";
    public static final String REWARD_COINS = gatewayUrl + "/v1/reward_coins";
    public static final String REWARD_LIST = gatewayUrl + "/v1/reward_list";
    /**
     * ROB_SEAT is an underscored /v1 route separate from liveUserRobSeatUrl, which lives under
     * /v1/live/user.
     */
    public static final String ROB_SEAT = gatewayUrl + "/v1/rob_seat";
    public static final String ROOM_GROUP_MEMBER = gatewayUrl + "/v1/room_group_member";
    public static final String ROOM_INFO = gatewayUrl + "/v1/room_info/"; // + id
    public static final String ROOM_KICK_USER = gatewayUrl + "/v1/room_kick_user";
    public static final String ROOM_POPULARITY = gatewayUrl + "/v1/room_popularity";
    public static final String ROOM_SEARCH = gatewayUrl + "/v1/room_search";
    public static final String ROOM_USERS = gatewayUrl + "/v1/room_users";
    public static final String ROOM_USER_TYPE = gatewayUrl + "/v1/room_user_type";
    /**
     * The three search routes join words with underscores. searchUserUrl above uses
     * /v1/search/user with a slash, so the two are different paths.
     */
    public static final String SEARCH_CONTENT_URL = gatewayUrl + "/v1/search_content";
    public static final String SEARCH_FM_URL = gatewayUrl + "/v1/search_fm";
    public static final String SEARCH_USER_URL = gatewayUrl + "/v1/search_user";
    /**
     * The seat routes share /v1/seat_. SEAT_APPLY_CANCEL is SEAT_APPLY's path plus _cancel, so
     * checking path prefixes would confuse the two.
     */
    public static final String SEAT_APPLY = gatewayUrl + "/v1/seat_apply";
    public static final String SEAT_APPLY_CANCEL = gatewayUrl + "/v1/seat_apply_cancel";
    public static final String SEAT_LIST = gatewayUrl + "/v1/seat_list";
    public static final String SEAT_MOVE = gatewayUrl + "/v1/seat_move";
    public static final String SEAT_UP_USER_PROFILE = gatewayUrl + "/v1/seat_up_user_profile/"; // + id
    public static final String SERVER_CARDS = gatewayUrl + "/v1/server_cards";
    public static final String SERVER_CARD_PAGE = gatewayUrl + "/v1/server_card_page";
    public static final String SETMEAL_PRICE = gatewayUrl + "/v1/setmeal_price";
    public static final String SET_RECOMMEND_SERVER = gatewayUrl + "/v1/set_recommend_server";
    /**
     * From here to TEA_SERVICE_LIST are the call teacher, membership and service price routes,
     * each a fixed underscored /v1 path.
     */
    public static final String SORTED_CALL_TEACHERS = gatewayUrl + "/v1/sorted_call_teachers";
    public static final String SVIP_INFO = gatewayUrl + "/v1/svip_info";
    public static final String TEACHER_SERVICE_PRICE = gatewayUrl + "/v1/teacher_service_price";
    public static final String TEACHER_STATUS = gatewayUrl + "/v1/teacher_status";
    public static final String TEA_SERVICE_LIST = gatewayUrl + "/v1/tea_service_list";
    public static final String TOPIC_LIST_URL = gatewayUrl + "/v1/topic_list";
    public static final String UID_POST_URL = gatewayUrl + "/v1/uid_post";
    public static final String URL_COMMENT_LIST = gatewayUrl + "/v1/comment_list";
    public static final String URL_DELETE_COMMENT = gatewayUrl + "/v1/delete_comment";
    /**
     * The path keeps a literal {id} placeholder. Nothing here fills it in, so the caller must
     * replace it before sending. For example, replacing {id} with 42 gives /v1/delete_dynamic/42;
     * otherwise the braces are sent as part of the path.
     */
    public static final String URL_DELETE_DYNAMIC = gatewayUrl + "/v1/delete_dynamic/{id}";
    public static final String URL_DYNAMIC_DETAIL = gatewayUrl + "/v1/dynamic_detail";
    /**
     * Uses the same {id} template as URL_DELETE_DYNAMIC and must be filled in the same way before
     * use.
     */
    public static final String URL_LIKE_DYNAMIC = gatewayUrl + "/v1/like_dynamic/{id}";
    public static final String URL_PUBLISH_DYNAMIC = gatewayUrl + "/v1/publish_dynamic";
    public static final String URL_PUBLISH_REPLY = gatewayUrl + "/v1/publish_reply";
    public static final String URL_SHARE_TO_GROUP = gatewayUrl + "/v1/share_to_group";
    public static final String URL_TEACHER_CARD = gatewayUrl + "/v1/teacher_card";
    /**
     * Another {id} template. This differs from ROOM_INFO and the other slash-ended fields, where
     * the id is simply appended.
     */
    public static final String URL_TOPIC_DETAIL = gatewayUrl + "/v1/topic_detail/{id}";
    public static final String USERS_BY_TAG = gatewayUrl + "/v1/users_by_tag";
    public static final String USER_COIN = gatewayUrl + "/v1/user_coin";
    public static final String USER_STATUS = gatewayUrl + "/v1/user_status";
    public static final String USE_PRIVILEGE = gatewayUrl + "/v1/use_privilege";
    /**
     * A /v1 payment check route, separate from the /v1/order payment route declared with the coin
     * group above.
     */
    public static final String VERIFY_GOOGLE = gatewayUrl + "/v1/verify_google";
    public static final String ZEGO_STREAM = gatewayUrl + "/v1/zego_stream";
    /**
     * The two VOC_CALL_ routes differ only in their last word, instruct or state.
     */
    public static final String VOC_CALL_INSTRUCT = gatewayUrl + "/v1/voc_call_instruct";
    public static final String VOC_CALL_STATE = gatewayUrl + "/v1/voc_call_state";
    public static final String FREE_CHAT_LIMIT = gatewayUrl + "/v1/free_chat_limit";
    public static final String ORDER_CONFIRM = gatewayUrl + "/v1/order_confirm";
    /**
     * PAY_CONSULT_ROOM_CREATE extends PAY_CONSULT_ROOM's path with _create, so the two are
     * separate routes.
     */
    public static final String PAY_CONSULT_ROOM_CREATE = gatewayUrl + "/v1/pay_consult_room_create";
    public static final String PRIZE_LIST_EXTRA = gatewayUrl + "/v1/prize_list_extra";
    public static final String PRIZE_LIST_SECONDARY = gatewayUrl + "/v1/prize_list_secondary";
    public static final String STAR_GIFT_PRICES = gatewayUrl + "/v1/star_gift_prices";
    public static final String USEFUL_COUPONS = gatewayUrl + "/v1/useful_coupons";
    public static final String VOC_FIX_LIST = gatewayUrl + "/v1/voc_fix_list";
    /**
     * The rest of the fields use lowercase or camel-case names but are built the same way, gateway
     * prefix plus an underscored /v1 path. Field case has no bearing on the route.
     */
    public static final String addUserBaziUrl = gatewayUrl + "/v1/add_user_bazi";
    public static final String banner = gatewayUrl + "/v1/banner";
    /**
     * This field's value is the /v1/bind route. bindThirdPartyUrl just below is a separate
     * underscored route.
     */
    public static final String bind = gatewayUrl + "/v1/bind";
    public static final String bindThirdPartyUrl = gatewayUrl + "/v1/bind_third_party";
    public static final String deleteUserBaziUrl = gatewayUrl + "/v1/delete_user_bazi";
    public static final String guest = gatewayUrl + "/v1/guest";
    public static final String homeRecommendAd = gatewayUrl + "/v1/home_recommend_ad";
    public static final String imServerCards = gatewayUrl + "/v1/im_server_cards";
    public static final String liveInfoList = gatewayUrl + "/v1/live_info_list";
    public static final String liveInfoPage = gatewayUrl + "/v1/live_info_page";
    /**
     * The login and mobile routes in this block are underscored /v1 paths, distinct from the
     * slash-separated login routes at the top of the class.
     */
    public static final String loginByMobileUrl = gatewayUrl + "/v1/login_by_mobile";
    public static final String loginByOpenIdUrl = gatewayUrl + "/v1/login_by_open_id";
    public static final String mobileAreaUrl = gatewayUrl + "/v1/mobile_area";
    /**
     * newUserStateSubmitUrl extends newUserStateUrl's path with _submit, so the two routes share a
     * prefix but are separate.
     */
    public static final String newUserStateSubmitUrl = gatewayUrl + "/v1/new_user_state_submit";
    public static final String newUserStateUrl = gatewayUrl + "/v1/new_user_state";
    public static final String notify = gatewayUrl + "/v1/notify";
    public static final String popupBanner = gatewayUrl + "/v1/popup_banner";
    public static final String recommendBannerList = gatewayUrl + "/v1/recommend_banner_list";
    /**
     * registerDeviceToken and DEVICE_TOKEN_URL above are different paths, register_device_token
     * versus device_token.
     */
    public static final String registerDeviceToken = gatewayUrl + "/v1/register_device_token";
    public static final String serverCategory = gatewayUrl + "/v1/server_category";
    public static final String socialListUrl = gatewayUrl + "/v1/social_list";
    public static final String teaServiceUrl = gatewayUrl + "/v1/tea_service";
    public static final String teacherPriceUrl = gatewayUrl + "/v1/teacher_price";
    public static final String thirdPartyTokenLoginUrl = gatewayUrl + "/v1/third_party_token_login";
    /**
     * topicAllItems and the topic routes near it are underscored /v1 paths, separate from the
     * slash-separated /v1/topic routes above.
     */
    public static final String topicAllItems = gatewayUrl + "/v1/topic_all_items";
    public static final String topicListUrl = gatewayUrl + "/v1/topic_list";
    public static final String ucenterUrl = gatewayUrl + "/v1/ucenter";
    /**
     * unbindThirdPartyUrl pairs with bindThirdPartyUrl. The two differ only by the un prefix in
     * the last segment.
     */
    public static final String unbindThirdPartyUrl = gatewayUrl + "/v1/unbind_third_party";
    public static final String updateUserInfoUrl = gatewayUrl + "/v1/update_user_info";
    public static final String user = gatewayUrl + "/v1/user";
    /**
     * The bazi routes (add_user_bazi, delete_user_bazi, user_bazi_info_list) are underscored /v1
     * paths, separate from the /v1/fate/live routes in the live group.
     */
    public static final String userBaziInfoListUrl = gatewayUrl + "/v1/user_bazi_info_list";
    public static final String userInfo = gatewayUrl + "/v1/user_info";
    /**
     * The last field, another fixed /v1 path on the gateway. Any new endpoint goes in the same
     * form, gatewayUrl plus a path starting with a slash.
     */
    public static final String verifyMobileCodeUrl = gatewayUrl + "/v1/verify_mobile_code";
}
