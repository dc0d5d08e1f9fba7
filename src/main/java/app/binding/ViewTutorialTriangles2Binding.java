/*
 * Binds a tutorial page that shows a timer area, a main word and three answer options inside a
 * scrolling root. inflate builds the tree from R.layout.view_tutorial_triangles_2 and passes it to
 * bind. bind looks up all seven IDs in a fixed order, then either returns an instance whose fields
 * all hold found views or throws naming the first absent ID. The fields are final, so a binding
 * stays tied to the one tree it was created from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means instances come only from bind, which reaches it only after all
 * seven lookups have passed.
 */
public final class ViewTutorialTriangles2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Sits with layoutTimer in the timer area, but the binding treats them as separate lookups, so
   * each must carry its own ID in the layout.
   */
  @NonNull
  public final ImageView innerBackgroundTimer;

  @NonNull
  public final RelativeLayout layoutMainWord;

  @NonNull
  public final RelativeLayout layoutTimer;

  @NonNull
  public final TextView textMainWord;

  /**
   * The three option fields follow the numeric order of their IDs, text_option_1 through
   * text_option_3, which is also the order bind checks them in.
   */
  @NonNull
  public final TextView textOption1;

  @NonNull
  public final TextView textOption2;

  @NonNull
  public final TextView textOption3;

  private ViewTutorialTriangles2Binding(@NonNull ScrollView rootView,
      @NonNull ImageView innerBackgroundTimer, @NonNull RelativeLayout layoutMainWord,
      @NonNull RelativeLayout layoutTimer, @NonNull TextView textMainWord,
      @NonNull TextView textOption1, @NonNull TextView textOption2,
      @NonNull TextView textOption3) {
    this.rootView = rootView;
    this.innerBackgroundTimer = innerBackgroundTimer;
    this.layoutMainWord = layoutMainWord;
    this.layoutTimer = layoutTimer;
    this.textMainWord = textMainWord;
    this.textOption1 = textOption1;
    this.textOption2 = textOption2;
    this.textOption3 = textOption3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialTriangles2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialTriangles2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides LayoutParams for the root during inflation; attaching
    // happens afterwards and needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_tutorial_triangles_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialTriangles2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept for the error message.
    int id;
    // Lookups run in field order, so a tree missing both layout_timer and text_option_3 fails on
    // layout_timer, which comes earlier.
    missingId: {
      id = R.id.inner_background_timer;
      ImageView innerBackgroundTimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (innerBackgroundTimer == null) {
        break missingId;
      }

      id = R.id.layout_main_word;
      // The cast requires a RelativeLayout or a subclass under this ID; a different container type
      // throws ClassCastException instead of the missing-view message.
      RelativeLayout layoutMainWord = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMainWord == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      RelativeLayout layoutTimer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView textMainWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }

      // The three option lookups differ only in ID, so a layout that reuses one ID for two options
      // would bind the first match found twice without any error here.
      id = R.id.text_option_1;
      TextView textOption1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOption1 == null) {
        break missingId;
      }

      id = R.id.text_option_2;
      TextView textOption2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOption2 == null) {
        break missingId;
      }

      id = R.id.text_option_3;
      TextView textOption3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOption3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must be a ScrollView, and
      // arguments must follow the constructor's parameter order, since the four TextViews would
      // still compile if swapped.
      return new ViewTutorialTriangles2Binding((ScrollView) rootView, innerBackgroundTimer,
          layoutMainWord, layoutTimer, textMainWord, textOption1, textOption2, textOption3);
    }
    // The message carries the full resource name, e.g. "com.evveza.verba:id/text_option_2"
    // when that option is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The break out of the labeled block is the only path to this line, so each failed bind
    // reports exactly one missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
