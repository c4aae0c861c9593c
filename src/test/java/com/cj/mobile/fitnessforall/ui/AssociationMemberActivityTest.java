/*
 * Loads association 1's members, checks the sorted names and letter headers, and checks that a
 * touch on the letter bar jumps to that letter. An empty member reply must hide the letter bar.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.widget.SideBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AssociationMemberActivityTest extends AppTestSupport {

    /**
     * Row index + 1 skips the header row. A hidden text view counts as "", so headers that are not
     * shown compare as empty.
     */
    private static String row(ListView list, int index, int id) {
        View row = list.getAdapter().getView(index + 1, null, list);
        TextView text = row.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void listsMembersByLetterAndJumpsToALetter() {
        Intent intent = new Intent(AppContext.getInstance(), AssociationMemberActivity.class)
                .putExtra("associd", "1").putExtra("assocname", "济南市篮球协会");
        AssociationMemberActivity members = Robolectric.buildActivity(AssociationMemberActivity.class, intent).setup().get();
        // The title carries the member count, 9, once the list has loaded.
        waitFor(() -> text(members, R.id.title_tevi).equals("协会成员(9)"));

        ListView list = members.findViewById(R.id.lvst_choosecountryactivity_country);
        String[] names = {"安琪", "白雪", "陈静", "李娜", "Tom", "王芳", "张伟", "赵磊", "1号队员"};
        // A letter shows only on the first row of its group: 赵磊 follows 张伟 under Z, so it gets "".
        // The name that starts with a digit goes under "#" at the end.
        String[] letters = {"A", "B", "C", "L", "T", "W", "Z", "", "#"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], row(list, i, R.id.txtvi_countryactivity_item_country));
            assertEquals(letters[i], row(list, i, R.id.txtvi_countryactivity_item_letter));
        }

        // A touch on "Z" of the letter bar shows the letter and selects 张伟 (row 6, after the header).
        SideBar bar = members.findViewById(R.id.ll_choosecountryactivity_sidrbar);
        // 25.5/27 of the height is the middle of the 26th of 27 equal bands, the Z band in the
        // comment above.
        float y = bar.getHeight() * (25.5f / 27);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        assertEquals("Z", text(members, R.id.tv_choosecountryactivity_dialog));
        // Position 7 is 张伟's data index 6 plus the header row.
        assertEquals(7, list.getSelectedItemPosition());
    }

    @Test
    public void noMemberListHidesTheLetterBar() {
        // Replaces the member route with a reply that has a zero count and no member list.
        server.route("/api/assocMembers", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("count", "0");
            return result;
        });
        Intent intent = new Intent(AppContext.getInstance(), AssociationMemberActivity.class).putExtra("associd", "1");
        AssociationMemberActivity members = Robolectric.buildActivity(AssociationMemberActivity.class, intent).setup().get();
        waitFor(() -> text(members, R.id.title_tevi).equals("协会成员(0)"));
        // Lets the UI work after the title change finish before the bar's visibility is checked.
        runFor(100);
        assertEquals(View.GONE, members.findViewById(R.id.ll_choosecountryactivity_sidrbar).getVisibility());
    }
}
