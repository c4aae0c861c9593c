/*
 * Opens the about screen from the "me" page, checks its title and version text, and checks that
 * the back button finishes it.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import org.junit.Test;

public class AboutActivityTest extends AppTestSupport {

    @Test
    public void showsTheVersionAndGoesBack() throws Exception {
        AboutActivity about = open(mePage(), R.id.main_me_about);
        assertEquals("关于", text(about, R.id.title_tevi));
        assertEquals("版本    1.0", text(about, R.id.txtvi_version));
        click(about, R.id.imgvi_back);
        assertTrue(about.isFinishing());
    }
}
