/*
 * Holds typed references to the views of the layout_verba_broken_words layout: a LinearLayout root
 * with a delete button, an option grid, a solutions list and two text views. Both inflate
 * overloads end in bind. bind looks up every required id under the root in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. A caller therefore
 * gets either a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null for the life of the binding.
 */
public final class BrokenWordsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDeleteWrittenWord;

  @NonNull
  public final GridView gridBrokenOptions;

  @NonNull
  public final RecyclerView recyclerBrokenSolutions;

  @NonNull
  public final TextView textBrokenDefinition;

  @NonNull
  public final TextView textWrittenWord;

  private BrokenWordsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDeleteWrittenWord, @NonNull GridView gridBrokenOptions,
      @NonNull RecyclerView recyclerBrokenSolutions, @NonNull TextView textBrokenDefinition,
      @NonNull TextView textWrittenWord) {
    this.rootView = rootView;
    this.btnDeleteWrittenWord = btnDeleteWrittenWord;
    this.gridBrokenOptions = gridBrokenOptions;
    this.recyclerBrokenSolutions = recyclerBrokenSolutions;
    this.textBrokenDefinition = textBrokenDefinition;
    this.textWrittenWord = textWrittenWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokenWordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokenWordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent. The parent, when given, only supplies layout params, and attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.layout_verba_broken_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokenWordsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.btn_delete_written_word;
      ImageButton btnDeleteWrittenWord = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteWrittenWord == null) {
        break missingId;
      }

      id = R.id.grid_broken_options;
      GridView gridBrokenOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridBrokenOptions == null) {
        break missingId;
      }

      id = R.id.recycler_broken_solutions;
      RecyclerView recyclerBrokenSolutions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBrokenSolutions == null) {
        break missingId;
      }

      id = R.id.text_broken_definition;
      TextView textBrokenDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textBrokenDefinition == null) {
        break missingId;
      }

      id = R.id.text_written_word;
      TextView textWrittenWord = ViewBindings.findChildViewById(rootView, id);
      if (textWrittenWord == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even when all five ids were found.
      return new BrokenWordsLayoutBinding((LinearLayout) rootView, btnDeleteWrittenWord,
          gridBrokenOptions, recyclerBrokenSolutions, textBrokenDefinition, textWrittenWord);
    }
    // The message carries the resource name, e.g. "Missing required view with ID:
    // com.evveza.verba:id/text_written_word".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
