/*
 * Binds the layout_verba_matrix screen: a RelativeLayout root holding an answer meter, a word
 * grid, a scrolling top area and three text views. inflate builds the tree and passes the root to
 * bind, which looks up the six children by id in a fixed order and only then builds the binding,
 * so every public field holds a found view. A view under one of these ids whose type differs from
 * its field's type makes the assignment in bind throw ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ExpandableHeightGridView;
import com.evveza.verba.graphic.VerbaAnswerMeter;

public final class LayoutVerbaMatrixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerbaAnswerMeter answerMeterLayoutMatrix;

  @NonNull
  public final ExpandableHeightGridView gridWordsChart;

  @NonNull
  public final ScrollView layoutChartTop;

  @NonNull
  public final TextView textChartDefinition;

  @NonNull
  public final TextView textChartMainWord;

  @NonNull
  public final TextView textCurrentWrittenWord;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup succeeded.
   */
  private LayoutVerbaMatrixBinding(@NonNull RelativeLayout rootView,
      @NonNull VerbaAnswerMeter answerMeterLayoutMatrix,
      @NonNull ExpandableHeightGridView gridWordsChart, @NonNull ScrollView layoutChartTop,
      @NonNull TextView textChartDefinition, @NonNull TextView textChartMainWord,
      @NonNull TextView textCurrentWrittenWord) {
    this.rootView = rootView;
    this.answerMeterLayoutMatrix = answerMeterLayoutMatrix;
    this.gridWordsChart = gridWordsChart;
    this.layoutChartTop = layoutChartTop;
    this.textChartDefinition = textChartDefinition;
    this.textChartMainWord = textChartMainWord;
    this.textCurrentWrittenWord = textCurrentWrittenWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerbaMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerbaMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is a separate step below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_verba_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerbaMatrixBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each of the six lookups, so a break leaves it on the first missing
    // view; e.g. a layout lacking both text_chart_definition and text_current_written_word reports
    // text_chart_definition.
    missingId: {
      id = R.id.answer_meter_layout_matrix;
      VerbaAnswerMeter answerMeterLayoutMatrix = ViewBindings.findChildViewById(rootView, id);
      if (answerMeterLayoutMatrix == null) {
        break missingId;
      }

      id = R.id.grid_words_chart;
      ExpandableHeightGridView gridWordsChart = ViewBindings.findChildViewById(rootView, id);
      if (gridWordsChart == null) {
        break missingId;
      }

      id = R.id.layout_chart_top;
      ScrollView layoutChartTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartTop == null) {
        break missingId;
      }

      id = R.id.text_chart_definition;
      TextView textChartDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textChartDefinition == null) {
        break missingId;
      }

      id = R.id.text_chart_main_word;
      TextView textChartMainWord = ViewBindings.findChildViewById(rootView, id);
      if (textChartMainWord == null) {
        break missingId;
      }

      id = R.id.text_current_written_word;
      TextView textCurrentWrittenWord = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentWrittenWord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind got a root that is not a RelativeLayout.
      return new LayoutVerbaMatrixBinding((RelativeLayout) rootView, answerMeterLayoutMatrix,
          gridWordsChart, layoutChartTop, textChartDefinition, textChartMainWord,
          textCurrentWrittenWord);
    }
    // Reached only by a break; the resource name gives a readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
