/*
 * Wraps the view tree of the layout_event_calendar layout. Inflate builds that tree from the
 * layout resource and passes it to bind. Bind looks up thirteen child views by id and stores each
 * one, together with the LinearLayout root, in a final field. The one-argument inflate calls the
 * three-argument one, which always ends in bind. An instance is built only after every lookup has
 * succeeded. If any lookup fails, bind returns nothing and throws an exception that names the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaWordView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds view references and no other state. Its constructor is private, so an instance comes only
 * from bind, and by then every field has passed its null check.
 */
public final class EventCalendarBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. getRoot hands it out so the caller can attach or
   * show the whole layout.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageEventSlideNext;

  @androidx.annotation.NonNull
  public final ImageView imageEventSlidePrevious;

  @androidx.annotation.NonNull
  public final ImageView innerImageNavigationEvents;

  @androidx.annotation.NonNull
  public final LinearLayout layoutButtonEventCard;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutEventBottomCard;

  @androidx.annotation.NonNull
  public final LinearLayout layoutWeekDays;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerViewCalendar;

  @androidx.annotation.NonNull
  public final TextView textButtonEventCard;

  @androidx.annotation.NonNull
  public final TextView textCalendarMonthYear;

  @androidx.annotation.NonNull
  public final TextView textEventCardBottomMessage;

  @androidx.annotation.NonNull
  public final TextView textEventCardSelectedDate;

  @androidx.annotation.NonNull
  public final TextView textPriceEventCard;

  /**
   * Bind assigns the found view to this project view type. A view of another class under the id
   * word_view_fragment_event_card makes that assignment fail with a ClassCastException.
   */
  @androidx.annotation.NonNull
  public final VerbaWordView wordViewFragmentEventCard;

  /**
   * Only bind calls this, once all thirteen views are found. The constructor copies the references
   * and does no checks of its own.
   */
  private EventCalendarBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView imageEventSlideNext,
      @androidx.annotation.NonNull ImageView imageEventSlidePrevious,
      @androidx.annotation.NonNull ImageView innerImageNavigationEvents,
      @androidx.annotation.NonNull LinearLayout layoutButtonEventCard,
      @androidx.annotation.NonNull RelativeLayout layoutEventBottomCard,
      @androidx.annotation.NonNull LinearLayout layoutWeekDays,
      @androidx.annotation.NonNull RecyclerView recyclerViewCalendar,
      @androidx.annotation.NonNull TextView textButtonEventCard,
      @androidx.annotation.NonNull TextView textCalendarMonthYear,
      @androidx.annotation.NonNull TextView textEventCardBottomMessage,
      @androidx.annotation.NonNull TextView textEventCardSelectedDate,
      @androidx.annotation.NonNull TextView textPriceEventCard,
      @androidx.annotation.NonNull VerbaWordView wordViewFragmentEventCard) {
    this.rootView = rootView;
    this.imageEventSlideNext = imageEventSlideNext;
    this.imageEventSlidePrevious = imageEventSlidePrevious;
    this.innerImageNavigationEvents = innerImageNavigationEvents;
    this.layoutButtonEventCard = layoutButtonEventCard;
    this.layoutEventBottomCard = layoutEventBottomCard;
    this.layoutWeekDays = layoutWeekDays;
    this.recyclerViewCalendar = recyclerViewCalendar;
    this.textButtonEventCard = textButtonEventCard;
    this.textCalendarMonthYear = textCalendarMonthYear;
    this.textEventCardBottomMessage = textEventCardBottomMessage;
    this.textEventCardSelectedDate = textEventCardSelectedDate;
    this.textPriceEventCard = textPriceEventCard;
    this.wordViewFragmentEventCard = wordViewFragmentEventCard;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches for the required children in a fixed order and stops at the first one not found. For
   * example, if image_event_slide_next exists but image_event_slide_previous does not, id still
   * holds the second id when the block is left. The exception then names that view, and the eleven
   * later ids are never searched. The root itself is cast, not searched.
   */
  @androidx.annotation.NonNull
  public static EventCalendarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving this block early means the view with the current id is missing.
    int id;
    missingId: {
      // Id is set before each lookup so that, after a break, the code below knows which view was
      // missing.
      id = R.id.image_event_slide_next;
      ImageView imageEventSlideNext = ViewBindings.findChildViewById(rootView, id);
      if (imageEventSlideNext == null) {
        break missingId;
      }

      id = R.id.image_event_slide_previous;
      ImageView imageEventSlidePrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageEventSlidePrevious == null) {
        break missingId;
      }

      id = R.id.inner_image_navigation_events;
      ImageView innerImageNavigationEvents = ViewBindings.findChildViewById(rootView, id);
      if (innerImageNavigationEvents == null) {
        break missingId;
      }

      id = R.id.layout_button_event_card;
      LinearLayout layoutButtonEventCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonEventCard == null) {
        break missingId;
      }

      id = R.id.layout_event_bottom_card;
      RelativeLayout layoutEventBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventBottomCard == null) {
        break missingId;
      }

      id = R.id.layout_week_days;
      LinearLayout layoutWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekDays == null) {
        break missingId;
      }

      id = R.id.recycler_view_calendar;
      RecyclerView recyclerViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCalendar == null) {
        break missingId;
      }

      id = R.id.text_button_event_card;
      TextView textButtonEventCard = ViewBindings.findChildViewById(rootView, id);
      if (textButtonEventCard == null) {
        break missingId;
      }

      id = R.id.text_calendar_month_year;
      TextView textCalendarMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textCalendarMonthYear == null) {
        break missingId;
      }

      id = R.id.text_event_card_bottom_message;
      TextView textEventCardBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEventCardBottomMessage == null) {
        break missingId;
      }

      id = R.id.text_event_card_selected_date;
      TextView textEventCardSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventCardSelectedDate == null) {
        break missingId;
      }

      id = R.id.text_price_event_card;
      TextView textPriceEventCard = ViewBindings.findChildViewById(rootView, id);
      if (textPriceEventCard == null) {
        break missingId;
      }

      id = R.id.word_view_fragment_event_card;
      VerbaWordView wordViewFragmentEventCard = ViewBindings.findChildViewById(rootView, id);
      if (wordViewFragmentEventCard == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayout, even when every child exists.
      return new EventCalendarBinding((LinearLayout) rootView, imageEventSlideNext,
          imageEventSlidePrevious, innerImageNavigationEvents, layoutButtonEventCard, layoutEventBottomCard,
          layoutWeekDays, recyclerViewCalendar, textButtonEventCard, textCalendarMonthYear,
          textEventCardBottomMessage, textEventCardSelectedDate, textPriceEventCard, wordViewFragmentEventCard);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry).
    // This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id leads to the same exception type, and no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, the inflater builds no LayoutParams from the root's layout attributes. The
   * container that later receives getRoot() supplies them.
   */
  @androidx.annotation.NonNull
  public static EventCalendarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root is not added anywhere and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView. When
   * attachToParent is false, parent may be null.
   */
  @androidx.annotation.NonNull
  public static EventCalendarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. With attachToRoot true it would return parent instead
    // of the inflated root, and bind would then search and cast the wrong view. Passing parent
    // here still lets the root's layout attributes be read against it.
    View root = inflater.inflate(R.layout.layout_event_calendar, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after inflation has finished.
      parent.addView(root);
    }
    // Bind runs whether or not the root was attached. So with attachToParent true, a missing id
    // throws after the root is already in parent.
    return bind(root);
  }
}
