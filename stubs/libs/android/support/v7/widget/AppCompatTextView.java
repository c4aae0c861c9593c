// Stand-in for support-v7's AppCompatTextView: the platform TextView under the support name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Adds no tinting, unlike the support class, which tints its background from the theme and
 * backgroundTint attributes.
 */
public class AppCompatTextView extends TextView {

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
