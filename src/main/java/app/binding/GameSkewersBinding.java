/*
 * Binds the twenty-three views of the activity_game_skewers layout into public final fields next
 * to the RelativeLayout root. This gives screen code typed access to buttons, skewer columns, the
 * six skewer text views, a RecyclerView and custom widgets such as VerbaLifeMeter. inflate builds
 * the tree, optionally attaches it, and delegates to bind; bind alone is used when the view
 * already exists. The lookups run one after another in a fixed order, each followed by a null
 * check, and the first missing id ends the bind with an exception naming it. Only a complete set
 * of twenty-three reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;

public final class GameSkewersBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout only after every child lookup
   * succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaGameButton btnGameBoosterImage;

  @NonNull
  public final VerbaGameButton btnGameBoosterSimple;

  @NonNull
  public final VerbaGameButton btnGameBoosterSkip;

  @NonNull
  public final ImageView imageGameSettingsOpen;

  @NonNull
  public final ImageView imageSkewerLeft;

  @NonNull
  public final ImageView imageSkewerRight;

  @NonNull
  public final ConstraintLayout layoutColumnSkewerLeft;

  @NonNull
  public final ConstraintLayout layoutColumnSkewerRight;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final LinearLayout layoutGameBottomButtons;

  @NonNull
  public final LinearLayout layoutParentSkewers;

  @NonNull
  public final VerbaSideActionLayout layoutSideActionGame;

  @NonNull
  public final VerbaLifeMeter lifeMeter;

  /**
   * Only the view itself is bound. No adapter or layout manager is set here, so the caller must
   * attach both before the list can show any items.
   */
  @NonNull
  public final RecyclerView recyclerPoolSkewers;

  /**
   * skewer1W1 through skewer2W3 are six independent required fields. Each has its own lookup in
   * bind, so a layout lacking any one of them cannot be bound at all.
   */
  @NonNull
  public final TextView skewer1W1;

  @NonNull
  public final TextView skewer1W2;

  @NonNull
  public final TextView skewer1W3;

  @NonNull
  public final TextView skewer2W1;

  @NonNull
  public final TextView skewer2W2;

  @NonNull
  public final TextView skewer2W3;

  @NonNull
  public final TextView textGameCurrentUserFeathers;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Takes the root and all twenty-three views in the same order as the fields are declared. Only
   * bind calls it, after every lookup succeeded, so callers can use any field without a null
   * check.
   */
  private GameSkewersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaGameButton btnGameBoosterImage,
      @NonNull VerbaGameButton btnGameBoosterSimple, @NonNull VerbaGameButton btnGameBoosterSkip,
      @NonNull ImageView imageGameSettingsOpen, @NonNull ImageView imageSkewerLeft,
      @NonNull ImageView imageSkewerRight, @NonNull ConstraintLayout layoutColumnSkewerLeft,
      @NonNull ConstraintLayout layoutColumnSkewerRight, @NonNull RelativeLayout layoutGame,
      @NonNull LinearLayout layoutGameBottomButtons, @NonNull LinearLayout layoutParentSkewers,
      @NonNull VerbaSideActionLayout layoutSideActionGame, @NonNull VerbaLifeMeter lifeMeter,
      @NonNull RecyclerView recyclerPoolSkewers, @NonNull TextView skewer1W1,
      @NonNull TextView skewer1W2, @NonNull TextView skewer1W3, @NonNull TextView skewer2W1,
      @NonNull TextView skewer2W2, @NonNull TextView skewer2W3,
      @NonNull TextView textGameCurrentUserFeathers, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnGameBoosterImage = btnGameBoosterImage;
    this.btnGameBoosterSimple = btnGameBoosterSimple;
    this.btnGameBoosterSkip = btnGameBoosterSkip;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.imageSkewerLeft = imageSkewerLeft;
    this.imageSkewerRight = imageSkewerRight;
    this.layoutColumnSkewerLeft = layoutColumnSkewerLeft;
    this.layoutColumnSkewerRight = layoutColumnSkewerRight;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutParentSkewers = layoutParentSkewers;
    this.layoutSideActionGame = layoutSideActionGame;
    this.lifeMeter = lifeMeter;
    this.recyclerPoolSkewers = recyclerPoolSkewers;
    this.skewer1W1 = skewer1W1;
    this.skewer1W2 = skewer1W2;
    this.skewer1W3 = skewer1W3;
    this.skewer2W1 = skewer2W1;
    this.skewer2W2 = skewer2W2;
    this.skewer2W3 = skewer2W3;
    this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSkewersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSkewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params for the root. With attachToRoot false the
    // inflater returns the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_game_skewers, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent here throws NullPointerException.
      // Attaching therefore requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSkewersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block to the throw after it. The block is left
    // without an exception only through the return at its end.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_image;
      // The generic lookup casts to VerbaGameButton on assignment, so a view with this id of a
      // different class throws ClassCastException before the null check runs. The same holds for
      // the other custom types below.
      VerbaGameButton btnGameBoosterImage = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBoosterImage == null) {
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

      id = R.id.image_game_settings_open;
      ImageView imageGameSettingsOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageGameSettingsOpen == null) {
        break missingId;
      }

      id = R.id.image_skewer_left;
      ImageView imageSkewerLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageSkewerLeft == null) {
        break missingId;
      }

      // DialogSkewersDynamicsBinding also binds a view with R.id.image_skewer_right. Lookups are
      // relative to rootView, so each binding finds the view inside the layout it was given.
      id = R.id.image_skewer_right;
      ImageView imageSkewerRight = ViewBindings.findChildViewById(rootView, id);
      if (imageSkewerRight == null) {
        break missingId;
      }

      id = R.id.layout_column_skewer_left;
      ConstraintLayout layoutColumnSkewerLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutColumnSkewerLeft == null) {
        break missingId;
      }

      id = R.id.layout_column_skewer_right;
      ConstraintLayout layoutColumnSkewerRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutColumnSkewerRight == null) {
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

      id = R.id.layout_parent_skewers;
      LinearLayout layoutParentSkewers = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSkewers == null) {
        break missingId;
      }

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideActionGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideActionGame == null) {
        break missingId;
      }

      // Example: if every view up to layout_side_action_game was found and this one is absent, the
      // break leaves id at R.id.lifeMeter. The nine lookups after it, recycler_pool_skewers
      // through top_bar, are then skipped.
      id = R.id.lifeMeter;
      VerbaLifeMeter lifeMeter = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeter == null) {
        break missingId;
      }

      id = R.id.recycler_pool_skewers;
      RecyclerView recyclerPoolSkewers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPoolSkewers == null) {
        break missingId;
      }

      // The six skewer text lookups follow the same order as the fields. The first one missing is
      // the one reported, even if later ones are missing too.
      id = R.id.skewer1_w1;
      TextView skewer1W1 = ViewBindings.findChildViewById(rootView, id);
      if (skewer1W1 == null) {
        break missingId;
      }

      id = R.id.skewer1_w2;
      TextView skewer1W2 = ViewBindings.findChildViewById(rootView, id);
      if (skewer1W2 == null) {
        break missingId;
      }

      id = R.id.skewer1_w3;
      TextView skewer1W3 = ViewBindings.findChildViewById(rootView, id);
      if (skewer1W3 == null) {
        break missingId;
      }

      id = R.id.skewer2_w1;
      TextView skewer2W1 = ViewBindings.findChildViewById(rootView, id);
      if (skewer2W1 == null) {
        break missingId;
      }

      id = R.id.skewer2_w2;
      TextView skewer2W2 = ViewBindings.findChildViewById(rootView, id);
      if (skewer2W2 == null) {
        break missingId;
      }

      id = R.id.skewer2_w3;
      TextView skewer2W3 = ViewBindings.findChildViewById(rootView, id);
      if (skewer2W3 == null) {
        break missingId;
      }

      id = R.id.text_game_current_user_feathers;
      TextView textGameCurrentUserFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textGameCurrentUserFeathers == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-three children were found. Failing on a
      // missing child therefore takes precedence over failing on a wrong root type.
      return new GameSkewersBinding((RelativeLayout) rootView, bannerContainer, btnGameBoosterImage,
          btnGameBoosterSimple, btnGameBoosterSkip, imageGameSettingsOpen, imageSkewerLeft,
          imageSkewerRight, layoutColumnSkewerLeft, layoutColumnSkewerRight, layoutGame,
          layoutGameBottomButtons, layoutParentSkewers, layoutSideActionGame, lifeMeter,
          recyclerPoolSkewers, skewer1W1, skewer1W2, skewer1W3, skewer2W1, skewer2W2, skewer2W3,
          textGameCurrentUserFeathers, topBar);
    }
    // Reached only after a break, so id names the lookup that returned null. getResourceName turns
    // it into the readable text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
