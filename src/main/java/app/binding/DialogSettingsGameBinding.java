/*
 * Binds the dialog_settings_game layout, whose root is a LinearLayout, to a close button, a sound
 * checkbox and four text entries. inflate produces the tree and calls bind. bind resolves the six
 * ids in order, throws an exception for the first one absent, and otherwise hands all the views to
 * the private constructor in one step. The object holds only these references and offers no
 * behaviour beyond getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaImageButton;

public final class DialogSettingsGameBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type in the layout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's VerbaImageButton class, so the view with id btn_setting_exit must be of
   * that class for the assignment in bind to hold.
   */
  @NonNull
  public final VerbaImageButton btnSettingExit;

  @NonNull
  public final CheckBox checkboxEnableSound;

  @NonNull
  public final TextView textHowToPlay;

  @NonNull
  public final TextView textInfoAboutBoosters;

  @NonNull
  public final TextView textReportIssueGame;

  @NonNull
  public final TextView textShareLevel;

  private DialogSettingsGameBinding(@NonNull LinearLayout rootView,
      @NonNull VerbaImageButton btnSettingExit, @NonNull CheckBox checkboxEnableSound,
      @NonNull TextView textHowToPlay, @NonNull TextView textInfoAboutBoosters,
      @NonNull TextView textReportIssueGame, @NonNull TextView textShareLevel) {
    this.rootView = rootView;
    this.btnSettingExit = btnSettingExit;
    this.checkboxEnableSound = checkboxEnableSound;
    this.textHowToPlay = textHowToPlay;
    this.textInfoAboutBoosters = textInfoAboutBoosters;
    this.textReportIssueGame = textReportIssueGame;
    this.textShareLevel = textShareLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the settings root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the return value is the layout root; addView then
    // attaches it only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_settings_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks, from btn_setting_exit to text_share_level, decides which id is reported
   * when several are missing. For example, a layout lacking both checkbox_enable_sound and
   * text_share_level reports checkbox_enable_sound.
   */
  @NonNull
  public static DialogSettingsGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_setting_exit;
      VerbaImageButton btnSettingExit = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingExit == null) {
        break missingId;
      }

      id = R.id.checkbox_enable_sound;
      CheckBox checkboxEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEnableSound == null) {
        break missingId;
      }

      id = R.id.text_how_to_play;
      TextView textHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textHowToPlay == null) {
        break missingId;
      }

      id = R.id.text_info_about_boosters;
      TextView textInfoAboutBoosters = ViewBindings.findChildViewById(rootView, id);
      if (textInfoAboutBoosters == null) {
        break missingId;
      }

      id = R.id.text_report_issue_game;
      TextView textReportIssueGame = ViewBindings.findChildViewById(rootView, id);
      if (textReportIssueGame == null) {
        break missingId;
      }

      id = R.id.text_share_level;
      TextView textShareLevel = ViewBindings.findChildViewById(rootView, id);
      if (textShareLevel == null) {
        break missingId;
      }

      // The cast follows all six lookups, so a root of the wrong type surfaces only after every
      // child has been found.
      return new DialogSettingsGameBinding((LinearLayout) rootView, btnSettingExit,
          checkboxEnableSound, textHowToPlay, textInfoAboutBoosters, textReportIssueGame,
          textShareLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
