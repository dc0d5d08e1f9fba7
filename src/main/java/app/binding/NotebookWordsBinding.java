/*
 * Binds the notebook-words layout, whose LinearLayout root contains a ListView and a TextView.
 * inflate inflates R.layout.fragment_notebook_words and passes the root to bind. bind requires
 * both children, returns the binding when they exist, and otherwise throws NullPointerException
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evveza.verba.R;

public final class NotebookWordsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listLearntWords;

    @NonNull
    public final TextView textEmptyLearntWords;

    /**
     * Only bind calls this constructor, after confirming both views exist, so the fields never
     * hold null.
     */
    private NotebookWordsBinding(@NonNull LinearLayout rootView, @NonNull ListView listLearntWords,
                                 @NonNull TextView textEmptyLearntWords) {
        this.rootView = rootView;
        this.listLearntWords = listLearntWords;
        this.textEmptyLearntWords = textEmptyLearntWords;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotebookWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotebookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned View is always the layout's own root,
        // which bind then casts to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_notebook_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotebookWordsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run list first, then text. If both are missing, only list_learnt_words is
        // reported, because the first break ends the block.
        missingId: {
            id = R.id.list_learnt_words;
            ListView listLearntWords = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listLearntWords == null) {
                break missingId;
            }

            id = R.id.text_empty_learnt_words;
            TextView textEmptyLearntWords = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textEmptyLearntWords == null) {
                break missingId;
            }

            return new NotebookWordsBinding((LinearLayout) rootView, listLearntWords, textEmptyLearntWords);
        }
        // Reached only by break, so id still holds the value of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
