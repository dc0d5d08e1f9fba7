/*
 * Binds the layout_verba_concepts layout to typed references: a ConstraintLayout root plus five
 * required children, among them an ExpandableImageView, a LinearLayout, a GridView and two
 * TextViews. Both inflate overloads end in bind. bind looks the children up by resource ID in a
 * fixed order and builds the binding only when every one is found. If any is absent, bind throws a
 * NullPointerException naming the first missing ID, so a half-filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableImageView;

public final class ConceptsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableImageView imageConceptWord;

  @NonNull
  public final LinearLayout innerLayoutDefinition;

  @NonNull
  public final GridView layoutGridAnswers;

  @NonNull
  public final TextView textMainDefinition;

  @NonNull
  public final TextView textMainWord;

  private ConceptsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableImageView imageConceptWord,
      @NonNull LinearLayout innerLayoutDefinition, @NonNull GridView layoutGridAnswers,
      @NonNull TextView textMainDefinition, @NonNull TextView textMainWord) {
    this.rootView = rootView;
    this.imageConceptWord = imageConceptWord;
    this.innerLayoutDefinition = innerLayoutDefinition;
    this.layoutGridAnswers = layoutGridAnswers;
    this.textMainDefinition = textMainDefinition;
    this.textMainWord = textMainWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConceptsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConceptsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching here would make it return the parent
    // instead of the layout root that bind needs; parent is still used to resolve the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_verba_concepts, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConceptsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that came back null. For example, if image_concept_word is found but
    // inner_layout_definition is not, the error names inner_layout_definition and the later three
    // are never searched.
    missingId: {
      id = R.id.image_concept_word;
      ExpandableImageView imageConceptWord = ViewBindings.findChildViewById(rootView, id);
      if (imageConceptWord == null) {
        break missingId;
      }

      id = R.id.inner_layout_definition;
      LinearLayout innerLayoutDefinition = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutDefinition == null) {
        break missingId;
      }

      id = R.id.layout_grid_answers;
      GridView layoutGridAnswers = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridAnswers == null) {
        break missingId;
      }

      id = R.id.text_main_definition;
      TextView textMainDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textMainDefinition == null) {
        break missingId;
      }

      id = R.id.text_main_word;
      TextView textMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textMainWord == null) {
        break missingId;
      }

      return new ConceptsLayoutBinding((ConstraintLayout) rootView, imageConceptWord,
          innerLayoutDefinition, layoutGridAnswers, textMainDefinition, textMainWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
