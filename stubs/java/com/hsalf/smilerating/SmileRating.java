// Stand-in for the SmileRating library (not served by any registry): a row of five tappable
// ratings, from Terrible to Great, that reports the picked one to a listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds five equal-width labels, one per rating constant in index order; a tap or
 * setSelectedSmile stores the index, repaints every label (the chosen one filled, the rest tinted)
 * and passes the index to the listener with a flag saying it was already chosen.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLORS = {0xFFC62828, 0xFFD84315, 0xFF8D6E00, 0xFF558B2F, 0xFF2E7D32};

    private int selectedSmile = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        super(context);
        init();
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final int smiley = i;
            TextView item = new TextView(getContext());
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(4, 16, 4, 16);
            item.setClickable(true);
            item.setOnClickListener(v -> setSelectedSmile(smiley));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSelection();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Selects like a tap on that rating: highlights it and tells the listener.
     */
    public void setSelectedSmile(int smiley) {
        boolean reselected = smiley == selectedSmile;
        selectedSmile = smiley;
        showSelection();
        if (listener != null) listener.onSmileySelected(smiley, reselected);
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean selected = i == selectedSmile;
            item.setSelected(selected);
            item.setBackgroundColor(selected ? COLORS[i] : Color.TRANSPARENT);
            item.setTextColor(selected ? Color.WHITE : COLORS[i]);
        }
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
