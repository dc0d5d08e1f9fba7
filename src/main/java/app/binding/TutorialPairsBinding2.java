/*
 * Binds a tutorial layout of four text views inside a ScrollView root: pairs_left1, pairs_left2,
 * pairs_right1 and pairs_right3. bind resolves them in that order and throws, naming the first one
 * absent. inflate only creates the layout and delegates to bind, so both entry points apply the
 * same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialPairsBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView pairsLeft1;

  @NonNull
  public final TextView pairsLeft2;

  @NonNull
  public final TextView pairsRight1;

  @NonNull
  public final TextView pairsRight3;

  /**
   * Private; bind constructs it only after all four text views have been found.
   */
  private TutorialPairsBinding2(@NonNull ScrollView rootView, @NonNull TextView pairsLeft1,
      @NonNull TextView pairsLeft2, @NonNull TextView pairsRight1,
      @NonNull TextView pairsRight3) {
    this.rootView = rootView;
    this.pairsLeft1 = pairsLeft1;
    this.pairsLeft2 = pairsLeft2;
    this.pairsRight1 = pairsRight1;
    this.pairsRight3 = pairsRight3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPairsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPairsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, because attachToRoot is false. With
    // attachToParent true, addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.view_tutorial_pairs_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPairsBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run left1, left2, right1, right3. If pairs_left2 and pairs_right3 are both missing,
    // the message names pairs_left2.
    missingId: {
      id = R.id.pairs_left1;
      TextView pairsLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft1 == null) {
        break missingId;
      }

      id = R.id.pairs_left2;
      TextView pairsLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (pairsLeft2 == null) {
        break missingId;
      }

      id = R.id.pairs_right1;
      TextView pairsRight1 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight1 == null) {
        break missingId;
      }

      id = R.id.pairs_right3;
      TextView pairsRight3 = ViewBindings.findChildViewById(rootView, id);
      if (pairsRight3 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all four lookups succeed; any other root type
      // throws ClassCastException.
      return new TutorialPairsBinding2((ScrollView) rootView, pairsLeft1, pairsLeft2, pairsRight1,
          pairsRight3);
    }
    // id still holds the first absent view's id; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
