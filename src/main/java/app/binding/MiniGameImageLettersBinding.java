/*
 * Binds the mini_game_image_letters layout: a RelativeLayout root with a hint button, a game
 * layout, a VerbaImageLettersLayout and a title text. inflate creates the root detached, attaches
 * it on request and passes it to bind. bind finds the four children by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaImageLettersLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniGameImageLettersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final VerbaGameButton hintButton;

  @NonNull
  public final LinearLayout miniGameLayout;

  @NonNull
  public final VerbaImageLettersLayout imageLetters;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after all four lookups have returned a view.
   */
  private MiniGameImageLettersBinding(@NonNull RelativeLayout root,
      @NonNull VerbaGameButton hintButton, @NonNull LinearLayout miniGameLayout,
      @NonNull VerbaImageLettersLayout imageLetters, @NonNull TextView title) {
    this.root = root;
    this.hintButton = hintButton;
    this.miniGameLayout = miniGameLayout;
    this.imageLetters = imageLetters;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MiniGameImageLettersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGameImageLettersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root itself, because attaching is turned off here and done
    // separately below when asked.
    View root = inflater.inflate(R.layout.mini_game_image_letters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameImageLettersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup leaves this block and goes to the exception; the cast to RelativeLayout
    // happens only once every child is found.
    missingId: {
      id = R.id.button_hint_mini_game;
      VerbaGameButton hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      id = R.id.layout_mini_game;
      LinearLayout miniGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniGameLayout == null) {
        break missingId;
      }

      id = R.id.layout_mini_game_image_letters;
      VerbaImageLettersLayout imageLetters = ViewBindings.findChildViewById(rootView, id);
      if (imageLetters == null) {
        break missingId;
      }

      // This id comes from androidx.media.R rather than the app's R, so the layout's title view
      // must carry that library id for the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MiniGameImageLettersBinding((RelativeLayout) rootView, hintButton,
          miniGameLayout, imageLetters, title);
    }
    // getResourceName resolves whichever id failed, including the library title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
