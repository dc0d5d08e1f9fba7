/*
 * Binds the multiple-choice mini game layout, a RelativeLayout root with a LinearLayout, a
 * VerbaMultipleChoiceLayout and two text views. bind is the single path to an instance, and both
 * inflate overloads feed it. It builds the binding only after finding all four children in a fixed
 * order, and otherwise throws NullPointerException with the resource name of the first one
 * missing.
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
import com.evveza.verba.graphic.VerbaMultipleChoiceLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniGameMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMiniGame;

  @NonNull
  public final VerbaMultipleChoiceLayout multipleChoiceLayout;

  @NonNull
  public final TextView textMinigameMultipleEarnedFeathers;

  @NonNull
  public final TextView titleText;

  private MiniGameMultipleChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMiniGame,
      @NonNull VerbaMultipleChoiceLayout multipleChoiceLayout,
      @NonNull TextView textMinigameMultipleEarnedFeathers, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutMiniGame = layoutMiniGame;
    this.multipleChoiceLayout = multipleChoiceLayout;
    this.textMinigameMultipleEarnedFeathers = textMinigameMultipleEarnedFeathers;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniGameMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniGameMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the inflated root as bind's input. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mini_game_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniGameMultipleChoiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_mini_game;
      LinearLayout layoutMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiniGame == null) {
        break missingId;
      }

      // multipleChoiceLayout is found under layout_mini_game_multiple_choice, not under a name
      // matching the field.
      id = R.id.layout_mini_game_multiple_choice;
      VerbaMultipleChoiceLayout multipleChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceLayout == null) {
        break missingId;
      }

      id = R.id.text_minigame_multiple_earned_feathers;
      TextView textMinigameMultipleEarnedFeathers = ViewBindings.findChildViewById(rootView, id);
      if (textMinigameMultipleEarnedFeathers == null) {
        break missingId;
      }

      // This ID is taken from androidx.media's R class rather than the app's, so the title text
      // view must be declared with the id named title.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, while the lookups before it accept any view.
      return new MiniGameMultipleChoiceBinding((RelativeLayout) rootView, layoutMiniGame,
          multipleChoiceLayout, textMinigameMultipleEarnedFeathers, titleText);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
