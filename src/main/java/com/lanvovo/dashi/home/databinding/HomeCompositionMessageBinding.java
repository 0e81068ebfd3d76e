/*
 * Holds typed references to the views of the layout home_composition_message. bind finds fourteen
 * required children by id, wraps two of them (message_top_layout and vTopBar) in their own
 * bindings, and uses the StatusView root as stateContainer. Several fields hold views whose ids
 * differ from the field names. The positional pairing in bind, not the names, decides what each
 * field refers to. A missing id stops bind at that lookup with a NullPointerException naming it.
 */
package com.lanvovo.dashi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.widget.MyRefreshLayout;
import com.talvavan.lingjidashi.base.databinding.BaseTopBarBinding;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeCompositionMessageBinding implements ViewBinding {
  @NonNull
  private final StatusView root;

  /**
   * The SmartRefreshLayout from base_refresh_layout. refreshLayout below is a separate
   * MyRefreshLayout found under refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout baseRefreshLayout;

  @NonNull
  public final RecyclerView baseRefreshList;

  /**
   * The same StatusView as root. bind casts the root instead of looking it up.
   */
  @NonNull
  public final StatusView stateContainer;

  @NonNull
  public final TextView chat;

  @NonNull
  public final LinearLayout chatView;

  @NonNull
  public final BLTextView funnyQuest;

  @NonNull
  public final ImageView messageClose;

  /**
   * Holds the ConstraintLayout found under the id messageList.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageTitle;

  /**
   * Built by HomeCompositionMessageTopLayoutBinding.bind on the view with id message_top_layout.
   */
  @NonNull
  public final HomeCompositionMessageTopLayoutBinding messageTopLayout;

  @NonNull
  public final MyRefreshLayout refreshLayout;

  /**
   * Holds the RecyclerView found under the id rvMessageList, not the view with id messageList.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView send;

  /**
   * Filled from the EditText with id vInput.
   */
  @NonNull
  public final EditText input;

  /**
   * Built by BaseTopBarBinding.bind on the view with id vTopBar.
   */
  @NonNull
  public final BaseTopBarBinding topBar;

  /**
   * Arguments are positional. Several neighbours share a type: chat, messageTitle and send are
   * TextViews, and baseRefreshList and messageList are RecyclerViews. A swap between them still
   * compiles but points a field at the wrong view.
   */
  private HomeCompositionMessageBinding(@NonNull StatusView rootView,
      @NonNull SmartRefreshLayout baseRefreshLayout, @NonNull RecyclerView baseRefreshList,
      @NonNull StatusView stateContainer, @NonNull TextView chat, @NonNull LinearLayout chatView,
      @NonNull BLTextView funnyQuest, @NonNull ImageView messageClose,
      @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTitle,
      @NonNull HomeCompositionMessageTopLayoutBinding messageTopLayout,
      @NonNull MyRefreshLayout refreshLayout, @NonNull RecyclerView messageList,
      @NonNull TextView send, @NonNull EditText input, @NonNull BaseTopBarBinding topBar) {
    this.root = rootView;
    this.baseRefreshLayout = baseRefreshLayout;
    this.baseRefreshList = baseRefreshList;
    this.stateContainer = stateContainer;
    this.chat = chat;
    this.chatView = chatView;
    this.funnyQuest = funnyQuest;
    this.messageClose = messageClose;
    this.messageContainer = messageContainer;
    this.messageTitle = messageTitle;
    this.messageTopLayout = messageTopLayout;
    this.refreshLayout = refreshLayout;
    this.messageList = messageList;
    this.send = send;
    this.input = input;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return root;
  }

  @NonNull
  public static HomeCompositionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCompositionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it before
    // bind runs.
    View root = inflater.inflate(R.layout.home_composition_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCompositionMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, so with several ids absent the exception names the
      // earliest, starting with base_refresh_layout.
      id = R.id.base_refresh_layout;
      SmartRefreshLayout baseRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (baseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_refresh_list;
      RecyclerView baseRefreshList = (RecyclerView) rootView.findViewById(id);
      if (baseRefreshList == null) {
        break missingId;
      }

      // There is no id and no break here: a root that is not a StatusView fails the cast with
      // ClassCastException.
      StatusView stateContainer = (StatusView) rootView;

      id = R.id.chat;
      TextView chat = (TextView) rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chatView;
      LinearLayout chatView = (LinearLayout) rootView.findViewById(id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.funny_quest;
      BLTextView funnyQuest = (BLTextView) rootView.findViewById(id);
      if (funnyQuest == null) {
        break missingId;
      }

      id = R.id.messageClose;
      ImageView messageClose = (ImageView) rootView.findViewById(id);
      if (messageClose == null) {
        break missingId;
      }

      id = R.id.messageList;
      // This local is a ConstraintLayout despite its name, and it is passed below as the
      // messageContainer argument.
      ConstraintLayout messageList = (ConstraintLayout) rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = (TextView) rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.message_top_layout;
      View messageTopLayout = rootView.findViewById(id);
      if (messageTopLayout == null) {
        break missingId;
      }
      // The nested bind validates the included layout's own children and can throw before the
      // remaining ids here are checked.
      HomeCompositionMessageTopLayoutBinding binding_messageTopLayout = HomeCompositionMessageTopLayoutBinding.bind(messageTopLayout);

      id = R.id.refresh_layout;
      MyRefreshLayout refreshLayout = (MyRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This RecyclerView is what the messageList field ends up holding.
      id = R.id.rvMessageList;
      RecyclerView rvMessageList = (RecyclerView) rootView.findViewById(id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = (TextView) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.vInput;
      EditText vInput = (EditText) rootView.findViewById(id);
      if (vInput == null) {
        break missingId;
      }

      id = R.id.vTopBar;
      View vTopBar = rootView.findViewById(id);
      if (vTopBar == null) {
        break missingId;
      }
      // The last lookup has passed, so every required view has been found.
      BaseTopBarBinding binding_vTopBar = BaseTopBarBinding.bind(vTopBar);

      // Mapping by position: messageList fills messageContainer, rvMessageList fills messageList,
      // vInput fills input, and binding_vTopBar fills topBar.
      return new HomeCompositionMessageBinding((StatusView) rootView, baseRefreshLayout,
          baseRefreshList, stateContainer, chat, chatView, funnyQuest, messageClose, messageList,
          messageTitle, binding_messageTopLayout, refreshLayout, rvMessageList, send, vInput,
          binding_vTopBar);
    }
    // id keeps the value assigned just before the failed lookup, for example the id of vInput if
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
