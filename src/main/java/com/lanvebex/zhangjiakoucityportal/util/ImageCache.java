package com.lanvebex.zhangjiakoucityportal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Images kept as files named by the MD5 of their URL. A cached file is decoded at once; otherwise
 * the image is downloaded in the background and handed to the listener.
 */
public class ImageCache {
    /** The app's cache directory, which Android hands to the process as java.io.tmpdir. */
    public static String getCacheDir() {
        return System.getProperty("java.io.tmpdir") + "/";
    }

    public static String md5(String text) {
        return StringUtils.md5(text);
    }

    public static Bitmap loadBitmap(final String cacheFile, final String url, final ImageLoadListener listener) {
        if (new File(cacheFile).exists()) {
            return BitmapFactory.decodeFile(cacheFile);
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File part = new File(cacheFile + ".part");
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    part.renameTo(new File(cacheFile));
                    listener.onImageLoaded(BitmapFactory.decodeFile(cacheFile), url);
                } catch (Exception e) {
                    Logger.errorWithThrowable("ImageCache", url, e);
                }
            }
        });
        return null;
    }
}
