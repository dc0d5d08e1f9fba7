/*
 * Binds a game-button layout with a button image, a second image and a counter label inside a
 * RelativeLayout root. inflate loads the layout and hands the root to bind. bind finds the three
 * children in order and returns the binding only when all exist; otherwise it throws with the
 * first missing view's resource name.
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

public final class VerbaGameButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button is typed as an ImageView, so click handling is attached to the image itself.
   */
  @NonNull
  public final ImageView btnGameButton;

  @NonNull
  public final ImageView imagePurchaseMoreBoosters;

  @NonNull
  public final TextView textGameButtonCounter;

  private VerbaGameButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGameButton, @NonNull ImageView imagePurchaseMoreBoosters,
      @NonNull TextView textGameButtonCounter) {
    this.rootView = rootView;
    this.btnGameButton = btnGameButton;
    this.imagePurchaseMoreBoosters = imagePurchaseMoreBoosters;
    this.textGameButtonCounter = textGameButtonCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerbaGameButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. When requested, addView does
   * the attaching, and that needs parent to be non-null.
   */
  @NonNull
  public static VerbaGameButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_verba_game_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerbaGameButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the view not found. With only
    // the counter label missing, both images are found first and the error names
    // text_game_button_counter.
    missingId: {
      id = R.id.btn_game_button;
      ImageView btnGameButton = ViewBindings.findChildViewById(rootView, id);
      if (btnGameButton == null) {
        break missingId;
      }

      id = R.id.image_purchase_more_boosters;
      ImageView imagePurchaseMoreBoosters = ViewBindings.findChildViewById(rootView, id);
      if (imagePurchaseMoreBoosters == null) {
        break missingId;
      }

      id = R.id.text_game_button_counter;
      TextView textGameButtonCounter = ViewBindings.findChildViewById(rootView, id);
      if (textGameButtonCounter == null) {
        break missingId;
      }

      return new VerbaGameButtonLayoutBinding((RelativeLayout) rootView, btnGameButton,
          imagePurchaseMoreBoosters, textGameButtonCounter);
    }
    // getResourceName yields the "package:id/name" form that the message below appends after its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
