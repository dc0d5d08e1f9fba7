/*
 * Holds direct references to the views of the item_notebook_author layout, so callers reach them
 * without repeated id lookups. Either inflate method builds the layout and hands its root to bind,
 * or a caller passes an already inflated root straight to bind. bind finds all seven child views
 * and only then calls the private constructor. Every field is final and non-null, so a binding
 * either has each view or is not created at all.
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

public final class AuthorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchAuthorImage;

  @NonNull
  public final TextView authorLevelText;

  @NonNull
  public final TextView work1Text;

  @NonNull
  public final TextView work1YearText;

  @NonNull
  public final TextView work2Text;

  @NonNull
  public final TextView work2YearText;

  @NonNull
  public final TextView authorTitleText;

  private AuthorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView searchAuthorImage,
      @NonNull TextView authorLevelText, @NonNull TextView work1Text,
      @NonNull TextView work1YearText, @NonNull TextView work2Text,
      @NonNull TextView work2YearText, @NonNull TextView authorTitleText) {
    this.rootView = rootView;
    this.searchAuthorImage = searchAuthorImage;
    this.authorLevelText = authorLevelText;
    this.work1Text = work1Text;
    this.work1YearText = work1YearText;
    this.work2Text = work2Text;
    this.work2YearText = work2YearText;
    this.authorTitleText = authorTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false even when a parent is given lets the parent supply layout
    // parameters, while the call returns the layout's own root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.item_notebook_author, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps root pointing at the item layout; parent must not be
      // null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in alphabetical order of their id names, and that order decides which
      // missing view gets reported.
      id = R.id.image_search_author;
      ImageView searchAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (searchAuthorImage == null) {
        break missingId;
      }

      id = R.id.text_author_level;
      TextView authorLevelText = ViewBindings.findChildViewById(rootView, id);
      if (authorLevelText == null) {
        break missingId;
      }

      id = R.id.text_work_1;
      TextView work1Text = ViewBindings.findChildViewById(rootView, id);
      if (work1Text == null) {
        break missingId;
      }

      id = R.id.text_work_1_year;
      TextView work1YearText = ViewBindings.findChildViewById(rootView, id);
      if (work1YearText == null) {
        break missingId;
      }

      id = R.id.text_work_2;
      TextView work2Text = ViewBindings.findChildViewById(rootView, id);
      if (work2Text == null) {
        break missingId;
      }

      id = R.id.text_work_2_year;
      TextView work2YearText = ViewBindings.findChildViewById(rootView, id);
      if (work2YearText == null) {
        break missingId;
      }

      id = R.id.title_author;
      TextView authorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (authorTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new AuthorItemBinding((RelativeLayout) rootView, searchAuthorImage, authorLevelText,
          work1Text, work1YearText, work2Text, work2YearText, authorTitleText);
    }
    // If both text_work_1 and title_author are absent, id still holds text_work_1 here, because
    // its check comes first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
