/*
 * Shows the user's favourite words in a list, or an empty-state message when there are none.
 * onCreateView builds the adapter over the words list and then calls loadFavorites. loadFavorites
 * is public, so it can be called again later to refresh the display. It rebuilds the entries from
 * WordsManager, pairs each favourite with its metadata, and switches between the list and the
 * empty text.
 */
package com.evveza.verba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evveza.verba.R;
import com.evveza.verba.adapter.NotebookItemAdapter;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.WordsManager;

import java.util.ArrayList;
import java.util.Set;

import app.reward.LocalizedList;

public class FavoriteWordsFragment extends Fragment {
    /**
     * Handed to the adapter at creation and emptied at the start of each loadFavorites call.
     */
    private final ArrayList<LocalizedList> words = new ArrayList<>();
    private ListView listFavorites;
    private NotebookItemAdapter wordAdapter;
    private TextView emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notebook_favorites, container, false);

        emptyText = view.findViewById(R.id.text_empty_favorite_words);

        wordAdapter = new NotebookItemAdapter(getContext(), words, 100);
        listFavorites = view.findViewById(R.id.list_favorite_words);
        listFavorites.setAdapter(wordAdapter);
        // Raising the scroll friction eightfold makes flings slow down sooner.
        listFavorites.setFriction(ViewConfiguration.getScrollFriction() * 8);

        // Must run after the adapter, list and empty text are assigned, because loadFavorites uses
        // all three.
        loadFavorites();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wordAdapter.clear();
    }

    public void loadFavorites() {
        try {
            // loadFavorites can run more than once, so the backing list is emptied before the
            // entries are added again.
            words.clear();
            Set<String> favoriteWords = WordsManager.getFavoriteWords(getActivity());
            for (String word : favoriteWords) {
                String[] metadata = WordsManager.getMetadata(requireActivity(), word);
                LocalizedList localizedList = new LocalizedList(word, metadata, true);
                wordAdapter.add(localizedList);
            }
            // Zero favourites hides the list and shows the empty text; one or more does the
            // reverse.
            if (favoriteWords.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                listFavorites.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                listFavorites.setVisibility(View.VISIBLE);
            }
            wordAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
