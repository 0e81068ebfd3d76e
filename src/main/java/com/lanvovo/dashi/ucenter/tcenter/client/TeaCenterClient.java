/*
 * Builds and maintains the multitype list behind a teacher's page. loadTeacherDetail and
 * loadTeacherEvaluation each fire several API requests at once, collect every response into one
 * list and pass it to handleServiceList or handleTeacherData on the main thread. Those handlers
 * sort the responses by the runtime type of their data and rebuild the shared items list section
 * by section, recording where some sections start. Afterwards, loadMoreEvaluation appends further
 * topic pages just before the trailing load-more row, and selectServerCard marks a service card
 * and fetches its price. A load method has to run first, because it sets user, basicInfo and
 * loadMoreState, which the later calls read.
 */
package com.lanvovo.dashi.ucenter.tcenter.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import com.lanvovo.dashi.consultservice.model.ServiceIntroModel;
import com.lanvovo.dashi.dailyactivity.DailyActivityApi;
import com.lanvovo.dashi.dailyactivity.model.NewYearRankModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.TeaServiceModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.visitor.TeacherCenterView;
import com.lanvovo.dashi.ucenter.UcenterApi;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.service.model.EvaluateTitleModel;
import com.lanvovo.dashi.ucenter.service.model.MoreEvaluateModel;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.lanvovo.dashi.ucenter.helper.UCenterTeacherHelper;
import com.lanvovo.dashi.ucenter.tcenter.TeacherCenterHelper2;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2.TeaCenterUI;
import com.lanvovo.dashi.ucenter.tcenter.model.AdvancedServicesModel;
import com.lanvovo.dashi.ucenter.tcenter.model.BasicInfoModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ConsulateServiceModel;
import com.lanvovo.dashi.ucenter.model.CredentialModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CredentialsModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CustomServicesModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ImpressionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel;
import com.lanvovo.dashi.ucenter.tcenter.model.RewardListModel;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.TeaIntroductionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserCommendNoDataModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserEvaluationModel;
import com.lanvovo.dashi.ucenter.tcenter.model.title.DynamicTitleModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.config.ServiceConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.SvipStore;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.empty.CustomSpace;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatus;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 描述:tcenter业务层client
 */
public class TeaCenterClient extends BaseClient {

  /**
   * The UI being driven. In visitor mode it is cast to TeacherCenterView; otherwise it is cast to
   * UCenterTeacherHelper or TeacherCenterHelper2, depending on which one it is. The object passed
   * in must therefore match the current mode.
   */
  private TeaCenterUI view;

  /**
   * Set by each load call and read later by the handlers, selectServerCard and loadServerPrice,
   * all of which dereference it.
   */
  private User user;
  private TeacherSeniorityModel teacherSeniority;
  private List<TopicAllItemModel> topicItems;

  /**
   * Both handlers reset this to null before parsing, so a response that is missing leaves no
   * evaluations from an earlier load behind.
   */
  private List<TeacherEvaluateModel.EvaluateItem> evaluateItems;
  private int evaluateTotalCount;
  private UserEvaluationModel userEvaluation;
  /**
   * Indexes into items, recorded by handleServiceList as items.size() just before each section is
   * added; the setters let the screen override them.
   */
  private int introducePosition;
  private int evaluatePosition;
  private int dynamicPosition;
  /**
   * Added as the last entry of items. Later pages are inserted just before it, and
   * updateLoadMoreState refreshes index items.size() - 1 on the assumption that it is still last.
   */
  private LoadStatus loadMoreState;
  private EvaluateTitleModel evaluateTitle;
  private TeaIntroductionModel teaIntroduction;

  private List<AdvancedServicesModel> advancedServices;
  private SVIPInfoModel svipInfo;
  private int servicePosition;
  /**
   * The adapter list shared with the view through getItems. The handlers rebuild it, and the
   * append methods insert into it in place.
   */
  private Items items;
  private CustomServicesModel customServices;
  private IMServerCardModel selectedServerCard;
  private int advancedGroupCount;
  private List<AdvancedServicesModel> advancedServiceGroups;
  /**
   * Sits at index 0 only until a handler clears the list; setPlaceholderStatus always refreshes
   * position 0.
   */
  private StatusModel placeholderModel;
  /**
   * Both start at 1, so before any pager is seen currentPage >= totalPage holds and
   * loadMoreEvaluation requests nothing.
   */
  private int currentPage = 1;
  private int totalPage = 1;

  /**
   * Service cards bucketed by flag. The buckets are cleared and refilled whenever a
   * TeaServiceModel list arrives, and each card lands in exactly one of them.
   */
  ArrayList<IMServerCardModel> topServerCards = new ArrayList<>();
  ArrayList<IMServerCardModel> recommendServerCards = new ArrayList<>();
  ArrayList<IMServerCardModel> newServerCards = new ArrayList<>();
  ArrayList<IMServerCardModel> otherServerCards = new ArrayList<>();

  /**
   * Maximum number of cards shown across all preview groups combined.
   */
  private static final int PREVIEW_LIMIT = 5;
  /**
   * Each name holds the group name of the last card sorted into that bucket.
   */
  private String topGroupName;
  private String recommendGroupName;
  private String newGroupName;
  private String otherGroupName;
  private BasicInfoModel basicInfo;

  private static final int STATUS_NONE = 0;

  /**
   * The list starts with only the placeholder, at status 1, so the view has a row to render before
   * any response arrives.
   */
  public TeaCenterClient(TeaCenterUI ui, LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    view = ui;
    items = new Items();
    placeholderModel = new StatusModel(1);
    items.add(placeholderModel);
  }

  /**
   * 获取咨询指定咨询项的价格信息
   *
   * @param tag 请求tag
   */
  private void loadServerPrice(String tag) {
    // Needs selectedServerCard and user to be set, as selectServerCard does before calling this.
    UcenterApi.getTeacherServerPrice(getActivity(), tag, selectedServerCard.getId(), user.getId())
        .compose(SchedulerUtils.ioToMain())
        .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
        .subscribe(model -> {
          if (model.success() && model.getData() != null) {
            TeacherServerPriceModel priceModel = model.getData();
            // The same object is passed on below, so cards with hasHighServerVip are always
            // displayed with a final price of "0".
            if (selectedServerCard.hasHighServerVip()) {
              priceModel.setFinalPrice("0");
            }
            showServerPrice(model.getData());
          }
        }, RxViews.getErrorConsumer());
  }

  /**
   * 获取咨询指定咨询项的价格信息数据展示
   *
   * @param priceModel 咨询价格信息数据
   */
  private void showServerPrice(TeacherServerPriceModel priceModel) {
    // Visitor mode takes precedence over the instanceof test, so in that mode the view must be a
    // TeacherCenterView.
    if (AppConfig.getInstance().isVisitorMode()) {
      ((TeacherCenterView) view).showPriceInfo(priceModel);
    } else if (view instanceof UCenterTeacherHelper) {
      ((UCenterTeacherHelper) view).showServerPrice(priceModel);
    } else {
      ((TeacherCenterHelper2) view).updatePriceInfo(priceModel);
    }
  }

  /**
   * 更新分页底部状态
   *
   * @param state 状态
   */
  private void updateLoadMoreState(int state) {
    // Does nothing until a handler has created loadMoreState.
    if (loadMoreState != null) {
      // 允许加载时更新loading view
      loadMoreState.setStatus(state);
      view.onItemChanged(items.size() - 1);
    }
  }

  /**
   * 老师主页数据加载错误处理
   *
   * @param throwable 异常信息
   * @throws Exception 异常
   */
  private void onEvaluationError(Throwable throwable) throws Exception {
    // Marks the placeholder with status 2 and ends the refresh without touching the list contents.
    setPlaceholderStatus(2);
    view.finishLoad();
    view.notifyDataChanged();
  }

  /**
   * 老师主页数据加载成功的处理
   *
   * @param httpModels 接口返回的数据集合
   * @throws Exception 异常
   */
  private void handleTeacherData(final Context context, final String tag, final String uid, List httpModels) throws Exception {
    // A null response list gives placeholder status 2 and an empty one gives status 3; in both
    // cases the existing items stay as they are.
    if ((httpModels == null)) {
      setPlaceholderStatus(2);
      view.finishLoad();
      view.notifyDataChanged();
      return;
    }
    if (httpModels.size() == 0) {
      setPlaceholderStatus(3);
      view.finishLoad();
      view.notifyDataChanged();
      return;
    }

    // 老师数据加载完成则清除占位状态
    items.clear();
    evaluateItems = null;
    topicItems = null;

    NewYearRankModel rankModel = null;
    EvaluateTagModel evaluateTagModel = null;
    IMRoomInfoModel roomInfoModel = null;

    // mergeArray emits in arrival order rather than request order, so each response is identified
    // by the type of its data instead of by its position.
    for (final HttpModel httpModel : (List<HttpModel>) httpModels) {
      final Object data = httpModel.getData();

      if (data instanceof NewYearRankModel) {
        rankModel = (NewYearRankModel) data;
      }
      if (data instanceof TeacherEvaluateModel) {
        TeacherEvaluateModel model = (TeacherEvaluateModel) data;
        evaluateTotalCount = model.getPager().getTotalCount();
        evaluateItems = model.getList();
      }
      if (data instanceof IMRoomInfoModel) {
        roomInfoModel = (IMRoomInfoModel) data;
      }
      // A non-empty list response is classified by the type of its first element.
      if (data instanceof HttpListModel && ((HttpListModel) data).getList() != null && ((HttpListModel) data).getList().size() > 0) {
        final Object item = ((HttpListModel) data).getList().get(0);
        // 评论标签模块
        if (item instanceof TeacherEvaluateTagModel) {
          evaluateTagModel = new EvaluateTagModel(((HttpListModel) data).getList());

        }
        // 动态列表
        if (item instanceof TopicAllItemModel) {
          Pager pager = ((HttpListModel) data).getPager();
          // Without a usable pager, totalPage is set to currentPage, so the page is treated as the
          // last one; for example, with currentPage 1 and no pager, totalPage becomes 1 and the
          // row below gets LoadStatus(4).
          if (pager != null && pager.getTotalPage() > 0) {
            currentPage = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
          } else {
            totalPage = currentPage;
          }
          if (((HttpListModel) data).getList() != null && ((HttpListModel) data).getList().size() > 0) {
            topicItems = ((HttpListModel) data).getList();
          }
        }
      }
    }

    // new year model
    if (rankModel != null) {
      view.updateNewYearRank(rankModel);
    }


    // 视图更新用户数据信息
    if (user != null) {
      view.onUserLoaded(user);
    }

    // Stays "" when the teacher has no live room and is sent that way to the reward list request.
    String liveId = "";
    if (user != null && user.getLiveRoominfo() != null) {
      liveId = user.getLiveRoominfo().getId();
    }

    // 老师信息视图数据更新
    if (user != null) {
      items.add(user);
    }

    String introduction = user != null ? user.getIntroduce() : "";

    // 导师介绍视图构建
    teaIntroduction = new TeaIntroductionModel(introduction);
    items.add(teaIntroduction);

    // 老师证件加载
    List<String> images = user.getCredentials();

    final List<CredentialModel> credentialModels = new ArrayList<>();
    if (images != null) {
      for (String item : images) {
        credentialModels.add(new CredentialModel(item, images));
      }
      if (!ListStringUtils.isListEmpty(credentialModels)) {
        items.add(new CredentialsModel(credentialModels));
      }
    }

    // 打赏信息加载
    if (user != null) {
      // The reward list is requested after the list is built and inserted later by
      // appendRewardList. Its errors are swallowed so the rest of the page still shows.
      final User teacher = user;
      UcenterApi.getRewardList(context, tag, liveId, "month", uid)
          .compose(SchedulerUtils.ioToMain())
          .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
          .subscribe(httpModel -> appendRewardList(teacher, httpModel), throwable -> {
          });
    }
    // This spacer is one of the rows that appendRewardList counts when it computes its insert
    // offset.
    items.add(new CustomSpace());

    // 好评印象
    if (user != null) {
      ImpressionModel impressionModel = buildImpressionModel(user);
      items.add(impressionModel);// 好评印象
      items.add(new CustomSpace());
    }

    BaseCardTopModel topModel = new BaseCardTopModel();
    BaseCardBottomModel bottomModel = new BaseCardBottomModel();

    // 评论及标题模块
    evaluateTitle = new EvaluateTitleModel(0);
    items.add(evaluateTitle);
    if (evaluateTagModel != null) {
      items.add(evaluateTagModel);
    }

    if (evaluateItems != null && evaluateItems.size() > 0) {
      final int commentCount = evaluateItems.size();
      items.add(topModel);
      // At most three evaluation rows are shown. For example, with 5 items in the list and a total
      // of 42, rows 0 to 2 are added, followed by a MoreEvaluateModel carrying 42, and the title
      // shows 42.
      for (int i = 0; i < commentCount && i < 3; i++) {
        items.add(evaluateItems.get(i));
      }
      if (commentCount > 3) {
        items.add(new MoreEvaluateModel(uid, evaluateTotalCount));
      }

      // 更新评论标题上的评论总数
      evaluateTitle.setEvaluateCount(evaluateTotalCount);

      items.add(bottomModel);
    } else {
      items.add(new UserCommendNoDataModel());
    }
    // 动态内容增加
    if (!ListStringUtils.isListEmpty(topicItems)) {
      DynamicTitleModel dynamicTitleModel = buildDynamicTitleModel(user);
      items.add(dynamicTitleModel);
      items.addAll(topicItems);
    }

    // 已到最后一页时不再加载更多
    if (currentPage >= totalPage) {
      loadMoreState = new LoadStatus(4);
    } else {
      loadMoreState = new LoadStatus(2);
    }
    items.add(loadMoreState);

    if (items.isEmpty()) {// 理论上不存在
      items.add(placeholderModel);
      setPlaceholderStatus(3);
    }

    // im信息的插入
    if (roomInfoModel != null && !AppConfig.getInstance().isSimpleMode()) {
      insertRoomInfo(roomInfoModel);
    }

    // 视图更新
    view.finishLoad();
    view.notifyDataChanged();
  }

  /**
   * 服务项错误异常处理
   *
   * @param throwable 异常信息
   * @throws Exception 异常
   */
  private void onServiceListError(Throwable throwable) throws Exception {
    setPlaceholderStatus(2);
    view.finishLoad();
    view.notifyDataChanged();
  }

  /**
   * 成功处理接口请求的数据回调
   *
   * @param httpModels 接口数据集
   * @throws Exception 异常
   */
  private void handleServiceList(final String uid, final Context context, List httpModels)
      throws Exception {
    // Same null and empty guards as handleTeacherData, with the same placeholder statuses.
    if (httpModels == null) {
      setPlaceholderStatus(2);
      view.finishLoad();
      view.notifyDataChanged();
      return;
    }
    if (httpModels.size() == 0) {
      setPlaceholderStatus(3);
      view.finishLoad();
      view.notifyDataChanged();
      return;
    }
    // 老师数据加载完成则清除占位状态
    items.clear();
    evaluateItems = null;
    topicItems = null;

    NewYearRankModel rankModel = null;
    IMRoomInfoModel roomInfoModel = null;
    // Read before the loop, so user must already be set, which loadTeacherDetail does before
    // requesting.
    final List<User.AdvisoryTipsModel> advisoryModels = user.getAdvisoryTips();
    // A new model is created on every load and is added to items later whether or not any
    // evaluations arrived.
    userEvaluation = new UserEvaluationModel();

    //初始化数据
    for (final HttpModel httpModel : (List<HttpModel>) httpModels) {
      final Object data = httpModel.getData();
      // In visitor mode SVIP data is ignored; otherwise it is stored globally in SvipStore and
      // also passed to the phone service row below.
      if (data instanceof SVIPInfoModel && !AppConfig.getInstance().isVisitorMode()) {
        svipInfo = (SVIPInfoModel) data;
        SvipStore.setSvipOpen(svipInfo.isOpen());
        SvipStore.setVipToday(svipInfo.isVipToday());
        if (view instanceof TeacherCenterHelper2) {
          ((TeacherCenterHelper2) view).onSvipInfoChanged(svipInfo);
        }
      }

      // 加载粉丝信息
      if (data instanceof List && view instanceof TeacherCenterHelper2) {
        List fansTrackList = (List) data;
        basicInfo.setTeacherFansTrackModelList(fansTrackList);
        TeacherCenterHelper2 helper = (TeacherCenterHelper2) view;
        helper.updateFansTrack(fansTrackList);
      }

      if (data instanceof NewYearRankModel) {
        rankModel = (NewYearRankModel) data;
      }
      if (data instanceof TeacherEvaluateModel) {
        TeacherEvaluateModel model = (TeacherEvaluateModel) data;
        evaluateTotalCount = model.getPager().getTotalCount();
        evaluateItems = model.getList();
        userEvaluation.setTeacherId(uid);
        userEvaluation.setUserEvaluationCount(evaluateTotalCount);
        userEvaluation.setTeacherEvaluateModelList(evaluateItems);
      }
      if (data instanceof IMRoomInfoModel) {
        roomInfoModel = (IMRoomInfoModel) data;
      }
      // 加载老师资历
      if (data instanceof TeacherSeniorityModel) {
        // The seniority is kept for getTeacherSeniority and sent to the view using the same mode
        // and type dispatch as showServerPrice.
        teacherSeniority = (TeacherSeniorityModel) data;
        basicInfo.setTeacherSeniorityModel(teacherSeniority);
        if (AppConfig.getInstance().isVisitorMode()) {
          ((TeacherCenterView) view).showSeniority(teacherSeniority);
        } else if (view instanceof UCenterTeacherHelper) {
          ((UCenterTeacherHelper) view).bindSeniority(teacherSeniority);
        } else {
          ((TeacherCenterHelper2) view).onSeniorityChanged(teacherSeniority);
        }
      }
      // From here on only responses whose data is a non-empty list are handled; everything else
      // moves on to the next response.
      if (!(data instanceof HttpListModel) || (((HttpListModel) data).getList() == null) || (((HttpListModel) data).getList().size() <= 0)) {
        continue;
      }
      final Object item = ((HttpListModel) data).getList().get(0);
      // 评论标签模块
      if (item instanceof TeacherEvaluateTagModel) {
        new EvaluateTagModel(((HttpListModel) data).getList());
        userEvaluation.setTags(((HttpListModel) data).getList());
      }
      // 动态列表
      if (item instanceof TopicAllItemModel) {
        Pager pager = ((HttpListModel) data).getPager();
        if (pager != null && pager.getTotalPage() > 0) {
          currentPage = pager.getCurrentPage();
          totalPage = pager.getTotalPage();
        } else {
          totalPage = currentPage;
        }
        if (((HttpListModel) data).getList() != null && ((HttpListModel) data).getList().size() > 0) {
          topicItems = ((HttpListModel) data).getList();
        }
      }
      // 定制服务
      if (item instanceof IMServerCardModel) {
        HttpListModel httpListModel = (HttpListModel) data;
        if (httpListModel != null && httpListModel.getList() != null && !ListStringUtils.isListEmpty(httpListModel.getList())) {
          List<IMServerCardModel> customServerCardModelList = httpListModel.getList();
          // Replaces customServices only when a non-empty card list arrives.
          customServices = new CustomServicesModel(customServerCardModelList);
        }
      }
      // 咨询服务列表
      if (item instanceof TeaServiceModel) {
        // 清除先前数据
        HttpListModel httpListModel = (HttpListModel) data;
        if (httpListModel != null) {
          topServerCards.clear();
          recommendServerCards.clear();
          newServerCards.clear();
          otherServerCards.clear();

          List<TeaServiceModel> teaServiceModels = httpListModel.getList();
          if (teaServiceModels != null && teaServiceModels.size() > 0) {
            for (TeaServiceModel teaServiceGroup : teaServiceModels) {
              List<IMServerCardModel> groupCards = teaServiceGroup.getList();
              if (!ListStringUtils.isListEmpty(groupCards)) {
                for (IMServerCardModel teaServiceCard : groupCards) {
                  // Precedence is top, then recommend, then new, then other: a card that is both
                  // top and new goes only to the top bucket.
                  if (teaServiceCard.isTop()) {
                    topGroupName = teaServiceGroup.getName();
                    topServerCards.add(teaServiceCard);
                  } else if (teaServiceCard.isRecommend()) {
                    recommendGroupName = teaServiceGroup.getName();
                    recommendServerCards.add(teaServiceCard);
                  } else if (teaServiceCard.isNew()) {
                    newGroupName = teaServiceGroup.getName();
                    newServerCards.add(teaServiceCard);
                  } else {
                    otherGroupName = teaServiceGroup.getName();
                    otherServerCards.add(teaServiceCard);
                  }
                }
              }
            }
          }
        }
      }
    }

    // new year model
    if (rankModel != null) {
      view.updateNewYearRank(rankModel);
    }

    // 视图更新用户数据信息
    if (user != null) {
      view.onUserLoaded(user);
    }

    // 导师信息视图数据更新
    if (user != null) {
      // 上半部分用户导师信息展示
      if (view instanceof TeacherCenterHelper2) {
        basicInfo.setUser(user);
        items.add(basicInfo);
      }

      final String introduction = user.getIntroduce();
      final List<String> images = user.getCredentials();
      final User.FMModel fmModel = user.getFm();

      // 是否需要首页展示大师介绍文案
      if (!TextUtils.isEmpty(introduction) || !ListStringUtils.isListEmpty(images) || (fmModel != null && !TextUtils.isEmpty(fmModel.getTeacherUid()))) {
        introducePosition = items.size();//记录导师介绍所在位置
        items.add(new BaseTitleModel(context.getResources().getString(R.string.ucenter_teacher_introduction_txt)));
      }

      if (!TextUtils.isEmpty(introduction)) {
        teaIntroduction = new TeaIntroductionModel(introduction);
        items.add(teaIntroduction);
      }

      final List<CredentialModel> credentialModels = new ArrayList<>();
      if (images != null) {
        for (String item : images) {
          credentialModels.add(new CredentialModel(item, images));
        }

        if (!ListStringUtils.isListEmpty(credentialModels)) {
          items.add(new CredentialsModel(credentialModels));
        }
      }
      if (fmModel != null && !TextUtils.isEmpty(fmModel.getTeacherUid()) && !AppConfig.getInstance().isVisitorMode() && !(AppConfig.getInstance().isVisitorMode() && ServiceConfig.isVerified())) {
        items.add(fmModel);
      }
      // Unlike handleTeacherData, this appends the room row straight after the introduction block
      // instead of among the topic rows.
      if (roomInfoModel != null && !AppConfig.getInstance().isSimpleMode() && !AppConfig.getInstance().isVisitorMode()) {
        items.add(roomInfoModel);
      }
    }

    //服务项模块
    servicePosition = items.size();
    // 咨询须知
    if (advisoryModels != null && advisoryModels.size() > 0) {
      ServiceIntroModel serviceIntroModel = new ServiceIntroModel(true, advisoryModels);
      items.add(serviceIntroModel);
    }

    // cardLimit decides where custom services appear: from 5 to 9 they go before the advanced
    // groups, below 5 they go after them, and at 10 or more they are not added.
    int cardLimit = ServiceConfig.getCardLimit();
    if (customServices != null && cardLimit > 4 && cardLimit < 10) {
      items.add(customServices);
    }

    // 服务项
    int top = topServerCards.size();
    int recommend = recommendServerCards.size();
    int news = newServerCards.size();
    int others = otherServerCards.size();
    advancedGroupCount = 0;

    if ((top + recommend + news + others) > 0) {

      // The advanced services binder is reset to its first position whenever service cards exist.
      if (AppConfig.getInstance().isVisitorMode()) {
        ((TeacherCenterView) view).getAdvancedServicesBinder().setSelectedPosition(0);
      } else if (view instanceof UCenterTeacherHelper) {
        ((UCenterTeacherHelper) view).getAdvancedServicesBinder().setSelectedPosition(0);
      } else {
        ((TeacherCenterHelper2) view).getAdvancedServicesBinder().setSelectedPosition(0);
      }
      //总数大于5个时，列表中的数据缩减，需要注意展开
      if (advancedServiceGroups == null) {
        advancedServiceGroups = new ArrayList<>();
      }
      if (advancedServices == null) {
        advancedServices = new ArrayList<>();
      }
      advancedServiceGroups.clear();
      advancedServices.clear();
      // Groups are previewed in the order top, new, recommend, other. Each later group is included
      // only while the earlier ones total fewer than PREVIEW_LIMIT cards, and it gets the slots
      // that remain. advancedServiceGroups holds the full groups, while only the previews go into
      // items. For example, with top 2, new 4 and recommend 3, top shows 2, new shows min(4, 3) =
      // 3 with expand on because 6 > 5, and recommend is skipped because 2 + 4 is not below 5.
      if (top > 0) {
        advancedGroupCount += 1;
        boolean needExpend = top > PREVIEW_LIMIT;
        AdvancedServicesModel advancedServicesModel = new AdvancedServicesModel("", topServerCards, needExpend);
        advancedServiceGroups.add(advancedServicesModel);

        // When top is 5 or fewer, the sublist covers every top card; only beyond 5 is it cut to
        // the first five.
        List<IMServerCardModel> topServiceList = top > 1 ? topServerCards.subList(0, Math.min(top, PREVIEW_LIMIT)) : topServerCards;

        AdvancedServicesModel advancedServices2 = new AdvancedServicesModel("", topServiceList, needExpend);
        advancedServices.add(advancedServices2);
      }

      if (news > 0 && top < PREVIEW_LIMIT) {
        advancedGroupCount += 1;
        boolean needExpend2 = (top + news) > PREVIEW_LIMIT;
        AdvancedServicesModel advancedServicesModel2 = new AdvancedServicesModel(newGroupName, newServerCards, needExpend2);
        advancedServiceGroups.add(advancedServicesModel2);

        List<IMServerCardModel> newServiceList = news > 1 ? newServerCards.subList(0, Math.min(news, PREVIEW_LIMIT - top)) : newServerCards;
        AdvancedServicesModel advancedServices3 = new AdvancedServicesModel(newGroupName, newServiceList, needExpend2);
        advancedServices.add(advancedServices3);
      }

      if (recommend > 0 && (top + news) < PREVIEW_LIMIT) {
        advancedGroupCount += 1;
        boolean needExpend3 = (top + news + recommend) > PREVIEW_LIMIT;
        AdvancedServicesModel advancedServicesModel3 = new AdvancedServicesModel(recommendGroupName, recommendServerCards, needExpend3);
        advancedServiceGroups.add(advancedServicesModel3);

        // The guard above keeps PREVIEW_LIMIT - top - news at 1 or more, so the abs leaves the
        // number of remaining slots unchanged.
        List<IMServerCardModel> recommendServiceList = recommend > 1 ? recommendServerCards.subList(0, Math.min(recommend, Math.abs(PREVIEW_LIMIT - top - news))) : recommendServerCards;
        AdvancedServicesModel advancedServices4 = new AdvancedServicesModel(recommendGroupName, recommendServiceList, needExpend3);
        advancedServices.add(advancedServices4);
      }

      if (others > 0 && (top + news + recommend) < PREVIEW_LIMIT) {
        boolean needExpend4 = (top + news + recommend + others) > PREVIEW_LIMIT;
        AdvancedServicesModel advancedServicesModel4 = new AdvancedServicesModel(otherGroupName, otherServerCards, needExpend4);
        advancedServiceGroups.add(advancedServicesModel4);

        List<IMServerCardModel> otherServiceList = others > 1 ? otherServerCards.subList(0, Math.min(others, PREVIEW_LIMIT - top - news - recommend)) : otherServerCards;
        AdvancedServicesModel advancedServices5 = new AdvancedServicesModel(otherGroupName, otherServiceList, needExpend4);
        advancedServices.add(advancedServices5);
      }
      items.addAll(advancedServices);
    }

    if (customServices != null && cardLimit < 5) {
      items.add(customServices);
    }
    // 电话服务
    if (user != null && user.isEnableCall() && !AppConfig.getInstance().isSimpleMode() && !AppConfig.getInstance().isCallDisabled()) {
      PhoneServiceModel phoneServiceModel = new PhoneServiceModel();
      phoneServiceModel.setSvipInfoModel(svipInfo);
      phoneServiceModel.setUser(user);
      items.add(phoneServiceModel);
    }

    // 用户评价
    evaluatePosition = items.size();
    items.add(userEvaluation);


    // 动态内容增加
    dynamicPosition = items.size();
    if (!ListStringUtils.isListEmpty(topicItems)) {
      // Topics are hidden for a verified visitor. The same test gates the load-more row below, and
      // loadMoreEvaluation stops early in that case.
      if (!AppConfig.getInstance().isVisitorMode() || (AppConfig.getInstance().isVisitorMode() && !ServiceConfig.isVerified())) {
        DynamicTitleModel dynamicTitleModel = buildDynamicTitleModel(user);
        items.add(dynamicTitleModel);
        items.addAll(topicItems);
      }
    }

    // 已到最后一页时不再加载更多
    if (currentPage >= totalPage) {
      loadMoreState = new LoadStatus(4);
    } else {
      loadMoreState = new LoadStatus(2);
    }

    if (!AppConfig.getInstance().isVisitorMode() || (AppConfig.getInstance().isVisitorMode() && !ServiceConfig.isVerified())) {
      items.add(loadMoreState);
    }


    if (items.isEmpty()) {// 理论上不存在
      items.add(placeholderModel);
      setPlaceholderStatus(3);
    }

    // 视图更新
    view.finishLoad();
    view.notifyDataChanged();
  }

  /**
   * 拼接打赏列表
   *
   * @param user      老师数据
   * @param httpModel 老师打赏列表
   * @throws Exception 异常
   */
  private void appendRewardList(final User user, HttpModel httpModel) throws Exception {
    // buildRewardModel returns null when the reward data or the live room is missing, and nothing
    // is inserted then.
    RewardListModel rewardListModel = buildRewardModel(user, (IMRewardListModel) httpModel.getData());
    if (rewardListModel != null && rewardListModel.getLiveRewardNumber() > 0 && teaIntroduction != null) {
      int index = items.indexOf(teaIntroduction);
      // The offset counts the introduction, the credentials row when present and the CustomSpace
      // that handleTeacherData adds after it. With the introduction at index 1 and credentials
      // present, the reward row goes to index 4, just ahead of the impression row.
      int offset = index + 1 < items.size() && items.get(index + 1) instanceof CredentialsModel ? 3 : 2;
      items.add(index + offset, rewardListModel);
      // Only the inserted row is refreshed, not the whole list.
      view.onItemChanged(index + offset);
    }
  }

  /**
   * Handles one further topic page. A successful page updates the pager and inserts its rows
   * before the trailing load-more row; any other result goes through onLoadMoreFailed.
   */
  private void appendEvaluationPage(HttpModel httpModel) throws Exception {
    if (HttpModel.dataSuccess(httpModel)) {
      HttpListModel httpListModel = (HttpListModel) httpModel.getData();
      Pager page = httpListModel.getPager();
      if (page != null && page.getTotalPage() > 0) {
        currentPage = page.getCurrentPage();
        totalPage = page.getTotalPage();
      } else {
        totalPage = currentPage;
      }
      // 新一页数据插入到加载更多条目之前
      if (httpListModel.getList() != null && httpListModel.getList().size() > 0) {
        // items.size() - 1 is the load-more row's index, so new topics go directly above it.
        items.addAll(items.size() - 1, httpListModel.getList());
      }
      updateLoadMoreState(currentPage >= totalPage ? 4 : 2);
      view.finishLoad();
    } else {
      onLoadMoreFailed();
    }

  }

  private void onLoadMoreFailed() {
    // Undoes the increment made in loadMoreEvaluation so that the next attempt asks for the same
    // page again, and sets the row to status 3.
    currentPage--;
    updateLoadMoreState(3);
    view.finishLoad();
  }

  /**
   * 构造打赏模型
   *
   * @param user    数据
   * @param rewards 打赏列表
   */
  private RewardListModel buildRewardModel(User user, IMRewardListModel rewards) {
    if (rewards == null) {
      return null;
    }

    User.LiveRoominfoModel liveRoominfoModel = user.getLiveRoominfo();
    if (liveRoominfoModel == null) {
      return null;
    }

    // The displayed reward count comes from the user, not from the ranking list. The ranking only
    // supplies up to three avatars; for example, five entries yield the first three avatars.
    int rewardNum = user.getLiveRewardNumber();
    List<String> avatars = new ArrayList<>();
    List<IMRewardListModel.RewardRankingModel> rankingModel = rewards.getList();
    for (IMRewardListModel.RewardRankingModel model : rankingModel) {
      if (avatars.size() < 3) {
        avatars.add(model.getAvatar());
      } else {
        break;
      }
    }
    return new RewardListModel(rewardNum, avatars, liveRoominfoModel.getId(), liveRoominfoModel.getLiveId(), user.getId(), user.isMine());
  }

  /**
   * 构造评价印象数据
   *
   * @param user 老师数据
   */
  private ImpressionModel buildImpressionModel(User user) {
    // Impressions 0 to 5 fill column one and the rest fill column two, with expand enabled above
    // six; for example, 8 impressions give 6 and 2 labels, with expand true. Each label is the
    // word followed by its count.
    final List<User.VocEvaluationImpressionModel> impressions = user.getVocEvaluationImpression();

    final List<String> columnOneLabels = new ArrayList<>();
    final List<String> columnTwoLabels = new ArrayList<>();

    boolean isSupportExpand = false;
    if (impressions != null && impressions.size() > 0) {
      isSupportExpand = impressions.size() > 6;
      for (int i = 0; i < impressions.size(); i++) {
        User.VocEvaluationImpressionModel item = impressions.get(i);
        if (i <= 5) {
          columnOneLabels.add(item.getWord() + " " + item.getNum());
        } else {
          columnTwoLabels.add(item.getWord() + " " + item.getNum());
        }
      }
    }

    return new ImpressionModel(user.getId(), isSupportExpand, columnOneLabels, columnTwoLabels);
  }

  /**
   * 构造动态title展示数据
   *
   * @param user 老师数据
   */
  private DynamicTitleModel buildDynamicTitleModel(User user) {

    // Falls back to 0 likes when no user is loaded.
    final int dynamicLikeNum = user != null ? user.getAcquireLike() : 0;

    final DynamicTitleModel model = new DynamicTitleModel(dynamicLikeNum);

    return model;
  }

  /**
   * 构造咨询数据
   *
   * @param user      老师数据
   * @param askBean   咨询信息
   */
  private ConsulateServiceModel buildConsultModel(User user, User.NormalAskModel askBean) {
    // The discount flag is on when the ask model's discount flag equals 1 or when the user holds a
    // coupon with a non-empty amount.
    final String praiseNumber = user.getPraiseNumber();
    final int isDiscount = askBean.getAskTeacherIsDiscount();
    final String tips = askBean.getAskTeacherDiscountDesc();
    final String finalPrice = String.valueOf(askBean.getFinalPrice());
    final String uid = user.getId();
    final String teacherName = user.getNickname();
    User.CouponModel couponModel = user.getCoupon();
    boolean hasCouponAmount = couponModel != null && !TextUtils.isEmpty(couponModel.getCouponAmount());
    final boolean discount = isDiscount == 1 || hasCouponAmount;
    ConsulateServiceModel consulateServiceModel;

    consulateServiceModel = new ConsulateServiceModel(discount, uid, teacherName, praiseNumber, tips, finalPrice, user.getVipModel());
    return consulateServiceModel;
  }

  /**
   * 修改占位view提示状态
   *
   * @param status 展示状态
   */
  public void setPlaceholderStatus(int status) {
    // Always refreshes index 0, which holds the placeholder only until a handler clears the list.
    if (placeholderModel != null) {
      placeholderModel.setStatus(status);
      view.onItemChanged(0);
    }
  }


  /**
   * Lets the screen replace a position recorded by handleServiceList.
   */
  public void setEvaluatePosition(int position) {
    this.evaluatePosition = position;
  }

  public void setDynamicPosition(int dynamicPosition) {
    this.dynamicPosition = dynamicPosition;
  }

  /**
   * 服务项卡片选择处理
   *
   * @param model 卡片
   * @param tag   请求tag
   */
  public void selectServerCard(IMServerCardModel model, String tag) {
    // Selection is matched by id on every card shown in the preview groups and the custom services
    // in items; matching cards are selected and all others deselected. Requires user to be set for
    // tracking and for the price request.
    selectedServerCard = model;
    final String selectedId = model.getId();
    for (final Object item : items) {
      if (item instanceof AdvancedServicesModel) {
        for (final IMServerCardModel advancedCard : ((AdvancedServicesModel) item).getAdvancedServiceList()) {
          advancedCard.setSelect(advancedCard.getId().equals(selectedId));
        }
      }
      if (item instanceof CustomServicesModel) {
        for (final IMServerCardModel customCard : ((CustomServicesModel) item).getExpensiveServiceList()) {
          customCard.setSelect(customCard.getId().equals(selectedId));
        }
      }
    }

    UcenterTrackEvents.trackTcenterServiceCardClick(getActivity(), user.getId(), selectedId);

    // 重新刷新当前列表
    view.finishLoad();

    loadServerPrice(tag);
  }

  /**
   * 初始化老师中心
   *
   * @param tag       请求tag
   * @param user      用户数据
   * @param serviceId 服务项id
   */

  public void loadTeacherDetail(final Context context, final String tag, final User user, String serviceId) {
    this.user = user;
    // A new BasicInfoModel is created on every detail load, and handleServiceList fills it.
    basicInfo = new BasicInfoModel();

    // 用户id
    final String teacherId = user.getId();

    // An empty teacher id sends no requests and only sets placeholder status 3.
    if(TextUtils.isEmpty(teacherId)){
      setPlaceholderStatus(3);
      return;
    }

    // 拼装接口请求列表并发执行
    Observable.mergeArray(UcenterApi.getTeacherSeniority(getActivity(), tag, teacherId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        DailyActivityApi.getNewYearRank(getActivity(), tag, teacherId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTeacherProfile(getActivity(), tag, teacherId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.just(new HttpModel<>())),
        UcenterApi.getTeacherRank(getActivity(), tag, teacherId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.just(new HttpModel<>())),
        UcenterApi.getTeacherServices(getActivity(), tag, teacherId, serviceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.just(new HttpModel<>())),
        UcenterApi.getTeacherFans(getActivity(), tag, teacherId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.just(new HttpModel<>())),
        CommentApi.getTeacherEvaluates(getActivity(), tag, teacherId, null, 1, 3)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTopicList(context, tag, teacherId, 1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTeacherCommend(context, tag)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTeacherCard(context, tag, teacherId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty())).toList().toObservable()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
        .subscribe(httpModels -> handleServiceList(teacherId, context, httpModels),
            throwable -> onServiceListError(throwable));
  }

  /**
   * Lighter variant for the evaluation view. It requests up to 20 evaluations instead of 3, hands
   * the results to handleTeacherData, and does not recreate basicInfo.
   */
  public void loadTeacherEvaluation(final Context context, final String tag, final User user) {
    this.user = user;
    String id = user.getId();

    if(TextUtils.isEmpty(id)){
      setPlaceholderStatus(3);
      return;
    }

    // 拼装接口请求列表并发执行
    Observable.mergeArray(DailyActivityApi.getNewYearRank(getActivity(), tag, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTeacherFans(getActivity(), tag, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.just(new HttpModel<>())),
        CommentApi.getTeacherEvaluates(getActivity(), tag, id, null, 1, 20)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTopicList(context, tag, id, 1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty()),
        UcenterApi.getTeacherCard(context, tag, id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext(Observable.empty())).toList().toObservable()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
        .subscribe(httpModels -> handleTeacherData(context, tag, id, httpModels),
            throwable -> onEvaluationError(throwable));
  }

  /**
   * 加载列表数据
   *
   * @param tag 请求tag
   * @param uid 用户id
   */
  public void loadMoreEvaluation(final Context context, final String tag, final String uid) {
    // Two early exits set the row to 4: when the last page has been reached, and for a verified
    // visitor, whose list never shows topics.
    if (currentPage >= totalPage) {
      updateLoadMoreState(4);
      return;
    }
    // 访客模式且已验证时直接展示为无更多状态
    if (AppConfig.getInstance().isVisitorMode() && ServiceConfig.isVerified()) {
      updateLoadMoreState(4);
      return;
    }
    // The page number is incremented before the request; on failure onLoadMoreFailed rolls it
    // back.
    updateLoadMoreState(2);
    currentPage++;
    UcenterApi.getTopicList(context, tag, uid, currentPage)
        .compose(SchedulerUtils.ioToMain())
        .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
        .subscribe(httpModel -> appendEvaluationPage(httpModel), throwable -> {
          onLoadMoreFailed();
          RxViews.getErrorConsumer().accept(throwable);
        });
  }

  /**
   * im信息插入
   *
   * @param roomInfoModel im房间推荐
   */
  public void insertRoomInfo(IMRoomInfoModel roomInfoModel) {
    // The room row goes after at most three topics, counted from the first topic row. For example,
    // with the first topic at index 12 and 5 topics, it goes to index 15. When there are no
    // topics, nothing is inserted.
    int topicCount = ListStringUtils.isListEmpty(topicItems) ? 0 : topicItems.size();
    int titlePosition = 0;
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) instanceof TopicAllItemModel) {
        titlePosition = i;
        break;
      }
    }
    int roomInfoIndex = titlePosition + Math.min(3, topicCount);
    if (topicCount != 0) {
      items.add(roomInfoIndex, roomInfoModel);
    }
  }

  public UserEvaluationModel getUserEvaluation() {
    return userEvaluation;
  }

  public User getUser() {
    return user;
  }

  public TeacherSeniorityModel getTeacherSeniority() {
    return teacherSeniority;
  }

  public int getServicePosition() {
    return servicePosition;
  }

  public Items getItems() {
    return items;
  }

  public int getIntroducePosition() {
    return introducePosition;
  }

  public int getEvaluatePosition() {
    return evaluatePosition;
  }

  public int getDynamicPosition() {
    return dynamicPosition;
  }

  public List<TopicAllItemModel> getTopicItems() {
    return topicItems;
  }

  public List<AdvancedServicesModel> getAdvancedServices() {
    return advancedServices;
  }

  public IMServerCardModel getSelectedServerCard() {
    return selectedServerCard;
  }


  /**
   * 获取评论模块标题所在位置
   *
   * @return 返回评论模块标题所在位置，若返回-1则表示出错
   */
  public int getEvaluateTitleIndex() {
    // Returns -1 before any handleTeacherData run, and also when the stored title is no longer in
    // items, for example after handleServiceList has rebuilt the list without it.
    if (items == null) {
      return -1;
    }
    if (evaluateTitle == null) {
      return -1;
    }
    return items.indexOf(evaluateTitle);
  }

  public int getAdvancedGroupCount() {
    return advancedGroupCount;
  }

  public List<AdvancedServicesModel> getAdvancedServiceGroups() {
    return advancedServiceGroups;
  }

}
