/*
 * Holds typed references to the views with IDs that the event detail screen uses, found once in
 * the activity_event_detail layout so callers need no repeated lookups. The inflate overloads
 * build the view tree from that layout and pass its root to bind, which can also be called
 * directly on a tree inflated elsewhere. bind looks up the 43 child views in a fixed order and
 * stops at the first absent one, throwing an exception that names its ID. Only when every lookup
 * succeeds does it call the private constructor, which stores each view in a final field, so an
 * instance never exists with some views unbound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableImageView;
import com.evveza.verba.graphic.ProgressBarComparator;
import com.evveza.verba.graphic.VerbaWordView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout it came from; every public field is final and set once by the constructor.
 */
public final class EventDetailBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts the given
   * root to ConstraintLayout, so the layout must have a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The twenty word text views map one to one onto the IDs event_word_1 to event_word_20. Fields,
   * constructor parameters and lookups in bind all follow the text order of those IDs, so
   * eventWord10 to eventWord19 come between eventWord1 and eventWord2; keep that order in all
   * three places when adding or renaming a word slot.
   */
  @NonNull
  public final TextView eventWord1;

  @NonNull
  public final TextView eventWord10;

  @NonNull
  public final TextView eventWord11;

  @NonNull
  public final TextView eventWord12;

  @NonNull
  public final TextView eventWord13;

  @NonNull
  public final TextView eventWord14;

  @NonNull
  public final TextView eventWord15;

  @NonNull
  public final TextView eventWord16;

  @NonNull
  public final TextView eventWord17;

  @NonNull
  public final TextView eventWord18;

  @NonNull
  public final TextView eventWord19;

  @NonNull
  public final TextView eventWord2;

  @NonNull
  public final TextView eventWord20;

  @NonNull
  public final TextView eventWord3;

  @NonNull
  public final TextView eventWord4;

  @NonNull
  public final TextView eventWord5;

  @NonNull
  public final TextView eventWord6;

  @NonNull
  public final TextView eventWord7;

  @NonNull
  public final TextView eventWord8;

  @NonNull
  public final TextView eventWord9;

  /**
   * Four ExpandableImageView slots bound to image_event_1 to image_event_4. bind assigns each
   * found view to this custom type, so a view with the same ID but another class makes bind fail
   * with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ExpandableImageView eventImage1;

  @NonNull
  public final ExpandableImageView eventImage2;

  @NonNull
  public final ExpandableImageView eventImage3;

  @NonNull
  public final ExpandableImageView eventImage4;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final ImageView eventIconImage;

  @NonNull
  public final ImageView activityBackgroundImage;

  @NonNull
  public final ImageView searchWikipediaImage;

  @NonNull
  public final ImageView navigationEventsImage;

  /**
   * Typed as LinearLayout and RelativeLayout because bind assigns the found views to these types;
   * changing a container's class in the layout needs the same change here, in the constructor and
   * in bind.
   */
  @NonNull
  public final LinearLayout buttonEventCardLayout;

  @NonNull
  public final RelativeLayout eventBottomCardLayout;

  @NonNull
  public final ProgressBarComparator progressCounterImage1;

  @NonNull
  public final ProgressBarComparator progressCounterImage2;

  @NonNull
  public final ProgressBarComparator progressCounterImage3;

  @NonNull
  public final ProgressBarComparator progressCounterImage4;

  @NonNull
  public final ScrollView eventWordsScrollView;

  @NonNull
  public final TextView buttonEventCardText;

  @NonNull
  public final TextView selectedDateText;

  @NonNull
  public final TextView currentTicketsText;

  @NonNull
  public final TextView eventDescriptionText;

  @NonNull
  public final TextView eventTitleText;

  @NonNull
  public final TextView priceEventCardText;

  @NonNull
  public final VerbaWordView eventCardWordView;

  /**
   * Takes the root plus 43 child views by position, in exactly the order bind passes them. Many
   * neighbouring parameters share the TextView type, so swapping two arguments still compiles and
   * binds the wrong view to a field. Nothing is checked here; the values are non-null only because
   * bind reaches this call after every lookup has returned a view.
   */
  private EventDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView eventWord1,
      @NonNull TextView eventWord10, @NonNull TextView eventWord11, @NonNull TextView eventWord12,
      @NonNull TextView eventWord13, @NonNull TextView eventWord14, @NonNull TextView eventWord15,
      @NonNull TextView eventWord16, @NonNull TextView eventWord17, @NonNull TextView eventWord18,
      @NonNull TextView eventWord19, @NonNull TextView eventWord2, @NonNull TextView eventWord20,
      @NonNull TextView eventWord3, @NonNull TextView eventWord4, @NonNull TextView eventWord5,
      @NonNull TextView eventWord6, @NonNull TextView eventWord7, @NonNull TextView eventWord8,
      @NonNull TextView eventWord9, @NonNull ExpandableImageView eventImage1,
      @NonNull ExpandableImageView eventImage2, @NonNull ExpandableImageView eventImage3,
      @NonNull ExpandableImageView eventImage4, @NonNull ImageView exitImage,
      @NonNull ImageView eventIconImage, @NonNull ImageView activityBackgroundImage,
      @NonNull ImageView searchWikipediaImage, @NonNull ImageView navigationEventsImage,
      @NonNull LinearLayout buttonEventCardLayout, @NonNull RelativeLayout eventBottomCardLayout,
      @NonNull ProgressBarComparator progressCounterImage1,
      @NonNull ProgressBarComparator progressCounterImage2,
      @NonNull ProgressBarComparator progressCounterImage3,
      @NonNull ProgressBarComparator progressCounterImage4, @NonNull ScrollView eventWordsScrollView,
      @NonNull TextView buttonEventCardText, @NonNull TextView selectedDateText,
      @NonNull TextView currentTicketsText, @NonNull TextView eventDescriptionText,
      @NonNull TextView eventTitleText, @NonNull TextView priceEventCardText,
      @NonNull VerbaWordView eventCardWordView) {
    // Plain reference assignments: the binding holds the very view objects of the inflated tree,
    // so changes made through these fields show on screen.
    this.rootLayout = rootLayout;
    this.eventWord1 = eventWord1;
    this.eventWord10 = eventWord10;
    this.eventWord11 = eventWord11;
    this.eventWord12 = eventWord12;
    this.eventWord13 = eventWord13;
    this.eventWord14 = eventWord14;
    this.eventWord15 = eventWord15;
    this.eventWord16 = eventWord16;
    this.eventWord17 = eventWord17;
    this.eventWord18 = eventWord18;
    this.eventWord19 = eventWord19;
    this.eventWord2 = eventWord2;
    this.eventWord20 = eventWord20;
    this.eventWord3 = eventWord3;
    this.eventWord4 = eventWord4;
    this.eventWord5 = eventWord5;
    this.eventWord6 = eventWord6;
    this.eventWord7 = eventWord7;
    this.eventWord8 = eventWord8;
    this.eventWord9 = eventWord9;
    this.eventImage1 = eventImage1;
    this.eventImage2 = eventImage2;
    this.eventImage3 = eventImage3;
    this.eventImage4 = eventImage4;
    this.exitImage = exitImage;
    this.eventIconImage = eventIconImage;
    this.activityBackgroundImage = activityBackgroundImage;
    this.searchWikipediaImage = searchWikipediaImage;
    this.navigationEventsImage = navigationEventsImage;
    this.buttonEventCardLayout = buttonEventCardLayout;
    this.eventBottomCardLayout = eventBottomCardLayout;
    this.progressCounterImage1 = progressCounterImage1;
    this.progressCounterImage2 = progressCounterImage2;
    this.progressCounterImage3 = progressCounterImage3;
    this.progressCounterImage4 = progressCounterImage4;
    this.eventWordsScrollView = eventWordsScrollView;
    this.buttonEventCardText = buttonEventCardText;
    this.selectedDateText = selectedDateText;
    this.currentTicketsText = currentTicketsText;
    this.eventDescriptionText = eventDescriptionText;
    this.eventTitleText = eventTitleText;
    this.priceEventCardText = priceEventCardText;
    this.eventCardWordView = eventCardWordView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the layout attributes of the top view get no
   * parent to resolve against and the caller must attach the root itself, for example with
   * setContentView.
   */
  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own top view
    // rather than parent, which is the root bind needs; parent is still passed so the top view
    // gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, appending the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout; rootView must be its top ConstraintLayout, and
   * each required ID must appear below it on a view of the expected class.
   */
  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so when a lookup fails and control leaves the
    // labelled block, it still names the view that was missing.
    int id;
    // The labelled block gives one shared failure path: each null check breaks out of it, skipping
    // the remaining lookups and the constructor, and the code after the block runs only on failure
    // because success returns from inside.
    missingId: {
      id = R.id.event_word_1;
      // findChildViewById searches the children of rootView and their descendants, so a view at
      // any depth is found but rootView itself is never matched; if two children hold the same ID,
      // the match under the earlier child wins.
      TextView eventWord1 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord1 == null) {
        // Breaking here leaves id as R.id.event_word_1, so the exception reports that resource
        // name.
        break missingId;
      }

      // Because lookups follow the text order of the ID names, event_word_10 to event_word_19 are
      // checked before event_word_2; if event_word_2 and event_word_15 are both absent, the
      // message names event_word_15.
      id = R.id.event_word_10;
      TextView eventWord10 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord10 == null) {
        break missingId;
      }

      id = R.id.event_word_11;
      TextView eventWord11 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord11 == null) {
        break missingId;
      }

      id = R.id.event_word_12;
      TextView eventWord12 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord12 == null) {
        break missingId;
      }

      id = R.id.event_word_13;
      TextView eventWord13 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord13 == null) {
        break missingId;
      }

      id = R.id.event_word_14;
      TextView eventWord14 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord14 == null) {
        break missingId;
      }

      id = R.id.event_word_15;
      TextView eventWord15 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord15 == null) {
        break missingId;
      }

      id = R.id.event_word_16;
      TextView eventWord16 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord16 == null) {
        break missingId;
      }

      id = R.id.event_word_17;
      TextView eventWord17 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord17 == null) {
        break missingId;
      }

      id = R.id.event_word_18;
      TextView eventWord18 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord18 == null) {
        break missingId;
      }

      id = R.id.event_word_19;
      TextView eventWord19 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord19 == null) {
        break missingId;
      }

      id = R.id.event_word_2;
      TextView eventWord2 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord2 == null) {
        break missingId;
      }

      id = R.id.event_word_20;
      TextView eventWord20 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord20 == null) {
        break missingId;
      }

      id = R.id.event_word_3;
      TextView eventWord3 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord3 == null) {
        break missingId;
      }

      id = R.id.event_word_4;
      TextView eventWord4 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord4 == null) {
        break missingId;
      }

      id = R.id.event_word_5;
      TextView eventWord5 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord5 == null) {
        break missingId;
      }

      id = R.id.event_word_6;
      TextView eventWord6 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord6 == null) {
        break missingId;
      }

      id = R.id.event_word_7;
      TextView eventWord7 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord7 == null) {
        break missingId;
      }

      id = R.id.event_word_8;
      TextView eventWord8 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord8 == null) {
        break missingId;
      }

      id = R.id.event_word_9;
      TextView eventWord9 = ViewBindings.findChildViewById(rootView, id);
      if (eventWord9 == null) {
        break missingId;
      }

      id = R.id.image_event_1;
      ExpandableImageView eventImage1 = ViewBindings.findChildViewById(rootView, id);
      if (eventImage1 == null) {
        break missingId;
      }

      id = R.id.image_event_2;
      ExpandableImageView eventImage2 = ViewBindings.findChildViewById(rootView, id);
      if (eventImage2 == null) {
        break missingId;
      }

      id = R.id.image_event_3;
      ExpandableImageView eventImage3 = ViewBindings.findChildViewById(rootView, id);
      if (eventImage3 == null) {
        break missingId;
      }

      id = R.id.image_event_4;
      ExpandableImageView eventImage4 = ViewBindings.findChildViewById(rootView, id);
      if (eventImage4 == null) {
        break missingId;
      }

      id = R.id.image_event_exit;
      ImageView exitImage = ViewBindings.findChildViewById(rootView, id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.image_event_icon;
      ImageView eventIconImage = ViewBindings.findChildViewById(rootView, id);
      if (eventIconImage == null) {
        break missingId;
      }

      id = R.id.image_events_activity_background;
      ImageView activityBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (activityBackgroundImage == null) {
        break missingId;
      }

      id = R.id.image_search_wikipedia;
      ImageView searchWikipediaImage = ViewBindings.findChildViewById(rootView, id);
      if (searchWikipediaImage == null) {
        break missingId;
      }

      id = R.id.inner_image_navigation_events;
      ImageView navigationEventsImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationEventsImage == null) {
        break missingId;
      }

      id = R.id.layout_button_event_card;
      LinearLayout buttonEventCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_event_bottom_card;
      RelativeLayout eventBottomCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventBottomCardLayout == null) {
        break missingId;
      }

      id = R.id.progress_counter_image_1;
      ProgressBarComparator progressCounterImage1 = ViewBindings.findChildViewById(rootView, id);
      if (progressCounterImage1 == null) {
        break missingId;
      }

      id = R.id.progress_counter_image_2;
      ProgressBarComparator progressCounterImage2 = ViewBindings.findChildViewById(rootView, id);
      if (progressCounterImage2 == null) {
        break missingId;
      }

      id = R.id.progress_counter_image_3;
      ProgressBarComparator progressCounterImage3 = ViewBindings.findChildViewById(rootView, id);
      if (progressCounterImage3 == null) {
        break missingId;
      }

      id = R.id.progress_counter_image_4;
      ProgressBarComparator progressCounterImage4 = ViewBindings.findChildViewById(rootView, id);
      if (progressCounterImage4 == null) {
        break missingId;
      }

      id = R.id.scroll_view_event_words;
      ScrollView eventWordsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eventWordsScrollView == null) {
        break missingId;
      }

      id = R.id.text_button_event_card;
      TextView buttonEventCardText = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventCardText == null) {
        break missingId;
      }

      id = R.id.text_event_card_selected_date;
      TextView selectedDateText = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateText == null) {
        break missingId;
      }

      id = R.id.text_event_current_tickets;
      TextView currentTicketsText = ViewBindings.findChildViewById(rootView, id);
      if (currentTicketsText == null) {
        break missingId;
      }

      id = R.id.text_event_description;
      TextView eventDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionText == null) {
        break missingId;
      }

      id = R.id.text_event_title;
      TextView eventTitleText = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleText == null) {
        break missingId;
      }

      id = R.id.text_price_event_card;
      TextView priceEventCardText = ViewBindings.findChildViewById(rootView, id);
      if (priceEventCardText == null) {
        break missingId;
      }

      // The last check: if this view alone is absent, every earlier lookup has already run and the
      // message names word_view_fragment_event_card.
      id = R.id.word_view_fragment_event_card;
      VerbaWordView eventCardWordView = ViewBindings.findChildViewById(rootView, id);
      if (eventCardWordView == null) {
        break missingId;
      }

      // Reached only when all 43 lookups found a view; the cast still throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new EventDetailBinding((ConstraintLayout) rootView, eventWord1, eventWord10, eventWord11, eventWord12, eventWord13, eventWord14, eventWord15, eventWord16, eventWord17, eventWord18, eventWord19, eventWord2, eventWord20, eventWord3, eventWord4, eventWord5, eventWord6, eventWord7, eventWord8, eventWord9, eventImage1, eventImage2, eventImage3, eventImage4, exitImage, eventIconImage, activityBackgroundImage, searchWikipediaImage, navigationEventsImage, buttonEventCardLayout, eventBottomCardLayout, progressCounterImage1, progressCounterImage2, progressCounterImage3, progressCounterImage4, eventWordsScrollView, buttonEventCardText, selectedDateText, currentTicketsText, eventDescriptionText, eventTitleText, priceEventCardText, eventCardWordView);
    }
    // Runs only after a break: getResourceName turns the numeric ID into its package:type/name
    // form, so the message ends in, for example, id/event_word_1 instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind yields either a fully populated binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
