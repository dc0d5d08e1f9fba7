/*
 * Wraps the view tree of the view_tutorial_intruders_2 layout, whose root is a ScrollView. Inflate
 * builds that tree and passes it to bind. Bind finds two LinearLayouts and a TextView by id. It
 * either returns a binding with all three filled, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialIntruders2Binding implements ViewBinding {
  /**
   * The view given to bind, cast to ScrollView and returned by getRoot.
   */
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final LinearLayout layoutWords1;

  @androidx.annotation.NonNull
  public final LinearLayout layoutWords2;

  @androidx.annotation.NonNull
  public final TextView textWordMiddle;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private TutorialIntruders2Binding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull LinearLayout layoutWords1,
      @androidx.annotation.NonNull LinearLayout layoutWords2,
      @androidx.annotation.NonNull TextView textWordMiddle) {
    this.rootView = rootView;
    this.layoutWords1 = layoutWords1;
    this.layoutWords2 = layoutWords2;
    this.textWordMiddle = textWordMiddle;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order layout_words1, layout_words2, text_word_middle. If layout_words2 is
   * missing, id holds that id at the break, and text_word_middle is never searched.
   */
  @androidx.annotation.NonNull
  public static TutorialIntruders2Binding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving this block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.layout_words1;
      LinearLayout layoutWords1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWords1 == null) {
        break missingId;
      }

      id = R.id.layout_words2;
      LinearLayout layoutWords2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWords2 == null) {
        break missingId;
      }

      id = R.id.text_word_middle;
      TextView textWordMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textWordMiddle == null) {
        break missingId;
      }

      // A root of any class other than ScrollView fails this cast with ClassCastException.
      return new TutorialIntruders2Binding((ScrollView) rootView, layoutWords1, layoutWords2,
          textWordMiddle);
    }
    // Resolves the id of the failed lookup to its full resource name, so the message can show it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static TutorialIntruders2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true.
   */
  @androidx.annotation.NonNull
  public static TutorialIntruders2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes inflate return the new root, which bind needs. Parent
    // only supplies the context for the root's layout attributes.
    View root = inflater.inflate(R.layout.view_tutorial_intruders_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs even after addView, so a missing id can throw once the root is already attached.
    return bind(root);
  }
}
