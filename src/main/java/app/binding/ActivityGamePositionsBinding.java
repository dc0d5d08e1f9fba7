/*
 * Holds typed references to the views of the activity_game_positions layout so callers can reach
 * them without their own lookups. inflate builds the layout from its resource and hands the root
 * to bind. bind finds each of the thirteen child views by id and passes them, with the root cast
 * to RelativeLayout, to the private constructor. bind can also be called directly on a view tree
 * inflated elsewhere. All fields are final, so the object keeps the same view references for its
 * lifetime and never queries the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.CustomTimer;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaPositionsLayout;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class ActivityGamePositionsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to RelativeLayout, so
   * binding a tree whose root is another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaGameButton btnGameBoosterSimple;

  @NonNull
  public final VerbaGameButton btnGameBoosterSkip;

  @NonNull
  public final VerbaGameButton btnTimeCoins;

  @NonNull
  public final ImageView imageGameSettingsOpen;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutGameBottomButtons;

  @NonNull
  public final VerbaPositionsLayout layoutPositions;

  @NonNull
  public final VerbaSideActionLayout layoutSideActionGame;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textGameCurrentUserFeathers;

  @NonNull
  public final CustomTimer timerPositions;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so bind is the only way to build an instance and every field has passed its null
   * check there.
   */
  private ActivityGamePositionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaGameButton btnGameBoosterSimple,
      @NonNull VerbaGameButton btnGameBoosterSkip, @NonNull VerbaGameButton btnTimeCoins,
      @NonNull ImageView imageGameSettingsOpen, @NonNull RelativeLayout layoutGame,
      @NonNull LinearLayout layoutGameBottomButtons,
      @NonNull VerbaPositionsLayout layoutPositions,
      @NonNull VerbaSideActionLayout layoutSideActionGame, @NonNull RelativeLayout layoutTop,
      @NonNull TextView textGameCurrentUserFeathers, @NonNull CustomTimer timerPositions,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.btnTimeCoins = btnTimeCoins;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutPositions = layoutPositions;
    this.layoutSideActionGame = layoutSideActionGame;
    this.layoutTop = layoutTop;
    this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
    this.timerPositions = timerPositions;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityGamePositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because, with true, the inflater would return the parent instead
    // of the layout root; the parent is still used to build the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_game_positions, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view, so at most one missing id is
   * reported per call.
   */
  @NonNull
  public static ActivityGamePositionsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view kept in id.
    int id;
    // The block only completes through the return below; reaching the code after it means one of
    // the breaks ran.
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id of the lookup that
      // failed rather than an earlier one.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_simple;
      VerbaGameButton btnGameBoosterSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSimple == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_skip;
      VerbaGameButton btnGameBoosterSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterSkip == null) {
        break missingId;
      }

      id = R.id.btn_time_coins;
      VerbaGameButton btnTimeCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeCoins == null) {
        break missingId;
      }

      id = R.id.image_game_settings_open;
      ImageView imageGameSettingsOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageGameSettingsOpen == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_game_bottom_buttons;
      LinearLayout layoutGameBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_positions;
      // findChildViewById is generic, so the declared type decides the cast; a view with this id
      // but of another class throws ClassCastException instead of reaching the null check.
      VerbaPositionsLayout layoutPositions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositions == null) {
        break missingId;
      }

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideActionGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideActionGame == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.text_game_current_user_feathers;
      TextView textGameCurrentUserFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textGameCurrentUserFeathers == null) {
        break missingId;
      }

      id = R.id.timer_positions;
      CustomTimer timerPositions = ViewBindings.findChildViewById(rootView, id);
      if (timerPositions == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root really is a RelativeLayout.
      return new ActivityGamePositionsBinding((RelativeLayout) rootView, bannerContainer,
          btnGameBoosterSimple, btnGameBoosterSkip, btnTimeCoins, imageGameSettingsOpen,
          layoutGame, layoutGameBottomButtons, layoutPositions, layoutSideActionGame, layoutTop,
          textGameCurrentUserFeathers, timerPositions, topBar);
    }
    // Example: if btn_time_coins is absent, the first three lookups succeed, id still holds
    // R.id.btn_time_coins, and getResourceName turns it into the package-qualified name ending in
    // id/btn_time_coins that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
