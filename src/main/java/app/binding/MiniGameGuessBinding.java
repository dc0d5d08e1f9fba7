/*
 * Binds the guess mini game layout: a RelativeLayout root with two LinearLayouts, a
 * VerbaGuessLayout and a title TextView. Both inflate overloads route through bind, which resolves
 * the four ids in order. bind throws with the resource name of the first id missing.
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
import com.evveza.verba.graphic.VerbaGuessLayout;

public final class MiniGameGuessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final LinearLayout miniGameLayout;

  @NonNull
  public final VerbaGuessLayout guessLayout;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances exist only after bind has found all four children.
   */
  private MiniGameGuessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout keyboardLayout, @NonNull LinearLayout miniGameLayout,
      @NonNull VerbaGuessLayout guessLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.keyboardLayout = keyboardLayout;
    this.miniGameLayout = miniGameLayout;
    this.guessLayout = guessLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGameGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned for bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.mini_game_guess, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameGuessBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id to report it by resource name.
    int id;
    missingId: {
      id = R.id.layout_keyboard;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.layout_mini_game;
      LinearLayout miniGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniGameLayout == null) {
        break missingId;
      }

      id = R.id.layout_mini_game_guess;
      VerbaGuessLayout guessLayout = ViewBindings.findChildViewById(rootView, id);
      if (guessLayout == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class rather than the app's own, and the lookup
      // matches whichever view in the tree carries that id value.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MiniGameGuessBinding((RelativeLayout) rootView, keyboardLayout, miniGameLayout,
          guessLayout, title);
    }
    // Example: if layout_mini_game is missing, layout_keyboard was already found, the message
    // names layout_mini_game, and the guess layout and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
