/*
 * Gets a finished gallery image download and posts a GalleryImageRunnable to the target image
 * view, so setImageBitmap runs on the UI thread.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanvebex.zhangjiakoucityportal.util.ImageLoadListener;

class GalleryImageCallback
  implements ImageLoadListener
{
  final GalleryAdapter adapter;
  private final ImageView imageView;

  GalleryImageCallback(GalleryAdapter adapter, ImageView imageView)
  {
    this.adapter = adapter;
    this.imageView = imageView;
  }

  @Override
  public void onImageLoaded(Bitmap bitmap, String url)
  {
    this.imageView.post(new GalleryImageRunnable(this, this.imageView, bitmap));
  }
}
