/*
 * Holds typed references to the views of the activity_events layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind finds six
 * required descendants by id, casts the root to RelativeLayout and constructs the immutable
 * holder. If a view is absent, bind stops at the first missing one and throws a
 * NullPointerException naming that resource, so the layout and this class must keep the same ids
 * and view types.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEventsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageEventExit;

  @NonNull
  public final ImageView imageOpenAlbumImages;

  @NonNull
  public final ConstraintLayout innerLayoutEventsTopBar;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final RecyclerView recyclerWidgetVerticalCards;

  @NonNull
  public final ImageView toolbarEvents;

  private ActivityEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageEventExit, @NonNull ImageView imageOpenAlbumImages,
      @NonNull ConstraintLayout innerLayoutEventsTopBar, @NonNull TextView innerTitle,
      @NonNull RecyclerView recyclerWidgetVerticalCards, @NonNull ImageView toolbarEvents) {
    this.rootView = rootView;
    this.imageEventExit = imageEventExit;
    this.imageOpenAlbumImages = imageOpenAlbumImages;
    this.innerLayoutEventsTopBar = innerLayoutEventsTopBar;
    this.innerTitle = innerTitle;
    this.recyclerWidgetVerticalCards = recyclerWidgetVerticalCards;
    this.toolbarEvents = toolbarEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only builds layout params for the
    // root and the returned view stays the layout root; attachment happens separately through
    // addView.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break from this labeled block skips the constructor and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.image_event_exit;
      ImageView imageEventExit = ViewBindings.findChildViewById(rootView, id);
      if (imageEventExit == null) {
        break missingId;
      }

      id = R.id.image_open_album_images;
      ImageView imageOpenAlbumImages = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenAlbumImages == null) {
        break missingId;
      }

      id = R.id.inner_layout_events_top_bar;
      ConstraintLayout innerLayoutEventsTopBar = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutEventsTopBar == null) {
        break missingId;
      }

      id = R.id.inner_title;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.recycler_widget_vertical_cards;
      RecyclerView recyclerWidgetVerticalCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWidgetVerticalCards == null) {
        break missingId;
      }

      id = R.id.toolbar_events;
      ImageView toolbarEvents = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEvents == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityEventsBinding((RelativeLayout) rootView, imageEventExit,
          imageOpenAlbumImages, innerLayoutEventsTopBar, innerTitle, recyclerWidgetVerticalCards,
          toolbarEvents);
    }
    // For example, if the first two lookups succeed and inner_layout_events_top_bar is absent, id
    // holds that resource and the message names it; the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
