package com.lanvebex.zhangjiakoucityportal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.ImageCache;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.GalleryItem;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  /**
   * May be null or empty, in which case getView returns no view.
   */
  ArrayList items;

  public GalleryAdapter(Context context, ArrayList items)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.items = items;
  }

  // Effectively endless; positions wrap around the item list in getView. Without items there is
  // nothing to show.
  @Override
  public int getCount()
  {
    if ((this.items == null) || (this.items.size() < 1))
      return 0;
    return Integer.MAX_VALUE;
  }

  @Override
  public Object getItem(int position)
  {
    // Returns the boxed position, not the list element.
    return Integer.valueOf(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Logger.verbose("MyGalleryAdapter", "position=" + position);
    if ((this.items == null) || (this.items.size() < 1))
      return null;
    if (convertView == null)
      convertView = this.inflater.inflate(R.layout.main_gallery_item, null);
    // Maps the unbounded position back onto the list: with 3 items, position 7 shows item 1.
    GalleryItem galleryItem = (GalleryItem)this.items.get(position % this.items.size());
    ImageView imageView = (ImageView)convertView.findViewById(R.id.product_image);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    String imageUrl = galleryItem.imgUrl;
    // The cache file is the cache directory plus the URL's MD5, so equal URLs share one file. A
    // cached bitmap is shown at once; a downloaded one is applied through the callback.
    Bitmap bitmap = ImageCache.loadBitmap(ImageCache.getCacheDir().concat(ImageCache.md5(imageUrl)), imageUrl, new GalleryImageCallback(this, imageView));
    if (bitmap != null)
      imageView.setImageBitmap(bitmap);
    TextView textView = (TextView)convertView.findViewById(R.id.product_text);
    textView.setText(galleryItem.title);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(12.0F);
    textView.setBackgroundColor(Color.argb(120, 0, 0, 0));
    textView.setTextColor(Color.WHITE);
    return convertView;
  }
}
