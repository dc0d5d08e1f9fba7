/*
 * Binds the exit dialog layout to typed fields, so callers reach its two buttons, the button row,
 * the pending-activities widget, the title and the message without looking them up. Both inflate
 * overloads end in bind, which resolves every child id and only then calls the private
 * constructor. If any child is absent, bind throws a NullPointerException naming it, so a
 * constructed binding always holds all six views.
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
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.WidgetDailyActivities;

public final class AppExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton quitButton;

  @NonNull
  public final VerbaButton stayButton;

  @NonNull
  public final LinearLayout innerLayoutExitButtons;

  @NonNull
  public final WidgetDailyActivities pendingActivities;

  @NonNull
  public final TextView exitTitle;

  @NonNull
  public final TextView exitMessage;

  private AppExitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton quitButton, @NonNull VerbaButton stayButton,
      @NonNull LinearLayout innerLayoutExitButtons,
      @NonNull WidgetDailyActivities pendingActivities, @NonNull TextView exitTitle,
      @NonNull TextView exitMessage) {
    this.rootView = rootView;
    this.quitButton = quitButton;
    this.stayButton = stayButton;
    this.innerLayoutExitButtons = innerLayoutExitButtons;
    this.pendingActivities = pendingActivities;
    this.exitTitle = exitTitle;
    this.exitMessage = exitMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment on, LayoutInflater.inflate
    // returns the parent instead of the inflated root, and bind would then search the wrong view.
    // Attaching is done by hand below, so a non-null parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_app_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id naming the first
    // view not found, checked in the order written here.
    missingId: {
      id = R.id.btn_exit_quit;
      VerbaButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.btn_exit_stay;
      VerbaButton stayButton = ViewBindings.findChildViewById(rootView, id);
      if (stayButton == null) {
        break missingId;
      }

      id = R.id.inner_layout_exit_buttons;
      LinearLayout innerLayoutExitButtons = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutExitButtons == null) {
        break missingId;
      }

      id = R.id.layout_exit_pending_activities;
      WidgetDailyActivities pendingActivities = ViewBindings.findChildViewById(rootView, id);
      if (pendingActivities == null) {
        break missingId;
      }

      id = R.id.text_exit_title;
      TextView exitTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitTitle == null) {
        break missingId;
      }

      id = R.id.text_message_app_exit;
      TextView exitMessage = ViewBindings.findChildViewById(rootView, id);
      if (exitMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new AppExitDialogBinding((RelativeLayout) rootView, quitButton, stayButton,
          innerLayoutExitButtons, pendingActivities, exitTitle, exitMessage);
    }
    // Example: if only the stay button is absent, id still holds R.id.btn_exit_stay.
    // getResourceName then gives its full name, ending in id/btn_exit_stay, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
