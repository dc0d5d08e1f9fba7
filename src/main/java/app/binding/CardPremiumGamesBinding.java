/*
 * View binding for the card_premium_games layout: inflate builds the layout and hands its root to
 * bind, which finds both image views by id under that root and wraps them with the root
 * LinearLayout, throwing if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds card_premium_games, the card included in fragment_main_games as layout_card_premium_games:
 * the images that open the premium games Chains and Halves.
 */
public final class CardPremiumGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageGameChains;

  @NonNull
  public final ImageView imageGameHalves;

  private CardPremiumGamesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageGameChains, @NonNull ImageView imageGameHalves) {
    this.rootView = rootView;
    this.imageGameChains = imageGameChains;
    this.imageGameHalves = imageGameHalves;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPremiumGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPremiumGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, because inflate with attach true would
    // return the parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.card_premium_games, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPremiumGamesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the missing view's id; if only
      // the halves image is absent, the message names image_game_halves.
      id = R.id.image_game_chains;
      ImageView imageGameChains = ViewBindings.findChildViewById(rootView, id);
      if (imageGameChains == null) {
        break missingId;
      }

      id = R.id.image_game_halves;
      ImageView imageGameHalves = ViewBindings.findChildViewById(rootView, id);
      if (imageGameHalves == null) {
        break missingId;
      }

      // The cast needs the bound view to be the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new CardPremiumGamesBinding((LinearLayout) rootView, imageGameChains,
          imageGameHalves);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
