/*
 * Lists localized word entries with a favorite checkbox, using one of two layouts chosen by mode.
 * Toggling the checkbox updates the entry's enabled flag, adds or removes its title from the
 * favorite words and broadcasts that favorites changed. In favorite mode, tapping a row also opens
 * a word canvas dialog for that title.
 */
package com.evveza.verba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.WordCanvasDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.reward.LocalizedList;

public class NotebookItemAdapter extends ArrayAdapter<LocalizedList> {

    /**
     * The mode values pick the row layout and decide whether rows open the canvas, and they are
     * compared with the int passed at construction.
     */
    public static final int MODE_FAVORITE = 100;
    public static final int MODE_WORD = 200;
    final ArrayList<LocalizedList> items;
    final int mode;

    public NotebookItemAdapter(Context context, ArrayList<LocalizedList> items, int mode) {
        super(context, 0, items);
        this.items = items;
        this.mode = mode;
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        try {
            final LocalizedList item = getItem(position);

            // A recycled view is reused as is, and a row is inflated only when none is given.
            switch (mode) {
                case MODE_FAVORITE:
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_notebook_favorite, null);
                    break;

                case MODE_WORD:
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_notebook_word, null);

                    break;
            }

            final View rowView = convertView;
            // With no recycled view and a mode matching neither case, this throws and the catch
            // records it, leaving the row unfilled.
            Objects.requireNonNull(rowView);
            ((TextView) rowView.findViewById(R.id.text_favorite_word)).setText(item.getSecondary());
            ((TextView) rowView.findViewById(R.id.text_favorite_definition)).setText(item.getPrimary());

            final CheckBox checkBox = rowView.findViewById(R.id.checkBox_favorite_word);

            // Set on every bind because recycled rows keep the previous entry's checked state.
            checkBox.setChecked(item.enabled);

            // Rebound each time so that a recycled row's checkbox acts on its current entry.
            checkBox.setOnClickListener(
                    view -> toggleFavorite(checkBox, item, view)
            );

            if (mode == MODE_FAVORITE)
                rowView.setOnClickListener(
                    view -> openWordCanvas(item, view)
            );

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

        return convertView;
    }

    /**
     * Runs after the click has toggled the box, so isChecked is already the new state. The
     * broadcast goes out on both add and remove.
     */
    private void toggleFavorite(CheckBox checkBox, LocalizedList item, View view) {
        if (checkBox.isChecked()) {
            item.enabled = true;
            WordsManager.addFavoriteWord(getContext(), item.title);
        } else {
            item.enabled = false;
            WordsManager.removeFavoriteWord(getContext(), item.title);
        }
        AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_FAVORITE_WORDS_CHANGED");
    }

    private void openWordCanvas(LocalizedList item, View view) {

        try {
            SoundEffectManager.playClick();

            WordCanvasDialog newFragment = WordCanvasDialog.newInstance(item.title);
            // The cast requires the adapter's context to be a FragmentActivity; otherwise the
            // exception is caught and recorded.
            GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), newFragment, "dialog_word_canvas");

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

    }
}
