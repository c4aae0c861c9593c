/*
 * Tests of the association settlement application form: a submission stored on the stub server,
 * and the checks that stop a submission, in the order they apply: login, introduction length,
 * photo, and finally the server's own login check. openForm reaches the form through the
 * association list's add button, and fill types the same six fields each time so only the
 * introduction varies between calls. The successful test logs in on both the app and the server
 * first, while the failure test only sets the app's uid property, so local checks pass and the
 * server still rejects the request.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AssociationSettledActivityTest extends AppTestSupport {
    /**
     * 58 characters long, inside the form's 50–100 range; the two-character intro used in the
     * failure test falls below it.
     */
    private static final String INTRO = "我们是一群热爱羽毛球的市民，每周三次在全民健身中心训练，"
            + "每年举办两次公开赛，欢迎各个年龄段的爱好者加入我们一起锻炼。";

    /** The application form, opened from the association list. */
    static AssociationSettledActivity openForm() throws Exception {
        // The list activity is built on its own, without MainActivity, and the form is whatever
        // its add button starts.
        AssociationOrganizationActivity org = Robolectric.buildActivity(AssociationOrganizationActivity.class).setup().get();
        return open(org, R.id.btn_assoc_assocadd);
    }

    /**
     * Types the fixed applicant fields; the introduction is the only argument, so one form can
     * first get a too-short intro and then a valid one.
     */
    static void fill(Activity form, String intro) {
        type(form, R.id.edit_assocsettledactivity_assocname, "历城区羽毛球协会");
        type(form, R.id.edit_assocsettledactivity_assocnum, "30");
        type(form, R.id.edit_assocsettledactivity_assocdis, intro);
        type(form, R.id.edit_assocsettledactivity_username, "张三");
        type(form, R.id.edit_assocsettledactivity_assocphone, "13800000001");
        type(form, R.id.edit_assocsettledactivity_card, "370102199001011234");
    }

    @Test
    public void appliesToRegisterAnAssociationWithTypeAndPhoto() throws Exception {
        logIn("zhangsan", "123456");
        AssociationSettledActivity form = openForm();
        assertEquals("协会入驻申请", text(form, R.id.title_tevi));
        fill(form, INTRO);
        // Picking row 1 of the nature selector shows "球类" on the field and is sent to the server
        // as type "11", as the later assertion expects.
        pick(form, R.id.edit_assocsettledactivity_assocxz, 1);
        assertEquals("球类", text(form, R.id.edit_assocsettledactivity_assocxz));
        // Option 1 of the photo source dialog; the other test in this class uses option 0 and both
        // end with a photo on the form.
        choosePhoto(form, R.id.view_assocsettledactivity_mtzp_update, 1);

        click(form, R.id.btn_assocsettled_submit);
        // A successful submit finishes the form with RESULT_OK and a toast.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("申请已提交，请等待审核！", ShadowToast.getTextOfLatestToast());
        // only requires exactly one stored application with this name; uid "1" is the account
        // logged in above.
        JsonObject application = only(server.rows("assocApplications", "assocname", "历城区羽毛球协会"));
        assertEquals("1", application.get("uid").getAsString());
        assertEquals("11", application.get("type").getAsString());
        assertEquals(INTRO, application.get("intro").getAsString());
        assertFalse(application.get("photo").getAsString().isEmpty());
    }

    @Test
    public void needsLoginAFullIntroductionAndAPhoto() throws Exception {
        AssociationSettledActivity form = openForm();
        // With no login at all, submit starts LoginActivity before any field is checked.
        click(form, R.id.btn_assocsettled_submit);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Logged in by the app only, not on the server: the server asks for the login.
        AppContext.getInstance().setProperty("user.uid", "1");
        // Once the app-side uid is set, validation runs and the short introduction puts the length
        // error on its field.
        fill(form, "太短");
        click(form, R.id.btn_assocsettled_submit);
        assertEquals("协会介绍长度50-100字", error(form, R.id.edit_assocsettledactivity_assocdis).toString());
        fill(form, INTRO);
        // A photo taken but its crop cancelled is no photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(form, R.id.view_assocsettledactivity_mtzp_update);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        click(form, R.id.btn_assocsettled_submit);
        assertEquals("请上传身份证照片！", ShadowToast.getTextOfLatestToast());
        // With a real photo every local check passes and the request reaches the server, which
        // answers "请先登录" because only the app knew the uid; the form stays open and nothing is
        // stored.
        choosePhoto(form, R.id.view_assocsettledactivity_mtzp_update, 0);
        click(form, R.id.btn_assocsettled_submit);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && !form.isFinishing());
        assertTrue(server.table("assocApplications").isEmpty());
    }
}
