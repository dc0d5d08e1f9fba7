/*
 * Displays a word as a single row of letter tiles in a grid, with a clickable image layered on it
 * for interaction. Construction inflates the layout and reads three styled attributes (grid
 * background, tile background, text color), falling back to built-in drawables and colors. setup
 * then fills the grid through WordCharAdapter using those stored values, while setLetters
 * overrides all of them per call. The adapter builds or reuses one CharTileView per character and
 * picks a text size from the word length.
 */
package com.evveza.verba.graphic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;

public class VerbaWordView extends RelativeLayout {

    /* Attributes*/
    private int textColor;
    /**
     * Tile background drawable and text color read at construction; only setup uses them, while
     * setLetters passes its own.
     */
    private int letterBackground;

    /* Views */
    private ImageView imageClickable;
    private GridView charactersGrid;
    /**
     * Replaced on every setup or setLetters call, so it always holds the most recently set word's
     * characters.
     */
    private WordCharAdapter adapter;

    public VerbaWordView(Context context) {
        super(context);

        initAttributes(null, 0);
    }

    public VerbaWordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs, 0);
    }

    public VerbaWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs, defStyle);
    }

    /**
     * Shared by all three constructors; the one-argument constructor passes a null AttributeSet,
     * so no attribute has a value and every field takes its fallback. The layout is inflated first
     * because the grid and image lookups below search the inflated children.
     */
    private void initAttributes(final AttributeSet attrs, final int defStyle) {
        inflate(getContext(), R.layout.layout_verba_word_view, this);

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.VerbaWordView, defStyle, 0);

        // Get background color
        int backgroundColorId = R.drawable.bg_transparent_green_40;
        // Index 0 of the styleable holds the grid background; when it is absent the translucent
        // green drawable stays.
        if (a.hasValue(0)) {
            backgroundColorId = a.getResourceId(0,
                    R.drawable.bg_transparent_green_40);
        }

        // Get letter background
        if (a.hasValue(1)) {
            letterBackground = a.getResourceId(1,
                    R.drawable.bg_letter_golden_mixed_squared);
        } else {
            letterBackground = R.drawable.bg_letter_golden_mixed_squared;
        }

        // Get word text color
        if (a.hasValue(2)) {
            textColor = a.getColor(2,
                    ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null));
        } else {
            textColor = ResourcesCompat.getColor(getResources(), R.color.colorTextGolden, null);
        }

        // Get clickable image view
        imageClickable = findViewById(R.id.image_word_view_clickable);

        // Get characters layout
        charactersGrid = findViewById(R.id.layout_grid_characters);
        // setup keeps this background; only setLetters replaces it later.
        charactersGrid.setBackgroundResource(backgroundColorId);

        // Returns the TypedArray to the framework; every value needed has already been copied into
        // a field or local.
        a.recycle();
    }


    /**
     * Changes the letters if need to
     *
     * @param word new word to update
     */
    public void setLetters(final String word,
                           final int textColor,
                           final int letterBackgroundResource,
                           final int backgroundColorId) {
        // Unlike setup, this uses the caller's color and backgrounds rather than the styled
        // attributes, and also replaces the grid background.
        adapter = new WordCharAdapter(word, textColor, letterBackgroundResource, getContext());
        charactersGrid.setAdapter(adapter);
        charactersGrid.setBackgroundResource(backgroundColorId);
        // One column per character keeps the whole word on a single row; a five-letter word gives
        // five columns.
        charactersGrid.setNumColumns(word.length());
    }

    /**
     * Sets the listener, the interaction with the view is done by selecting this image
     *
     * @param listener new interaction on the image
     */
    public void setInnerClickListener(OnClickListener listener) {
        imageClickable.setOnClickListener(listener);
    }

    public void setup(final String word) {
        try {
            // Failures while building the adapter or grid, such as a null word, are logged instead
            // of thrown to the caller.
            adapter = new WordCharAdapter(word, textColor, letterBackground, getContext());
            charactersGrid.setAdapter(adapter);
            charactersGrid.setNumColumns(word.length());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /** Adapters **/

    public static class WordCharAdapter extends BaseAdapter {
        private final Context context;
        private final char[] letters;
        private final int textColor;
        private final int letterBackground;
        private final float textSize;

        public WordCharAdapter(final String word,
                               final int textColor,
                               final int letterBackground,
                               final Context context) {
            this.context = context;
            this.letters = word.toCharArray();
            this.textColor = textColor;
            this.letterBackground = letterBackground;
            // Longer words get smaller text so the row fits: up to 7 letters use 18, 8 to 11 use
            // 16, and 12 or more use 13; an 8-letter word therefore gets 16.
            if (letters.length <= 7) {
                textSize = 18f;
            } else if (letters.length <= 11) {
                textSize = 16f;
            } else {
                textSize = 13f;
            }
        }

        @Override
        public int getCount() {
            return letters.length;
        }

        @Override
        public Object getItem(int i) {
            return letters[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CharTileView charTileView;

            // A fresh tile is built only when the grid has no view to recycle.
            if (view == null) {
                charTileView = new CharTileView(context, letters[i], textColor, letterBackground, textSize);
            } else {
                // A recycled tile still shows another position's letter, so text, size, color and
                // background are all reset here.
                charTileView = (CharTileView) view;
                final TextView nameTextView = charTileView.findViewById(R.id.text_word_view);
                nameTextView.setText(String.valueOf(letters[i]));
                nameTextView.setTextSize(textSize);
                nameTextView.setTextColor(textColor);
                nameTextView.setBackgroundResource(letterBackground);
            }

            return charTileView;
        }
    }

    @SuppressLint("ViewConstructor")
    public static class CharTileView extends FrameLayout {
        /**
         * Inflates one letter tile and styles its TextView from the adapter's values; the adapter
         * finds the same text view id again when this tile is recycled.
         */
        public CharTileView(final Context context,
                            final char character,
                            final int textColor,
                            final int letterBackground,
                            final float textSize) {
            super(context);

            // Inflate layout
            LayoutInflater.from(context).inflate(R.layout.item_word_view, this);

            // Build letters
            final TextView nameTextView = getRootView().findViewById(R.id.text_word_view);
            nameTextView.setText(String.valueOf(character));
            nameTextView.setTextSize(textSize);
            nameTextView.setTextColor(textColor);
            nameTextView.setBackgroundResource(letterBackground);
        }
    }
}
