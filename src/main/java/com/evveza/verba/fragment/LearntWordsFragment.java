/*
 * Lists the words played across five game modes, leaving out favorites, in a scrolling list with
 * an empty-state message. learntWords is the adapter's backing list, so the words added through
 * the adapter in loadLearntWords are what the emptiness check reads. onDestroyView empties that
 * list again.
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

import app.reward.LocalizedList;

import com.evveza.verba.R;
import com.evveza.verba.adapter.NotebookItemAdapter;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.WordsManager;

import java.util.ArrayList;
import java.util.Set;

public class LearntWordsFragment extends Fragment {
    /**
     * Storage for the adapter. It is filled only through adapter.add and emptied by both
     * learntWords.clear and adapter.clear.
     */
    private final ArrayList<LocalizedList> learntWords = new ArrayList<>();

    private NotebookItemAdapter adapter;

    private TextView emptyText;

    private ListView learntList;

    public LearntWordsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notebook_words, container, false);

        emptyText = view.findViewById(R.id.text_empty_learnt_words);
        adapter = new NotebookItemAdapter(getContext(), learntWords, 200);
        learntList = view.findViewById(R.id.list_learnt_words);
        learntList.setAdapter(adapter);
        // Eight times the default scroll friction, so flings stop much sooner.
        learntList.setFriction(ViewConfiguration.getScrollFriction() * 8);

        // Called only after the adapter and views exist, because loadLearntWords writes to them.
        loadLearntWords();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the adapter also empties learntWords, dropping the items while no view shows
        // them.
        adapter.clear();
    }

    /**
     * Rebuilds the list from scratch and can be called again while attached. Each call clears
     * learntWords first, and the codes come from a set, so repeated calls do not duplicate rows.
     */
    public void loadLearntWords() {
        try {
            // Skip when the fragment is not attached
            if (!isAdded()) return;

            learntWords.clear();

            Set<String> set1 = WordsManager.getPlayedSet(requireContext(), "com.evveza.verba.game.CONCEPTS");
            Set<String> set2 = WordsManager.getPlayedSet(requireContext(), "com.evveza.verba.game.POSITIONS");
            // The union of the five played sets merges codes that appear in more than one game, so
            // each word is listed once.
            set1.addAll(set2);
            set2 = WordsManager.getPlayedSet(requireContext(), "com.evveza.verba.game.MATRIX");
            set1.addAll(set2);
            set2 = WordsManager.getPlayedSet(requireContext(), "com.evveza.verba.game.BROKEN");
            set1.addAll(set2);
            set2 = WordsManager.getPlayedSet(requireContext(), "com.evveza.verba.game.GUESS");
            set1.addAll(set2);

            Set<String> favoriteWords = WordsManager.getFavoriteWords(requireContext());

            for (String wordCode : set1) {
                // Favorites are skipped here, so the flag passed to LocalizedList below is false
                // for every item added.
                if (!favoriteWords.contains(wordCode)) {
                    String[] wordMetadata = WordsManager.getMetadata(requireContext(), wordCode);
                    LocalizedList wordItem = new LocalizedList(wordCode, wordMetadata, favoriteWords.contains(wordCode));
                    adapter.add(wordItem);
                }
            }

            // Visibility follows the words left after favorites are removed. If every
            // played word is a favorite, the empty message is shown.
            if (learntWords.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                learntList.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                learntList.setVisibility(View.VISIBLE);
            }

            // Redraws the list once after the whole batch of adds.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
