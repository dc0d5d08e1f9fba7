/*
 * Binds a small life-meter layout of one image view and one text view, giving callers typed
 * handles to both. Both inflate overloads funnel into bind, which requires both children and a
 * RelativeLayout root before the private constructor is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class LifeMeterNumericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNumericLife;

  @NonNull
  public final TextView textNumericRemainingLives;

  private LifeMeterNumericBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageNumericLife, @NonNull TextView textNumericRemainingLives) {
    this.rootView = rootView;
    this.imageNumericLife = imageNumericLife;
    this.textNumericRemainingLives = textNumericRemainingLives;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeMeterNumericBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeMeterNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the inflater returns the inflated root rather than
    // the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_verba_life_meter_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeMeterNumericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the text, so if both are absent the image's id is the one
      // reported.
      id = R.id.image_numeric_life;
      ImageView imageNumericLife = ViewBindings.findChildViewById(rootView, id);
      if (imageNumericLife == null) {
        break missingId;
      }

      id = R.id.text_numeric_remaining_lives;
      TextView textNumericRemainingLives = ViewBindings.findChildViewById(rootView, id);
      if (textNumericRemainingLives == null) {
        break missingId;
      }

      return new LifeMeterNumericBinding((RelativeLayout) rootView, imageNumericLife,
          textNumericRemainingLives);
    }
    // Example: a layout missing only text_numeric_remaining_lives throws with a message ending in
    // id/text_numeric_remaining_lives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
