/*
 * File helpers for the image caches: they resolve and create a named cache folder, save a stream
 * to a file, and move one file to another by copying. The loaders call writeStreamToFile and then
 * copyFile to land a download under its final name.
 */
package com.sylavex.util;

import android.os.Environment;

import com.sylavex.app.MmApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtils {

    /**
     * Returns the cache folder with the given name (on external storage when mounted),
     * creating it if needed; null if it cannot be created.
     */
    public static String getCacheDirectory(final String name) {
        final StringBuilder dir = new StringBuilder();
        final boolean hasSDCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (hasSDCard) {
            // Example: with external storage mounted, the name "icon" yields the external root
            // followed by /.HAIRE/icon/.
            dir.append(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".HAIRE" + File.separator);
        } else {
            final File cacheDir = MmApp.getInstance().getCacheDir();
            // Without external storage, the folder sits under the app's internal cache directory.
            dir.append(cacheDir == null ? null : cacheDir.getAbsolutePath() + "/");
        }
        dir.append(name + File.separator);

        final String filePath = dir.toString();
        final File file = new File(filePath);
        // Returns the path when the folder already exists or mkdirs creates it; otherwise it
        // returns null.
        if (file.exists() && file.isDirectory() || file.mkdirs()) {
            return filePath;
        }
        return null;
    }

    public static boolean writeStreamToFile(final InputStream stream, final String localPath) {

        boolean res = false;
        FileOutputStream fos = null;
        final File localFile = new File(localPath);
        try {
            // Removes any old file so that the write starts from empty.
            if (localFile.exists()) {
                localFile.delete();
            }

            if (!localFile.exists() && stream != null) {
                // Creates the parent folders so that a fresh cache path works.
                new File(localFile.getParent()).mkdirs();
                fos = new FileOutputStream(localFile);
                final byte[] buf = new byte[1024];
                int len;
                while ((len = stream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                // res becomes true only after the stream has been read to its end.
                res = true;
            }
        } catch (final Exception e) {
            DevLog.log();
        } finally {
            IoUtils.close(fos);
            // Closes both streams in every case, including the caller's input stream.
            IoUtils.close(stream);
        }
        return res;
    }

    /**
     * Copies the source file to the target and deletes the source once the copy succeeded.
     */
    public static boolean copyFile(final String sourceFile, final String targetFile) {
        boolean res = false;
        final File src = new File(sourceFile);
        if (src.exists()) {
            final File targetFilePath = new File(targetFile);
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try {
                fis = new FileInputStream(src);
                fos = new FileOutputStream(targetFilePath);
                final byte[] buf = new byte[1024];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    fos.flush();
                }
            } catch (final Exception e) {
                DevLog.log();
                // On a copy error the source is kept and false is returned; the finally block
                // still closes both streams.
                return res;
            } finally {
                IoUtils.close(fis);
                IoUtils.close(fos);
            }
            // Deletes the source only after a full copy, so copyFile acts as a move.
            src.delete();
            res = true;
        }
        return res;
    }
}
