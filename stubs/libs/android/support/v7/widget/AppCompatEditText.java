// Stand-in for support-v7's AppCompatEditText: the platform EditText under the support name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Adds no tinting, unlike the support class, which tints its background from the theme and
 * backgroundTint attributes.
 */
public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
