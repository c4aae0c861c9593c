/*
 * Exercises ZipUtils and DesUtil directly as plain JUnit, with files in a TemporaryFolder that is
 * removed after each test.
 */
package com.cj.mobile.fitnessforall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The utilities no page of the app uses yet (zip, DES).
 */
public class UtilitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipKeepsChineseNamesAndFolders() throws Exception {
        // zipFiles must store the Chinese file name unchanged so that getEntryNames reads it back,
        // and a freshly made ZipEntry has no comment, hence null.
        File zip = new File(tmp.getRoot(), "a.zip");
        ZipUtils.zipFiles(Collections.singletonList(tmp.newFile("场馆.txt")), zip);
        assertEquals(Collections.singletonList("场馆.txt"), ZipUtils.getEntryNames(zip));
        assertNull(ZipUtils.getEntryComment(new ZipEntry("场馆.txt")));

        // The archive is rewritten by hand with a folder entry and a file inside it, so unzip has
        // to create 场地 before writing a.txt.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("场地/"));
        out.putNextEntry(new ZipEntry("场地/a.txt"));
        out.write('a');
        out.close();
        ZipUtils.unzip(zip, new File(tmp.getRoot(), "out").getPath());
        assertTrue(new File(tmp.getRoot(), "out/场地/a.txt").isFile());
    }

    @Test
    public void desNeverHandsBackThePlainTextAsCipherText() {
        // The test expects null, not any string, when encrypting with a six-character key.
        assertNull(DesUtil.encrypt("short", "123456"));
    }
}
