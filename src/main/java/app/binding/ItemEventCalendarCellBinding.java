/*
 * Binds the item_event_calendar_cell layout, whose RelativeLayout root holds one required
 * ImageView and one required TextView. inflate builds the tree and calls bind. bind finds
 * image_calendar_cell and then text_calendar_cell_day, throwing a NullPointerException that names
 * the first id not found; otherwise it casts the root and stores both views.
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

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventCalendarCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendarCellImage;

  @NonNull
  public final TextView dayText;

  private ItemEventCalendarCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarCellImage, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.calendarCellImage = calendarCellImage;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, when given, only supplies layout params; with
    // attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_event_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventCalendarCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // id keeps the lookup being tried, so breaking out after a null result lets the error path
    // report exactly that view.
    missingId: {
      id = R.id.image_calendar_cell;
      ImageView calendarCellImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarCellImage == null) {
        break missingId;
      }

      id = R.id.text_calendar_cell_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root element is not a RelativeLayout.
      return new ItemEventCalendarCellBinding((RelativeLayout) rootView, calendarCellImage,
          dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
