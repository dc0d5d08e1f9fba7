/*
 * Lists one entry for each level the user has reached, each describing that level's author with
 * two works and a search icon. loadAuthors builds a LevelInfo for levels 1 through the user's
 * current level and adds them to AuthorAdapter. AuthorAdapter binds each LevelInfo to a row
 * layout. Tapping a row's icon plays a sound and asks ProgressTracker to open the author page for
 * that row's level.
 */
package com.evveza.verba.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.ProgressTracker;

import java.util.ArrayList;
import java.util.Objects;

import app.reward.LevelInfo;

public class NotebookAuthorsFragment extends Fragment {
    /**
     * Backing list given to AuthorAdapter; loadAuthors empties and refills it.
     */
    private final ArrayList<LevelInfo> authors = new ArrayList<>();
    private AuthorAdapter authorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notebook_authors, container, false);

        authorAdapter = new AuthorAdapter(getContext(), authors);
        ListView listFavorites = view.findViewById(R.id.list_my_authors);
        listFavorites.setAdapter(authorAdapter);
        listFavorites.setFriction(ViewConfiguration.getScrollFriction() * 8);

        loadAuthors();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is emptied when the view goes away; the next onCreateView rebuilds the list
        // through loadAuthors.
        authorAdapter.clear();
    }

    public void loadAuthors() {
        try {
            // Skips the work when the fragment is detached, because requireContext would throw.
            if (!isAdded()) return;
            authors.clear();
            int userLevel = ProgressTracker.getUserLevel(requireContext());
            // Levels are 1-based and inclusive, so a user level of 3 yields entries 1, 2 and 3,
            // and a level of 0 or less yields an empty list.
            for (int i = 1; i<= userLevel; i++) {
                LevelInfo levelInfo = new LevelInfo(requireContext(), i);
                authorAdapter.add(levelInfo);
            }
            authorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static class AuthorAdapter extends ArrayAdapter<LevelInfo> {
        final ArrayList<LevelInfo> authors;

        public AuthorAdapter(Context context, ArrayList<LevelInfo> authors) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the default one.
            super(context, 0, authors);
            this.authors = authors;
        }

        @NonNull
        @Override
        public View getView(int position, View authorView, @NonNull ViewGroup parent) {
            try {
                // GET DATA ITEM
                LevelInfo levelInfo = getItem(position);
                // Reuses a recycled row when one is given. Inflating with a null root means the
                // row's own root layout parameters are not applied.
                if (authorView == null) {
                    authorView = LayoutInflater.from(getContext()).inflate(R.layout.item_notebook_author, null);
                }

                Objects.requireNonNull(authorView);
                TextView level = authorView.findViewById(R.id.text_author_level);
                level.setText(String.valueOf(levelInfo.level));
                TextView name = authorView.findViewById(R.id.title_author);
                name.setText(levelInfo.name);
                TextView work1 = authorView.findViewById(R.id.text_work_1);
                work1.setText(levelInfo.work1Title);
                TextView year1 = authorView.findViewById(R.id.text_work_1_year);
                year1.setText(levelInfo.work1Year);
                TextView work2 = authorView.findViewById(R.id.text_work_2);
                work2.setText(levelInfo.work2Title);
                TextView year2 = authorView.findViewById(R.id.text_work_2_year);
                year2.setText(levelInfo.work2Year);

                ImageView searchAuthor = authorView.findViewById(R.id.image_search_author);
                // The listener is set on every bind, so a recycled row opens the author at its
                // current position and not the one it showed first.
                searchAuthor.setOnClickListener(view -> openAuthorSearch(levelInfo, view));
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
            return authorView;
        }

        private void openAuthorSearch(LevelInfo levelInfo, View view) {
            try {
                SoundEffectManager.playSuccess2();
                ProgressTracker.openAuthorWikipedia(getContext(), levelInfo.level);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

    }
}
