/*
 * Binds a mini-game layout holding a hint button of a custom game-button type, a custom matrix
 * layout, an inner linear layout and a title label. inflate loads the layout and passes its root
 * to bind. bind finds each child in turn and builds the binding only when all four exist;
 * otherwise it throws with the missing view's resource name.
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
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaMatrixLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniGameMatrixBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so the root must be of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaGameButton buttonHintMiniGame;

  @NonNull
  public final VerbaMatrixLayout chartWordsDaily;

  @NonNull
  public final LinearLayout layoutMiniGame;

  @NonNull
  public final TextView title;

  private MiniGameMatrixBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaGameButton buttonHintMiniGame, @NonNull VerbaMatrixLayout chartWordsDaily,
      @NonNull LinearLayout layoutMiniGame, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonHintMiniGame = buttonHintMiniGame;
    this.chartWordsDaily = chartWordsDaily;
    this.layoutMiniGame = layoutMiniGame;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching the root while still using the parent for
   * layout params. With attachToParent true the parent must be non-null, as addView is called on
   * it directly.
   */
  @NonNull
  public static MiniGameMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_game_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameMatrixBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_hint_mini_game;
      VerbaGameButton buttonHintMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (buttonHintMiniGame == null) {
        break missingId;
      }

      id = R.id.chart_words_daily;
      VerbaMatrixLayout chartWordsDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartWordsDaily == null) {
        break missingId;
      }

      id = R.id.layout_mini_game;
      LinearLayout layoutMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniGame == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from the androidx.media library's R class, so
      // the title view is matched by that constant's value.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MiniGameMatrixBinding((RelativeLayout) rootView, buttonHintMiniGame, chartWordsDaily,
          layoutMiniGame, title);
    }
    // Reached only through a break; id then holds whichever of the four ids failed first, in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
