/*
 * Binds the root and descendant views of one screen layout whose root is a StatusView. The result
 * holds twenty-nine public view references: text labels, image views, bars, dividers, a refresh
 * layout and a RecyclerView. Both inflate overloads funnel into bind, and bind can also be used on
 * a view that is already inflated. bind checks each required child in turn and stops at the first
 * one missing, reporting it by resource name. No instance is built until every reference is
 * non-null, so callers can use any field without a null check.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeBaiduMineFragmentBinding implements ViewBinding {
  /**
   * The root is typed as StatusView, so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final StatusView rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView experience;

  @NonNull
  public final TextView feed;

  @NonNull
  public final ConstraintLayout infoBar;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView myOrder;

  @NonNull
  public final ConstraintLayout myTools;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView none;

  @NonNull
  public final TextView personal;

  @NonNull
  public final ConstraintLayout personalBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView service;

  @NonNull
  public final ConstraintLayout serviceBar;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final View space;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final StatusView statusView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView toolRv;

  @NonNull
  public final TextView toolsTitle;

  @NonNull
  public final TextView wallet;

  /**
   * Private, so instances come only from bind, which passes every reference only after checking
   * it.
   */
  private HomeBaiduMineFragmentBinding(@NonNull StatusView rootView, @NonNull TextView aboutUs,
      @NonNull CircleImageView avatar, @NonNull TextView collect, @NonNull TextView coupon,
      @NonNull ImageView edit, @NonNull TextView experience, @NonNull TextView feed,
      @NonNull ConstraintLayout infoBar, @NonNull View line, @NonNull View line1, @NonNull TextView money,
      @NonNull TextView myOrder, @NonNull ConstraintLayout myTools, @NonNull TextView name,
      @NonNull TextView none, @NonNull TextView personal, @NonNull ConstraintLayout personalBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView right, @NonNull TextView score,
      @NonNull TextView service, @NonNull ConstraintLayout serviceBar, @NonNull ImageView setting,
      @NonNull View space, @NonNull StatusView statusView, @NonNull RelativeLayout titleBar,
      @NonNull RecyclerView toolRv, @NonNull TextView toolsTitle, @NonNull TextView wallet) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.avatar = avatar;
    this.collect = collect;
    this.coupon = coupon;
    this.edit = edit;
    this.experience = experience;
    this.feed = feed;
    this.infoBar = infoBar;
    this.line = line;
    this.line1 = line1;
    this.money = money;
    this.myOrder = myOrder;
    this.myTools = myTools;
    this.name = name;
    this.none = none;
    this.personal = personal;
    this.personalBar = personalBar;
    this.refreshLayout = refreshLayout;
    this.right = right;
    this.score = score;
    this.service = service;
    this.serviceBar = serviceBar;
    this.setting = setting;
    this.space = space;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.toolRv = toolRv;
    this.toolsTitle = toolsTitle;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBaiduMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root that is not attached to any parent, so its layout params are not sized against
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBaiduMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout params from that parent, while passing
    // false leaves attaching to the addView below.
    View root = inflater.inflate(R.layout.home_baidu_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBaiduMineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first one that returns null is the one reported.
    // For example, if both coupon and wallet are absent, the check for coupon breaks out first, so
    // the message names coupon's id.
    missingId: {
      id = R.id.about_us;
      TextView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = rootView.findViewById(id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.experience;
      TextView experience = rootView.findViewById(id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.feed;
      TextView feed = rootView.findViewById(id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.info_bar;
      ConstraintLayout infoBar = rootView.findViewById(id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as a plain View because bind only needs it to be present, not of any particular
      // subclass.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.my_order;
      TextView myOrder = rootView.findViewById(id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.my_tools;
      ConstraintLayout myTools = rootView.findViewById(id);
      if (myTools == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = rootView.findViewById(id);
      if (none == null) {
        break missingId;
      }

      id = R.id.personal;
      TextView personal = rootView.findViewById(id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.personal_bar;
      ConstraintLayout personalBar = rootView.findViewById(id);
      if (personalBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_bar;
      ConstraintLayout serviceBar = rootView.findViewById(id);
      if (serviceBar == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, and a root that is not a StatusView
      // throws ClassCastException. id still holds the space id at this point, but it is reassigned
      // before the next possible break, so error reporting is unaffected.
      StatusView statusView = (StatusView) rootView;

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tool_rv;
      RecyclerView toolRv = rootView.findViewById(id);
      if (toolRv == null) {
        break missingId;
      }

      id = R.id.tools_title;
      TextView toolsTitle = rootView.findViewById(id);
      if (toolsTitle == null) {
        break missingId;
      }

      id = R.id.wallet;
      TextView wallet = rootView.findViewById(id);
      if (wallet == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, so rootView and statusView
      // refer to one object.
      return new HomeBaiduMineFragmentBinding((StatusView) rootView, aboutUs, avatar, collect,
          coupon, edit, experience, feed, infoBar, line, line1, money, myOrder, myTools, name, none,
          personal, personalBar, refreshLayout, right, score, service, serviceBar, setting, space,
          statusView, titleBar, toolRv, toolsTitle, wallet);
    }
    // Reached only through a break, so id always names a lookup that returned null;
    // getResourceName turns that number into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
