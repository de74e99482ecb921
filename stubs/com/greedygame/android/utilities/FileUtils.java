// Stand-in for the GreedyGame ad SDK's FileUtils.
package com.greedygame.android.utilities;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {
    /** The file name's extension without the dot, or "" when it has none. */
    public static String getExtension(String file_path) {
        int dot = file_path.lastIndexOf('.');
        return dot < 0 || dot < file_path.lastIndexOf('/') ? "" : file_path.substring(dot + 1);
    }

    public static boolean download(byte[] data, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return true;
    }

    public static boolean delete(File file) {
        return file.delete();
    }

    /** MD5 of the file's bytes in hex, or null when it cannot be read. */
    public static String getChecksum(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0)
                    md5.update(buffer, 0, read);
                return StringUtils.toHex(md5.digest());
            } finally {
                in.close();
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getNewLogFile() {
        return "gg_" + System.currentTimeMillis() + ".log";
    }

    /**
     * Creates (if missing) the file folder/name, on external storage when it may be written,
     * else in the app's files folder; returns its path.
     */
    public static String createFile(Context context, String folder, String name, boolean external) throws IOException {
        File base = external && context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, folder);
        if (!dir.exists() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        File file = new File(dir, name);
        file.createNewFile();
        return file.getAbsolutePath();
    }
}
