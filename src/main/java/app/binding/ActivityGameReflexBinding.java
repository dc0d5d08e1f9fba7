/*
 * Wraps the inflated activity_game_reflex layout so that callers reach its thirteen named child
 * views as typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds every child by id, stops at the first one
 * absent, and otherwise passes them all to the private constructor in a single call. The resulting
 * object only holds references: it keeps no other state and changes nothing in the views, and
 * getRoot returns the top RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CustomTimer;

public final class ActivityGameReflexBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so the layout's
   * root element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final GridView layoutGridOptions;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutReflexCurrentRound;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textCurrentRound;

  @NonNull
  public final TextView textMainWord;

  @NonNull
  public final TextView textRecord;

  @NonNull
  public final TextView textRewardFeathers;

  /**
   * Declared as the app's CustomTimer class, so the view carrying timer_reflex must be of that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomTimer timerReflex;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityGameReflexBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout layoutGame,
      @NonNull GridView layoutGridOptions, @NonNull LinearLayout layoutRecord,
      @NonNull LinearLayout layoutReflexCurrentRound, @NonNull LinearLayout layoutReward,
      @NonNull RelativeLayout layoutTop, @NonNull TextView textCurrentRound,
      @NonNull TextView textMainWord, @NonNull TextView textRecord,
      @NonNull TextView textRewardFeathers, @NonNull CustomTimer timerReflex,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.layoutGame = layoutGame;
    this.layoutGridOptions = layoutGridOptions;
    this.layoutRecord = layoutRecord;
    this.layoutReflexCurrentRound = layoutReflexCurrentRound;
    this.layoutReward = layoutReward;
    this.layoutTop = layoutTop;
    this.textCurrentRound = textCurrentRound;
    this.textMainWord = textMainWord;
    this.textRecord = textRecord;
    this.textRewardFeathers = textRewardFeathers;
    this.timerReflex = timerReflex;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameReflexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root takes no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameReflexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but always with attach set to false, so the
    // returned view is the layout's own root and not the parent, which bind needs. Attaching is
    // then done by hand only on request, and when attachToParent is true the parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_game_reflex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen ids under rootView in a fixed order, from banner_container to top_bar,
   * and the first null result ends the block. For example, a layout lacking both text_record and
   * top_bar reports only text_record, because it is checked earlier.
   */
  @NonNull
  public static ActivityGameReflexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_grid_options;
      GridView layoutGridOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridOptions == null) {
        break missingId;
      }

      id = R.id.layout_record;
      LinearLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layout_reflex_current_round;
      LinearLayout layoutReflexCurrentRound = ViewBindings.findChildViewById(rootView, id);
      if (layoutReflexCurrentRound == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.text_current_round;
      TextView textCurrentRound = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentRound == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }

      id = R.id.text_record;
      TextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.text_reward_feathers;
      TextView textRewardFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textRewardFeathers == null) {
        break missingId;
      }

      id = R.id.timer_reflex;
      CustomTimer timerReflex = ViewBindings.findChildViewById(rootView, id);
      if (timerReflex == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast only after every lookup has succeeded, so a root of another type fails
      // here with ClassCastException rather than with the missing-view exception.
      return new ActivityGameReflexBinding((RelativeLayout) rootView, bannerContainer, layoutGame,
          layoutGridOptions, layoutRecord, layoutReflexCurrentRound, layoutReward, layoutTop,
          textCurrentRound, textMainWord, textRecord, textRewardFeathers, timerReflex, topBar);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
