/*
 * Zips files and directory trees into an archive, and extracts an archive into a directory, either
 * fully or only the entries whose names contain a given substring. Compression recurses through
 * addToZip, building each entry name from the directory path above it. Both extraction methods
 * resolve each entry against the target directory and, through checkInsideDir, reject any that
 * would land outside it before anything is written. The remaining helpers list entry names and
 * entries and read comments.
 */
package com.cj.mobile.fitnessforall.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

  /**
   * 1 MiB, used both for stream buffering and for each copy buffer; extraction allocates a fresh
   * buffer per entry.
   */
  private static final int BUFFER_SIZE = 1024 * 1024; // 1M Byte

  /**
   * Compress files.
   * 
   * @param srcFiles
   * @param zipFile
   * @throws IOException
   */
  public static void zipFiles(Collection<File> srcFiles, File zipFile)
      throws IOException {

    ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
        new FileOutputStream(zipFile), BUFFER_SIZE));
    for (File srcFile : srcFiles) {
      // An empty prefix makes each source file or directory a top-level entry named after itself.
      addToZip(srcFile, zos, "");
    }
    // close writes the archive's central directory, so the file is not a complete zip until this
    // returns.
    zos.close();
  }

  /**
   * Compress files with comment.
   * 
   * @param srcFiles
   * @param zipFile
   * @param comment
   * @throws IOException
   */
  public static void zipFilesWithComment(Collection<File> srcFiles, File zipFile,
      String comment) throws IOException {

    ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
        new FileOutputStream(zipFile), BUFFER_SIZE));
    for (File srcFile : srcFiles) {
      addToZip(srcFile, zos, "");
    }
    // The archive comment is written out by close, so setting it just before closing is enough.
    zos.setComment(comment);
    zos.close();
  }

  /**
   * Decompress file.
   * 
   * @param zipFile
   * @param unzipPath
   * @throws ZipException
   * @throws IOException
   */
  public static void unzip(File zipFile, String unzipPath) throws ZipException,
      IOException {
    File destFile, pathFile;
    ZipEntry entry;
    ZipFile zf;
    InputStream in;
    OutputStream out;
    byte[] buffer;
    StringBuilder builder;
    int recv;

    pathFile = new File(unzipPath);
    if (!pathFile.exists()) {
      // mkdirs also creates any missing parents of the target.
      pathFile.mkdirs();
    }
    // The directory that every entry must resolve inside.
    File baseDir = new File(unzipPath + File.separator);

    zf = new ZipFile(zipFile);
    for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
      entry = ((ZipEntry) entries.nextElement());

      // Entry names are appended as they are: "a/b.txt" becomes unzipPath/a/b.txt, and a name such
      // as "../x" is caught by the check below.
      builder = new StringBuilder(unzipPath).append(File.separator).append(
          entry.getName());
      destFile = new File(builder.toString());
      // The check runs before anything is created, so a rejected entry throws ZipException and
      // aborts the extraction, leaving earlier entries on disk.
      checkInsideDir(baseDir, destFile);
      // Directory entries only create the folder; file entries create missing parents themselves,
      // since an archive need not list its directories.
      if (entry.isDirectory()) {
        destFile.mkdirs();
        continue;
      }
      in = zf.getInputStream(entry);
      if (!destFile.exists()) {

        pathFile = destFile.getParentFile();
        if (!pathFile.exists()) {
          pathFile.mkdirs();
        }

        destFile.createNewFile();
      }

      // FileOutputStream truncates an existing file, so extracted files overwrite same-named ones.
      out = new FileOutputStream(destFile);
      buffer = new byte[BUFFER_SIZE];
      while (true) {
        recv = in.read(buffer);
        // read returns -1 at the end of the entry; with a non-empty buffer it never returns 0, so
        // <= 0 simply ends the copy.
        if (recv <= 0) {
          break;
        }
        out.write(buffer, 0, recv);
      }

      in.close();
      out.close();
    }
    zf.close();
  }

  public static ArrayList<File> unzipMatching(File zipFile, String unzipPath,
      String matcherFileName) throws ZipException, IOException {
    ArrayList<File> list;
    File destFile, pathFile;
    ZipEntry entry;
    ZipFile zf;
    InputStream in;
    OutputStream out;
    byte[] buffer;
    StringBuilder builder;
    int recv;

    list = new ArrayList<File>();

    pathFile = new File(unzipPath);
    if (!pathFile.exists()) {
      // Only the last path level is created here; deeper folders are made per entry below.
      pathFile.mkdir();
    }
    File baseDir = new File(unzipPath + File.separator);

    zf = new ZipFile(zipFile);
    for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
      entry = ((ZipEntry) entries.nextElement());
      // Case-sensitive substring test on the full entry path: "config" matches both
      // "res/config.xml" and a "config/" directory entry.
      if (!entry.getName().contains(matcherFileName)) {
        continue;
      }

      builder = new StringBuilder(unzipPath).append(File.separator).append(
          entry.getName());
      destFile = new File(builder.toString());
      checkInsideDir(baseDir, destFile);
      if (entry.isDirectory()) {
        destFile.mkdirs();
        continue;
      }
      in = zf.getInputStream(entry);
      if (!destFile.exists()) {

        pathFile = destFile.getParentFile();
        if (!pathFile.exists()) {
          pathFile.mkdirs();
        }

        destFile.createNewFile();
      }

      out = new FileOutputStream(destFile);
      buffer = new byte[BUFFER_SIZE];
      while (true) {
        recv = in.read(buffer);
        if (recv <= 0) {
          break;
        }
        out.write(buffer, 0, recv);
      }

      in.close();
      out.close();

      // Only extracted files are returned, in archive order; matching directory entries are
      // created but not listed.
      list.add(destFile);
    }
    zf.close();

    return list;
  }

  private static void checkInsideDir(File baseDir, File destFile)
      throws IOException {
    // Canonical paths resolve ".." and symbolic links, so the comparison uses real locations.
    String base = baseDir.getCanonicalPath();
    if (!base.endsWith(File.separator)) {
      // The trailing separator stops a base of /data/out from accepting /data/output/x through a
      // plain prefix match.
      base += File.separator;
    }
    if (!destFile.getCanonicalPath().startsWith(base)) {
      throw new ZipException("Entry is outside the target directory: "
          + destFile.getPath());
    }
  }

  public static ArrayList<String> getEntryNames(File zipFile)
      throws ZipException, IOException {
    ArrayList<String> list;

    list = new ArrayList<String>();
    for (Enumeration<?> entries = getEntries(zipFile); entries
        .hasMoreElements();) {
      list.add(getEntryName((ZipEntry) entries.nextElement()));
    }

    return list;
  }

  public static Enumeration<?> getEntries(File zipFile) throws ZipException,
      IOException {
    ZipFile zf = new ZipFile(zipFile);
    // Entries are copied into a list before the ZipFile is closed, so the returned enumeration
    // stays usable; the entries carry metadata only, and their content cannot be read through it.
    Enumeration<?> entries = Collections.enumeration(Collections.list(zf.entries()));
    zf.close();
    return entries;
  }

  /**
   * Get zip entry comment.
   * 
   * @param entry
   * @return
   * @throws UnsupportedEncodingException
   */
  public static String getEntryComment(ZipEntry entry)
      throws UnsupportedEncodingException {
    // null when the entry has no comment.
    return entry.getComment();
  }

  /**
   * Get zip entry file name.
   * 
   * @param entry
   * @return
   * @throws UnsupportedEncodingException
   */
  public static String getEntryName(ZipEntry entry)
      throws UnsupportedEncodingException {
    return entry.getName();
  }

  private static void addToZip(File srcFile, ZipOutputStream zos,
      String zipEntryName) throws FileNotFoundException, IOException {
    byte[] buffer;
    BufferedInputStream bis;
    int count;
    ZipEntry entry;
    StringBuilder builder;

    builder = new StringBuilder(zipEntryName);
    // The separator is added only when a prefix exists: "" plus "docs" gives "docs", then "docs"
    // plus "a.txt" gives "docs/a.txt" with File.separator between them.
    builder.append(zipEntryName.trim().length() == 0 ? "" : File.separator)
        .append(srcFile.getName());
    zipEntryName = builder.toString();
    // Directories get no entry of their own, so an empty directory leaves nothing in the archive.
    if (!srcFile.isDirectory()) {

      buffer = new byte[BUFFER_SIZE];
      bis = new BufferedInputStream(new FileInputStream(srcFile), BUFFER_SIZE);

      entry = new ZipEntry(zipEntryName);
      zos.putNextEntry(entry);

      while (true) {
        count = bis.read(buffer);
        if (-1 == count) {
          break;
        }

        zos.write(buffer, 0, count);
      }

      bis.close();
      zos.flush();
      // Each file's entry is closed before the next one starts, as ZipOutputStream requires.
      zos.closeEntry();
    } else {

      File[] fileList;

      fileList = srcFile.listFiles();
      for (File sourceFile : fileList) {
        addToZip(sourceFile, zos, zipEntryName);
      }
    }
  }
}
