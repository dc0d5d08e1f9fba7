/*
 * Binds the mini_game_pipes layout to typed fields. inflate creates the tree from the resource and
 * bind resolves a container layout, a VerbaPipesLayout and two text views among the descendants of
 * the RelativeLayout root. The checks run in a fixed order and stop at the first missing view,
 * which is then named in the exception. The binding keeps only final references to these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaPipesLayout;

public final class MiniGamePipesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMiniGame;

  /**
   * Custom layout type from the app's graphic package. The lookup's generic return is assigned to
   * this type, so the view with this id must be a VerbaPipesLayout.
   */
  @NonNull
  public final VerbaPipesLayout pipesLayoutMiniGame;

  @NonNull
  public final TextView textMinigamePipesEarnedFeathers;

  /**
   * Bound through an id from the androidx.media library's R class rather than the app's own, so
   * the layout's title view must carry that id.
   */
  @NonNull
  public final TextView textTitle;

  private MiniGamePipesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMiniGame, @NonNull VerbaPipesLayout pipesLayoutMiniGame,
      @NonNull TextView textMinigamePipesEarnedFeathers, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutMiniGame = layoutMiniGame;
    this.pipesLayoutMiniGame = pipesLayoutMiniGame;
    this.textMinigamePipesEarnedFeathers = textMinigamePipesEarnedFeathers;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGamePipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGamePipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mini_game_pipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGamePipesBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.layout_mini_game;
      // Looks only among descendants of rootView; the root itself is never matched.
      LinearLayout layoutMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniGame == null) {
        break missingId;
      }

      id = R.id.pipes_layout_mini_game;
      VerbaPipesLayout pipesLayoutMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (pipesLayoutMiniGame == null) {
        break missingId;
      }

      id = R.id.text_minigame_pipes_earned_feathers;
      TextView textMinigamePipesEarnedFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textMinigamePipesEarnedFeathers == null) {
        break missingId;
      }

      // This id constant comes from another package's R class; a break here reports it under that
      // library's resource name.
      id = androidx.media.R.id.title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new MiniGamePipesBinding((RelativeLayout) rootView, layoutMiniGame, pipesLayoutMiniGame,
          textMinigamePipesEarnedFeathers, textTitle);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
