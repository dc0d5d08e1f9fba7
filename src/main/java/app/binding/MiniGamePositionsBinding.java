/*
 * Binds the mini_game_positions layout, a RelativeLayout root holding four child views found by
 * id. Inflation through either overload ends in bind, and so does direct binding of an existing
 * tree. bind resolves the ids in order and throws at the first one it cannot find. Only a complete
 * set of views reaches the private constructor.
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
import com.evveza.verba.graphic.VerbaPositionsLayout;

public final class MiniGamePositionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout miniGameLayout;

  @NonNull
  public final VerbaPositionsLayout positionLayout;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private; bind is the sole path to it.
   */
  private MiniGamePositionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout miniGameLayout, @NonNull VerbaPositionsLayout positionLayout,
      @NonNull TextView definitionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.miniGameLayout = miniGameLayout;
    this.positionLayout = positionLayout;
    this.definitionText = definitionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGamePositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGamePositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the inflater returns it rather than the parent,
    // which keeps the RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.mini_game_positions, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGamePositionsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run from the mini-game layout to the title; the message names the first one missing
    // in that order.
    missingId: {
      id = R.id.layout_mini_game;
      LinearLayout miniGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniGameLayout == null) {
        break missingId;
      }

      id = R.id.position_layout_minigame;
      VerbaPositionsLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.text_mini_game_definition;
      TextView definitionText = ViewBindings.findChildViewById(rootView, id);
      if (definitionText == null) {
        break missingId;
      }

      // This id comes from androidx.media's R class, not the app's. The lookup matches on the
      // integer alone, so the layout's title view must carry that same id value.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails the cast here.
      return new MiniGamePositionsBinding((RelativeLayout) rootView, miniGameLayout, positionLayout,
          definitionText, titleText);
    }
    // When the title lookup fails, the name reported here belongs to the androidx.media resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
