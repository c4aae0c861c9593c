/*
 * Tests of the form for joining an association, started directly with associd and assocname
 * extras. The hint text depends on the association: association 1 asks for a photo with an ID
 * card, association 6 for one with a certificate. The form itself only rejects an empty name, so a
 * name of spaces reaches the server, which rejects it, and a second application by the same user
 * to the same association is refused by the server too.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JoinAssociationActivityTest extends AppTestSupport {

    /**
     * The intent is built from the application context, so the form opens without the notice page
     * that normally comes before it.
     */
    static JoinAssociationActivity openForm(String associd, String name) {
        Intent intent = new Intent(AppContext.getInstance(), JoinAssociationActivity.class)
                .putExtra("associd", associd).putExtra("assocname", name);
        return Robolectric.buildActivity(JoinAssociationActivity.class, intent).setup().get();
    }

    @Test
    public void appliesToJoinWithACroppedPhoto() throws Exception {
        logIn("zhangsan", "123456");
        JoinAssociationActivity form = openForm("1", "济南市篮球协会");
        assertEquals("申请加入济南市篮球协会", text(form, R.id.title_tevi));
        assertEquals("上传手持身份证照片", text(form, R.id.tv_assocjoin_tishi));
        type(form, R.id.edit_assocjoinactivity_name, "张三");
        type(form, R.id.edit_assocjoinactivity_phone, "13800000001");
        type(form, R.id.edit_assocjoinactivity_tc, "篮球");
        // Photo source 0 is taken and cropped, after which the preview image becomes visible.
        choosePhoto(form, R.id.view_assocjoinactivity_mtzp_update, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.imgvi_assocjoinactivity_photo).getVisibility());

        click(form, R.id.btn_assocjoin_submit);
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("申请已提交，请等待审核！", ShadowToast.getTextOfLatestToast());
        // The test sets no sex, so "1" is what the form sends on its own; the specialty is sent as
        // typed.
        JsonObject join = only(server.rows("assocJoins", "associd", "1"));
        assertEquals("1", join.get("uid").getAsString());
        assertEquals("1", join.get("sex").getAsString());
        assertEquals("篮球", join.get("specialty").getAsString());
        assertFalse(join.get("photo").getAsString().isEmpty());
    }

    @Test
    public void nameAndPhoneAreNeededAndOneApplicationEach() throws Exception {
        logIn("zhangsan", "123456");
        JoinAssociationActivity form = openForm("6", "社会体育指导员协会");
        assertEquals("上传手持指导员证书照片", text(form, R.id.tv_assocjoin_tishi));
        // An empty submit sets an error on the name field and sends nothing.
        click(form, R.id.btn_assocjoin_submit);
        assertEquals("请输入姓名", error(form, R.id.edit_assocjoinactivity_name).toString());

        // Spaces pass the form, the server still asks for the name.
        type(form, R.id.edit_assocjoinactivity_name, "  ");
        type(form, R.id.edit_assocjoinactivity_phone, "13800000001");
        click(form, R.id.btn_assocjoin_submit);
        waitFor(() -> "缺少参数：name".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.edit_assocjoinactivity_name, "张三");
        click(form, R.id.btn_assocjoin_submit);
        // This submit succeeds and finishes the form; a fresh form for the same association and
        // user then gets the server's duplicate message, stays open, and the table still holds one
        // row.
        waitFor(form::isFinishing);
        form = openForm("6", "社会体育指导员协会");
        type(form, R.id.edit_assocjoinactivity_name, "张三");
        type(form, R.id.edit_assocjoinactivity_phone, "13800000001");
        click(form, R.id.btn_assocjoin_submit);
        waitFor(() -> "您已提交过加入申请".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing() && server.rows("assocJoins", "associd", "6").size() == 1);
    }
}
