/*
 * Wraps the chart letter item layout: a RelativeLayout root with one text view. The inflate
 * methods build it from the layout resource, and bind checks that text_chart_letter is present
 * before returning the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.verba.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChartLetterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView textChartLetter;

  private ItemChartLetterBinding(@NonNull RelativeLayout root,
      @NonNull TextView textChartLetter) {
    this.root = root;
    this.textChartLetter = textChartLetter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With only one lookup, any failure reports text_chart_letter.
   */
  @NonNull
  public static ItemChartLetterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.text_chart_letter;
      TextView textChartLetter = ViewBindings.findChildViewById(rootView, id);
      if (textChartLetter == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemChartLetterBinding((RelativeLayout) rootView, textChartLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so layout params are not resolved against a container. inflateInto
   * with a parent resolves them and attaches only when asked.
   */
  @NonNull
  public static ItemChartLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ItemChartLetterBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root for bind.
    View view = inflater.inflate(R.layout.item_chart_letter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
