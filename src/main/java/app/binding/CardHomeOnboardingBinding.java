/*
 * Wraps the inflated onboarding card layout so callers reach its two text buttons, its background
 * image and its title text through final fields. Both inflate overloads end in bind. bind looks up
 * each child by resource id in a fixed order and builds the binding through the private
 * constructor only when every lookup succeeds. The root view also serves as constraintRoot, so
 * those two fields point at the same ConstraintLayout. A missing child stops binding with a
 * NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;

/**
 * Clase de enlace (ViewBinding) para el layout 'card_home_onboarding'.
 * Proporciona acceso directo al contenedor principal y a los botones/textos contenidos en el diseño de la tarjeta
 * de onboarding de la pantalla de inicio, eliminando la necesidad de usar findViewById().
 */
public final class CardHomeOnboardingBinding implements ViewBinding {
  /**
   * The same object as constraintRoot. getRoot returns it so the caller can place the whole card
   * into a hierarchy.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView btnOnboardCardStartGame;

  @NonNull public final TextView btnOnboardCardTutorial;

  @NonNull public final ConstraintLayout constraintRoot;

  @NonNull public final ShapeableImageView innerImageCardOnboardBackground;

  @NonNull public final TextView textEventTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found under the root.
   */
  private CardHomeOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOnboardCardStartGame, @NonNull TextView btnOnboardCardTutorial,
      @NonNull ConstraintLayout constraintRoot,
      @NonNull ShapeableImageView innerImageCardOnboardBackground,
      @NonNull TextView textEventTitle) {
    this.rootView = rootView;
    this.btnOnboardCardStartGame = btnOnboardCardStartGame;
    this.btnOnboardCardTutorial = btnOnboardCardTutorial;
    this.constraintRoot = constraintRoot;
    this.innerImageCardOnboardBackground = innerImageCardOnboardBackground;
    this.textEventTitle = textEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHomeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while the view is added by hand below. If attachToParent is true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.card_home_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHomeOnboardingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still holds the id of the absent view, which
    // the error path reports.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning and jumps to the
    // error lines below. The block is left normally only through the return at its end.
    missingId: {
      id = R.id.btn_onboard_card_start_game;
      TextView btnOnboardCardStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardCardStartGame == null) {
        break missingId;
      }

      id = R.id.btn_onboard_card_tutorial;
      TextView btnOnboardCardTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardCardTutorial == null) {
        break missingId;
      }

      id = R.id.inner_image_card_onboard_background;
      ShapeableImageView innerImageCardOnboardBackground = ViewBindings.findChildViewById(rootView, id);
      if (innerImageCardOnboardBackground == null) {
        break missingId;
      }

      // This view is not looked up, because the root itself is the constraint layout. If the
      // layout root is another type, this cast throws ClassCastException.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.text_event_title;
      TextView textEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEventTitle == null) {
        break missingId;
      }

      return new CardHomeOnboardingBinding((ConstraintLayout) rootView, btnOnboardCardStartGame,
          btnOnboardCardTutorial, constraintRoot, innerImageCardOnboardBackground, textEventTitle);
    }
    // Converts the numeric id into its resource name in package:type/entry form, so the exception
    // points at the layout entry and not at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
