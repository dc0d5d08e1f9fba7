/*
 * Binds the dialog_restore_snapshot layout to seventeen typed views under a RelativeLayout root:
 * buttons, a checkbox, a progress bar, several containers and the text views for a snapshot's
 * level, points and feathers. inflate builds the tree and passes its root to bind. bind looks each
 * view up by id in a fixed order and throws a NullPointerException naming the first one missing.
 * bind only finds and stores views; it changes no text, visibility or checked state, so the dialog
 * starts as the layout declares it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

/**
 * Keeps no state beyond the view references, so any state, such as which container is shown, lives
 * in the views themselves.
 */
public final class RestoreSnapshotBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnRestoreCompleted and btnRestoreSnapshot are VerbaButton, so the casts in bind fail unless
   * the layout declares that class or a subclass for them.
   */
  @NonNull
  public final VerbaButton btnRestoreCompleted;

  @NonNull
  public final VerbaButton btnRestoreSnapshot;

  /**
   * Typed CheckBox, so callers can read its checked state directly without casting.
   */
  @NonNull
  public final CheckBox checkAcceptRestoreSnapshot;

  @NonNull
  public final ImageView imageClose;

  /**
   * The inner_ views are found by id at any depth below the root, so being nested inside another
   * container does not stop bind from finding them.
   */
  @NonNull
  public final TextView innerLabelLevel;

  @NonNull
  public final ImageView innerRestoreLevelWrapper;

  @NonNull
  public final TextView innerTextRestoringProgress;

  @NonNull
  public final LinearLayout layoutClose;

  /**
   * The three layoutRestore containers are stored just like the other views; the binding keeps no
   * record of which view holds which.
   */
  @NonNull
  public final LinearLayout layoutRestorePreConfirm;

  @NonNull
  public final LinearLayout layoutRestoreWarningOutdated;

  @NonNull
  public final RelativeLayout layoutRestoreWorking;

  /**
   * The ProgressBar type lets callers set progress or indeterminate mode without a cast.
   */
  @NonNull
  public final ProgressBar progressWorkingRestore;

  @NonNull
  public final TextView textRestoreMoreInfo;

  @NonNull
  public final TextView textRestoreWarningMessage;

  @NonNull
  public final TextView textSnapshotFeathers;

  @NonNull
  public final TextView textSnapshotLevel;

  @NonNull
  public final TextView textSnapshotPoints;

  /**
   * bind passes its seventeen child views here in the same order the fields are declared. Adding a
   * view therefore means updating the fields, this parameter list, the lookups in bind and the
   * constructor call in bind together.
   */
  private RestoreSnapshotBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton btnRestoreCompleted, @NonNull VerbaButton btnRestoreSnapshot,
      @NonNull CheckBox checkAcceptRestoreSnapshot, @NonNull ImageView imageClose,
      @NonNull TextView innerLabelLevel, @NonNull ImageView innerRestoreLevelWrapper,
      @NonNull TextView innerTextRestoringProgress, @NonNull LinearLayout layoutClose,
      @NonNull LinearLayout layoutRestorePreConfirm,
      @NonNull LinearLayout layoutRestoreWarningOutdated,
      @NonNull RelativeLayout layoutRestoreWorking, @NonNull ProgressBar progressWorkingRestore,
      @NonNull TextView textRestoreMoreInfo, @NonNull TextView textRestoreWarningMessage,
      @NonNull TextView textSnapshotFeathers, @NonNull TextView textSnapshotLevel,
      @NonNull TextView textSnapshotPoints) {
    this.rootView = rootView;
    this.btnRestoreCompleted = btnRestoreCompleted;
    this.btnRestoreSnapshot = btnRestoreSnapshot;
    this.checkAcceptRestoreSnapshot = checkAcceptRestoreSnapshot;
    this.imageClose = imageClose;
    this.innerLabelLevel = innerLabelLevel;
    this.innerRestoreLevelWrapper = innerRestoreLevelWrapper;
    this.innerTextRestoringProgress = innerTextRestoringProgress;
    this.layoutClose = layoutClose;
    this.layoutRestorePreConfirm = layoutRestorePreConfirm;
    this.layoutRestoreWarningOutdated = layoutRestoreWarningOutdated;
    this.layoutRestoreWorking = layoutRestoreWorking;
    this.progressWorkingRestore = progressWorkingRestore;
    this.textRestoreMoreInfo = textRestoreMoreInfo;
    this.textRestoreWarningMessage = textRestoreWarningMessage;
    this.textSnapshotFeathers = textSnapshotFeathers;
    this.textSnapshotLevel = textSnapshotLevel;
    this.textSnapshotPoints = textSnapshotPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached; the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns this layout's root rather
    // than parent, and parent only supplies layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_restore_snapshot, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go alphabetically by id name, from btn_restore_completed to text_snapshot_points. For
   * example, if check_accept_restore_snapshot is missing, both buttons are found first, id stays
   * at that checkbox id for the message, and none of the fourteen later views are looked up.
   */
  @NonNull
  public static RestoreSnapshotBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A break jumps past the return to the error lines below; the block cannot finish normally,
    // because its last statement is a return.
    missingId: {
      id = R.id.btn_restore_completed;
      VerbaButton btnRestoreCompleted = (VerbaButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreCompleted == null) {
        break missingId;
      }

      id = R.id.btn_restore_snapshot;
      VerbaButton btnRestoreSnapshot = (VerbaButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreSnapshot == null) {
        break missingId;
      }

      id = R.id.check_accept_restore_snapshot;
      CheckBox checkAcceptRestoreSnapshot = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkAcceptRestoreSnapshot == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.inner_label_level;
      TextView innerLabelLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLabelLevel == null) {
        break missingId;
      }

      id = R.id.inner_restore_level_wrapper;
      ImageView innerRestoreLevelWrapper = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerRestoreLevelWrapper == null) {
        break missingId;
      }

      id = R.id.inner_text_restoring_progress;
      TextView innerTextRestoringProgress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerTextRestoringProgress == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_restore_pre_confirm;
      LinearLayout layoutRestorePreConfirm = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutRestorePreConfirm == null) {
        break missingId;
      }

      id = R.id.layout_restore_warning_outdated;
      LinearLayout layoutRestoreWarningOutdated = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutRestoreWarningOutdated == null) {
        break missingId;
      }

      id = R.id.layout_restore_working;
      RelativeLayout layoutRestoreWorking = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutRestoreWorking == null) {
        break missingId;
      }

      id = R.id.progress_working_restore;
      ProgressBar progressWorkingRestore = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressWorkingRestore == null) {
        break missingId;
      }

      id = R.id.text_restore_more_info;
      TextView textRestoreMoreInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textRestoreMoreInfo == null) {
        break missingId;
      }

      id = R.id.text_restore_warning_message;
      TextView textRestoreWarningMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textRestoreWarningMessage == null) {
        break missingId;
      }

      id = R.id.text_snapshot_feathers;
      TextView textSnapshotFeathers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSnapshotFeathers == null) {
        break missingId;
      }

      id = R.id.text_snapshot_level;
      TextView textSnapshotLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSnapshotLevel == null) {
        break missingId;
      }

      id = R.id.text_snapshot_points;
      TextView textSnapshotPoints = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSnapshotPoints == null) {
        break missingId;
      }

      // The root is cast last, so a root of another class throws ClassCastException rather than
      // the missing-view error.
      return new RestoreSnapshotBinding((RelativeLayout) rootView, btnRestoreCompleted,
          btnRestoreSnapshot, checkAcceptRestoreSnapshot, imageClose, innerLabelLevel,
          innerRestoreLevelWrapper, innerTextRestoringProgress, layoutClose, layoutRestorePreConfirm,
          layoutRestoreWarningOutdated, layoutRestoreWorking, progressWorkingRestore,
          textRestoreMoreInfo, textRestoreWarningMessage, textSnapshotFeathers, textSnapshotLevel,
          textSnapshotPoints);
    }
    // The resource name includes package and type, for example
    // "com.evveza.verba:id/layout_restore_working".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
