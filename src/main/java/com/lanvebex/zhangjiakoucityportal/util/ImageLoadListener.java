/*
 * Callback that receives a decoded bitmap with the URL it came from; ImageCache calls it on a pool
 * thread.
 */
package com.lanvebex.zhangjiakoucityportal.util;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onImageLoaded(Bitmap bitmap, String url);
}
