/*
 * Binds the dialog_daily_reminder layout, a LinearLayout root holding a VerbaButton and a
 * TimePicker, so dialog code can use both without its own id lookups. Either inflate overload
 * passes the inflated root to bind. bind looks up the button first and the time picker second, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class DailyReminderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerbaButton btnReminderDone;

  @NonNull
  public final TimePicker timePickerReminder;

  private DailyReminderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull VerbaButton btnReminderDone, @NonNull TimePicker timePickerReminder) {
    this.rootView = rootView;
    this.btnReminderDone = btnReminderDone;
    this.timePickerReminder = timePickerReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means root is always the layout's own root, even
    // when attachToParent is true; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_daily_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReminderDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_reminder_done;
      VerbaButton btnReminderDone = ViewBindings.findChildViewById(rootView, id);
      if (btnReminderDone == null) {
        break missingId;
      }

      id = R.id.timePicker_reminder;
      TimePicker timePickerReminder = ViewBindings.findChildViewById(rootView, id);
      if (timePickerReminder == null) {
        break missingId;
      }

      return new DailyReminderDialogBinding((LinearLayout) rootView, btnReminderDone,
          timePickerReminder);
    }
    // Reached only through break missingId, so id is R.id.btn_reminder_done when the button was
    // absent and R.id.timePicker_reminder when only the picker was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
