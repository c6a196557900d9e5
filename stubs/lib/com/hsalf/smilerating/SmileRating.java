/*
 * Replacement for com.hsalf.smilerating.SmileRating (SmileRating library), with only the members this app uses:
 * a row of five faces, from TERRIBLE to GREAT, each with its name under it. A tap selects one; getRating() is
 * 1 to 5 for the selected face, 0 while none is selected.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SmileRating extends BaseRating {
    /**
     * Text faces stand in for the library's drawn, animated smileys, and no selection listener can
     * be set.
     */
    private static final String[] FACES = {"X(", ":(", ":|", ":)", ":D"};

    private final TextView[] smiles = new TextView[FACES.length];
    private final String[] names = new String[FACES.length];
    private int selectedSmile = NONE;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int smile = TERRIBLE; smile <= GREAT; smile++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            final int selected = smile;
            textView.setOnClickListener(v -> selectSmile(selected));
            smiles[smile] = textView;
            addView(textView);
            showSmile(smile);
        }
    }

    public void setNameForSmile(int smile, @StringRes int stringRes) {
        names[smile] = getResources().getString(stringRes);
        showSmile(smile);
    }

    /**
     * 1 (TERRIBLE) to 5 (GREAT), or 0 when no face is selected.
     */
    public int getRating() {
        return selectedSmile + 1;
    }

    private void selectSmile(int smile) {
        selectedSmile = smile;
        for (int i = TERRIBLE; i <= GREAT; i++) {
            showSmile(i);
        }
    }

    private void showSmile(int smile) {
        smiles[smile].setText(names[smile] == null ? FACES[smile] : FACES[smile] + "\n" + names[smile]);
        smiles[smile].setAlpha(smile == selectedSmile ? 1f : 0.5f);
    }
}
