// Stand-in for the SimpleText library, which no registry serves: a text whose first match of
// first(...) is styled by the calls that follow. Only the members the app calls.
package com.jaychang.st;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SimpleText extends SpannableString {

    private final Context context;
    private int start;
    private int end;

    private SimpleText(Context context, CharSequence text) {
        super(text);
        this.context = context;
    }

    public static SimpleText create(Context context, String text) {
        return new SimpleText(context, text);
    }

    /** Selects the first match of the target; none selects nothing. */
    public SimpleText first(String target) {
        int index = toString().indexOf(target);
        start = index < 0 ? 0 : index;
        end = index < 0 ? 0 : index + target.length();
        return this;
    }

    public SimpleText bold() {
        if (end > start) {
            setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** colorRes is a colour resource id. */
    public SimpleText textColor(int colorRes) {
        if (end > start) {
            setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
