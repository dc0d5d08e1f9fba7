/*
 * Wraps the activity_events_game layout. It either inflates that layout or takes an already
 * inflated root, then finds fourteen required child views by id and keeps them as final fields
 * beside the RelativeLayout root. The constructor is private, so both inflate overloads end in
 * bind, which is the only place an instance is built. Lookups run in a fixed order and stop at the
 * first absent id. That id is turned into its resource name and thrown inside a
 * NullPointerException, so a returned binding holds every view non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.graphic.VerbaPyramidLayout;
import com.evveza.verba.graphic.VerbaWordView;

public final class ActivityEventsGameBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reachable only through getRoot; every public
   * field below is one of its descendants, not the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final VerbaButton buttonEventGameEnd;

  @NonNull
  public final VerbaGameButton buttonEventGameHint;

  @NonNull
  public final VerbaButton buttonEventGameShareWord;

  @NonNull
  public final ShapeableImageView imageEventCardBackground;

  @NonNull
  public final ImageView innerImageAppCardEvent;

  @NonNull
  public final LinearLayout innerLayoutEventCardContent;

  @NonNull
  public final ConstraintLayout layoutEventGameBottomEnd;

  /**
   * The generic lookup returns whatever view carries layout_pyramid_event, and the assignment in
   * bind casts it to this type; a view of another class under that id fails there with a
   * ClassCastException.
   */
  @NonNull
  public final VerbaPyramidLayout layoutPyramidEvent;

  @NonNull
  public final RelativeLayout layoutToShare;

  @NonNull
  public final ProgressBar progressEvent;

  @NonNull
  public final TextView textCounterEventOverall;

  @NonNull
  public final TextView textEventCardDefinition;

  @NonNull
  public final VerbaWordView wordViewEventCard;

  /**
   * Private so instances come only from bind, after each view has been checked for null; it just
   * stores the references it is given.
   */
  private ActivityEventsGameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull VerbaButton buttonEventGameEnd,
      @NonNull VerbaGameButton buttonEventGameHint, @NonNull VerbaButton buttonEventGameShareWord,
      @NonNull ShapeableImageView imageEventCardBackground,
      @NonNull ImageView innerImageAppCardEvent,
      @NonNull LinearLayout innerLayoutEventCardContent,
      @NonNull ConstraintLayout layoutEventGameBottomEnd,
      @NonNull VerbaPyramidLayout layoutPyramidEvent, @NonNull RelativeLayout layoutToShare,
      @NonNull ProgressBar progressEvent, @NonNull TextView textCounterEventOverall,
      @NonNull TextView textEventCardDefinition, @NonNull VerbaWordView wordViewEventCard) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonEventGameEnd = buttonEventGameEnd;
    this.buttonEventGameHint = buttonEventGameHint;
    this.buttonEventGameShareWord = buttonEventGameShareWord;
    this.imageEventCardBackground = imageEventCardBackground;
    this.innerImageAppCardEvent = innerImageAppCardEvent;
    this.innerLayoutEventCardContent = innerLayoutEventCardContent;
    this.layoutEventGameBottomEnd = layoutEventGameBottomEnd;
    this.layoutPyramidEvent = layoutPyramidEvent;
    this.layoutToShare = layoutToShare;
    this.progressEvent = progressEvent;
    this.textCounterEventOverall = textCounterEventOverall;
    this.textEventCardDefinition = textEventCardDefinition;
    this.wordViewEventCard = wordViewEventCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens below through addView,
    // and only after inflation has finished.
    View root = inflater.inflate(R.layout.activity_events_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block acts as an early exit: break missingId skips the return and lands on the
    // throw, with id still holding the last id tried.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Example: if banner_container is found but button_event_game_end is not, this check breaks
      // with id set to R.id.button_event_game_end, so the error names that view and no later view
      // is searched.
      id = R.id.button_event_game_end;
      VerbaButton buttonEventGameEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventGameEnd == null) {
        break missingId;
      }

      id = R.id.button_event_game_hint;
      VerbaGameButton buttonEventGameHint = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventGameHint == null) {
        break missingId;
      }

      id = R.id.button_event_game_share_word;
      VerbaButton buttonEventGameShareWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventGameShareWord == null) {
        break missingId;
      }

      id = R.id.image_event_card_background;
      ShapeableImageView imageEventCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageEventCardBackground == null) {
        break missingId;
      }

      id = R.id.inner_image_app_card_event;
      ImageView innerImageAppCardEvent = ViewBindings.findChildViewById(rootView, id);
      if (innerImageAppCardEvent == null) {
        break missingId;
      }

      id = R.id.inner_layout_event_card_content;
      LinearLayout innerLayoutEventCardContent = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutEventCardContent == null) {
        break missingId;
      }

      id = R.id.layout_event_game_bottom_end;
      ConstraintLayout layoutEventGameBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventGameBottomEnd == null) {
        break missingId;
      }

      id = R.id.layout_pyramid_event;
      VerbaPyramidLayout layoutPyramidEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPyramidEvent == null) {
        break missingId;
      }

      id = R.id.layout_to_share;
      RelativeLayout layoutToShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutToShare == null) {
        break missingId;
      }

      id = R.id.progress_event;
      ProgressBar progressEvent = ViewBindings.findChildViewById(rootView, id);
      if (progressEvent == null) {
        break missingId;
      }

      id = R.id.text_counter_event_overall;
      TextView textCounterEventOverall = ViewBindings.findChildViewById(rootView, id);
      if (textCounterEventOverall == null) {
        break missingId;
      }

      id = R.id.text_event_card_definition;
      TextView textEventCardDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textEventCardDefinition == null) {
        break missingId;
      }

      id = R.id.word_view_event_card;
      VerbaWordView wordViewEventCard = ViewBindings.findChildViewById(rootView, id);
      if (wordViewEventCard == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityEventsGameBinding((RelativeLayout) rootView, bannerContainer,
          buttonEventGameEnd, buttonEventGameHint, buttonEventGameShareWord,
          imageEventCardBackground, innerImageAppCardEvent, innerLayoutEventCardContent,
          layoutEventGameBottomEnd, layoutPyramidEvent, layoutToShare, progressEvent,
          textCounterEventOverall, textEventCardDefinition, wordViewEventCard);
    }
    // getResourceName gives the full package:type/entry form, so a message for the progress bar
    // ends in id/progress_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
