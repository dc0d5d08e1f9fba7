/*
 * Wraps the view tree of the activity_game_concepts layout. Inflate builds the tree from the
 * layout resource, and bind looks up twelve child views by id. Bind stores them, with the
 * RelativeLayout root, in final fields. The one-argument inflate calls the three-argument one,
 * which hands the inflated root to bind. An instance exists only once every lookup has succeeded.
 * The first lookup that returns null ends bind with a NullPointerException naming that id.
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

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaConceptsLayout;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaSideActionLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references only. The constructor is private, so each instance comes from bind with
 * all twelve views present.
 */
public final class GameConceptsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. getRoot returns it so the whole screen can be
   * set as content or added to a container.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout bannerContainer;

  /**
   * Filled from the view with id btn_check_answers. The field name plays no part in the lookup;
   * only the id in bind does.
   */
  @androidx.annotation.NonNull
  public final VerbaButton buttonCheckAnswers;

  /**
   * Found under btn_game_booster_simple. It must be an instance of VerbaGameButton, or the
   * assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final VerbaGameButton buttonGameBoosterSimple;

  @androidx.annotation.NonNull
  public final VerbaGameButton buttonGameBoosterSkip;

  @androidx.annotation.NonNull
  public final ImageView imageGameSettingsOpen;

  @androidx.annotation.NonNull
  public final VerbaConceptsLayout layoutConcepts;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutGame;

  @androidx.annotation.NonNull
  public final LinearLayout layoutGameBottomButtons;

  @androidx.annotation.NonNull
  public final VerbaSideActionLayout layoutSideActionGame;

  /**
   * Looked up by the id lifeMeter. Unlike the other ids here, it is camel case, so a search for it
   * by snake case will not find it.
   */
  @androidx.annotation.NonNull
  public final VerbaLifeMeter lifeMeter;

  @androidx.annotation.NonNull
  public final TextView textGameCurrentUserFeathers;

  @androidx.annotation.NonNull
  public final RelativeLayout topBar;

  /**
   * Called only from bind, after every lookup has returned a view. It copies the references
   * without checks.
   */
  private GameConceptsBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FrameLayout bannerContainer,
      @androidx.annotation.NonNull VerbaButton buttonCheckAnswers,
      @androidx.annotation.NonNull VerbaGameButton buttonGameBoosterSimple,
      @androidx.annotation.NonNull VerbaGameButton buttonGameBoosterSkip,
      @androidx.annotation.NonNull ImageView imageGameSettingsOpen,
      @androidx.annotation.NonNull VerbaConceptsLayout layoutConcepts,
      @androidx.annotation.NonNull RelativeLayout layoutGame,
      @androidx.annotation.NonNull LinearLayout layoutGameBottomButtons,
      @androidx.annotation.NonNull VerbaSideActionLayout layoutSideActionGame,
      @androidx.annotation.NonNull VerbaLifeMeter lifeMeter,
      @androidx.annotation.NonNull TextView textGameCurrentUserFeathers,
      @androidx.annotation.NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonCheckAnswers = buttonCheckAnswers;
    this.buttonGameBoosterSimple = buttonGameBoosterSimple;
    this.buttonGameBoosterSkip = buttonGameBoosterSkip;
    this.imageGameSettingsOpen = imageGameSettingsOpen;
    this.layoutConcepts = layoutConcepts;
    this.layoutGame = layoutGame;
    this.layoutGameBottomButtons = layoutGameBottomButtons;
    this.layoutSideActionGame = layoutSideActionGame;
    this.lifeMeter = lifeMeter;
    this.textGameCurrentUserFeathers = textGameCurrentUserFeathers;
    this.topBar = topBar;
  }

  /**
   * Returns the root typed as RelativeLayout instead of the plain View of ViewBinding.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the twelve ids in order, from banner_container to top_bar. For example, if only
   * top_bar is missing, the first eleven lookups succeed, id ends as top_bar's id, and the
   * exception names top_bar. Nothing found before the failure is kept.
   */
  @androidx.annotation.NonNull
  public static GameConceptsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving this block early means the view with the current id is missing.
    int id;
    // A String named missingId is declared after this block. Java keeps labels and local variables
    // in separate namespaces, so the two names do not clash.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_check_answers;
      VerbaButton buttonCheckAnswers = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckAnswers == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_simple;
      VerbaGameButton buttonGameBoosterSimple = ViewBindings.findChildViewById(rootView, id);
      if (buttonGameBoosterSimple == null) {
        break missingId;
      }

      id = R.id.btn_game_booster_skip;
      VerbaGameButton buttonGameBoosterSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonGameBoosterSkip == null) {
        break missingId;
      }

      id = R.id.image_game_settings_open;
      ImageView imageGameSettingsOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageGameSettingsOpen == null) {
        break missingId;
      }

      id = R.id.layout_concepts;
      VerbaConceptsLayout layoutConcepts = ViewBindings.findChildViewById(rootView, id);
      if (layoutConcepts == null) {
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

      id = R.id.layout_side_action_game;
      VerbaSideActionLayout layoutSideActionGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideActionGame == null) {
        break missingId;
      }

      id = R.id.lifeMeter;
      VerbaLifeMeter lifeMeter = ViewBindings.findChildViewById(rootView, id);
      if (lifeMeter == null) {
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

      // Reached only after twelve non-null lookups. A root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new GameConceptsBinding((RelativeLayout) rootView, bannerContainer, buttonCheckAnswers,
          buttonGameBoosterSimple, buttonGameBoosterSkip, imageGameSettingsOpen, layoutConcepts,
          layoutGame, layoutGameBottomButtons, layoutSideActionGame, lifeMeter,
          textGameCurrentUserFeathers, topBar);
    }
    // Converts the id of the failed lookup into its full resource name for the message. This runs
    // only when a view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see one exception type for every missing view, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses a null parent and no attachment. The caller must add getRoot() to a container, and that
   * container supplies the LayoutParams.
   */
  @androidx.annotation.NonNull
  public static GameConceptsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent is then used for addView.
   */
  @androidx.annotation.NonNull
  public static GameConceptsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call, so inflate returns the new root rather than parent.
    // Parent, when given, is used only to read the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_game_concepts, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the last child of parent.
      parent.addView(root);
    }
    // Bind runs after any addView. A missing id therefore throws after the root has been attached.
    return bind(root);
  }
}
