/*
 * Wraps the activity_startup layout and exposes two buttons of the custom button type, two
 * progress bars and three text views as typed fields. Callers get an instance from inflate, which
 * inflates the layout and passes the root on, or from bind on an existing root. bind checks each
 * child in a fixed order and constructs the binding only when all seven are present. The object
 * holds no state beyond the root and these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;

public final class StartupBinding implements ViewBinding {
  /**
   * The same object that getRoot returns. It is typed as RelativeLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaButton btnStartupInvite;

  @NonNull
  public final VerbaButton btnStartupPlay;

  @NonNull
  public final ProgressBar progressStartup;

  @NonNull
  public final ProgressBar progressStartupSecond;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textSplashMessage;

  @NonNull
  public final TextView textVersionSplash;

  /**
   * Private; bind is the only caller and passes it only views it has already found.
   */
  private StartupBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaButton btnStartupInvite, @NonNull VerbaButton btnStartupPlay,
      @NonNull ProgressBar progressStartup, @NonNull ProgressBar progressStartupSecond,
      @NonNull TextView textAppName, @NonNull TextView textSplashMessage,
      @NonNull TextView textVersionSplash) {
    this.rootView = rootView;
    this.btnStartupInvite = btnStartupInvite;
    this.btnStartupPlay = btnStartupPlay;
    this.progressStartup = progressStartup;
    this.progressStartupSecond = progressStartupSecond;
    this.textAppName = textAppName;
    this.textSplashMessage = textSplashMessage;
    this.textVersionSplash = textVersionSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params, so the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that fit that parent,
    // without adding it yet.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_startup_invite;
      VerbaButton btnStartupInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnStartupInvite == null) {
        break missingId;
      }

      id = R.id.btn_startup_play;
      VerbaButton btnStartupPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnStartupPlay == null) {
        break missingId;
      }

      // progress_startup and progress_startup_second are checked separately and both must exist,
      // so a layout with only the first progress bar fails at progress_startup_second.
      id = R.id.progress_startup;
      ProgressBar progressStartup = ViewBindings.findChildViewById(rootView, id);
      if (progressStartup == null) {
        break missingId;
      }

      id = R.id.progress_startup_second;
      ProgressBar progressStartupSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressStartupSecond == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_splash_message;
      TextView textSplashMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSplashMessage == null) {
        break missingId;
      }

      id = R.id.text_version_splash;
      TextView textVersionSplash = ViewBindings.findChildViewById(rootView, id);
      if (textVersionSplash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // seven lookups succeeded.
      return new StartupBinding((RelativeLayout) rootView, btnStartupInvite, btnStartupPlay,
          progressStartup, progressStartupSecond, textAppName, textSplashMessage, textVersionSplash);
    }
    // For example, a root lacking only text_version_splash passes six lookups and then breaks with
    // id set to R.id.text_version_splash, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
