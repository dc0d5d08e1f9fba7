/*
 * Inflates or wraps the answer-meter layout and keeps typed references to its four life images, so
 * callers do not repeat id lookups. Both inflate overloads end in bind. bind looks up each child
 * id in turn and builds the holder only when all four are found. Otherwise it throws, naming the
 * missing id's resource. The LinearLayout root is kept and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnswerMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lifeImage1;

  @NonNull
  public final ImageView lifeImage2;

  @NonNull
  public final ImageView lifeImage3;

  @NonNull
  public final ImageView lifeImage4;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AnswerMeterBinding(@NonNull LinearLayout rootView, @NonNull ImageView lifeImage1,
      @NonNull ImageView lifeImage2, @NonNull ImageView lifeImage3,
      @NonNull ImageView lifeImage4) {
    this.rootView = rootView;
    this.lifeImage1 = lifeImage1;
    this.lifeImage2 = lifeImage2;
    this.lifeImage3 = lifeImage3;
    this.lifeImage4 = lifeImage4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent's layout params and
    // the addView below does any attaching. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_verba_answer_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerMeterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break, id names exactly the absent
    // view. Lookups run in field order, so with images 2 and 4 both missing, only image_life_2 is
    // reported.
    missingId: {
      id = R.id.image_life_1;
      ImageView lifeImage1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeImage1 == null) {
        break missingId;
      }

      id = R.id.image_life_2;
      ImageView lifeImage2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeImage2 == null) {
        break missingId;
      }

      id = R.id.image_life_3;
      ImageView lifeImage3 = ViewBindings.findChildViewById(rootView, id);
      if (lifeImage3 == null) {
        break missingId;
      }

      id = R.id.image_life_4;
      ImageView lifeImage4 = ViewBindings.findChildViewById(rootView, id);
      if (lifeImage4 == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new AnswerMeterBinding((LinearLayout) rootView, lifeImage1, lifeImage2, lifeImage3,
          lifeImage4);
    }
    // getResourceName turns the int id into a readable "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
