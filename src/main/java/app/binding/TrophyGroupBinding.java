/*
 * Holds typed views for the item_trophy_group layout: an action button, two images, a
 * ProgressBarComparator, and title and description texts. Callers inflate the layout through
 * either inflate overload, which hands the root to bind, or they call bind on a root they already
 * have. bind finds all six children in order and builds the instance only after the last one is
 * found. The instance keeps no state beyond these references and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaButton;

public final class TrophyGroupBinding implements ViewBinding {
  /**
   * The root returned by getRoot. The six public fields are views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton buttonTrophyAction;

  @NonNull
  public final ImageView imagePrizeByTrophy;

  @NonNull
  public final ImageView imageTrophyGame;

  @NonNull
  public final ProgressBarComparator itemTrophyGroupNextTrophyProgress;

  @NonNull
  public final TextView textTrophyDescription;

  @NonNull
  public final TextView textTrophyTitle;

  /**
   * Private, so every instance comes from bind with all six views present.
   */
  private TrophyGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton buttonTrophyAction, @NonNull ImageView imagePrizeByTrophy,
      @NonNull ImageView imageTrophyGame,
      @NonNull ProgressBarComparator itemTrophyGroupNextTrophyProgress,
      @NonNull TextView textTrophyDescription, @NonNull TextView textTrophyTitle) {
    this.rootView = rootView;
    this.buttonTrophyAction = buttonTrophyAction;
    this.imagePrizeByTrophy = imagePrizeByTrophy;
    this.imageTrophyGame = imageTrophyGame;
    this.itemTrophyGroupNextTrophyProgress = itemTrophyGroupNextTrophyProgress;
    this.textTrophyDescription = textTrophyDescription;
    this.textTrophyTitle = textTrophyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrophyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrophyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching still sizes the root's layout params for that parent. The
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_trophy_group, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrophyGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button_trophy_action;
      VerbaButton buttonTrophyAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrophyAction == null) {
        break missingId;
      }

      id = R.id.image_prize_by_trophy;
      ImageView imagePrizeByTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imagePrizeByTrophy == null) {
        break missingId;
      }

      id = R.id.image_trophy_game;
      ImageView imageTrophyGame = ViewBindings.findChildViewById(rootView, id);
      if (imageTrophyGame == null) {
        break missingId;
      }

      // The progress child must be a ProgressBarComparator. Because the lookup is generic, a view
      // with this id of another type throws ClassCastException here instead of the missing-view
      // exception.
      id = R.id.item_trophy_group_next_trophy_progress;
      ProgressBarComparator itemTrophyGroupNextTrophyProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemTrophyGroupNextTrophyProgress == null) {
        break missingId;
      }

      id = R.id.text_trophy_description;
      TextView textTrophyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTrophyDescription == null) {
        break missingId;
      }

      id = R.id.text_trophy_title;
      TextView textTrophyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTrophyTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // isn't a RelativeLayout.
      return new TrophyGroupBinding((RelativeLayout) rootView, buttonTrophyAction,
          imagePrizeByTrophy, imageTrophyGame, itemTrophyGroupNextTrophyProgress,
          textTrophyDescription, textTrophyTitle);
    }
    // If only text_trophy_title is absent, five lookups succeed and the sixth breaks with id equal
    // to R.id.text_trophy_title. getResourceName then gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
