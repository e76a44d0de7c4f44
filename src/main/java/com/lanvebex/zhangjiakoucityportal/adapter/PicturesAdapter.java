/*
 * Binds NewsItem objects to listitem_pictures rows that show a title, a picture count and up to
 * three preview images taken from the item's comma-separated previewImages. Each row's views live
 * in a PicturesViewHolder kept as the row's tag. On each bind, all three preview slots are hidden
 * and untagged first. Then, for each URL present, the slot shows a loading placeholder, tags
 * itself with that URL and asks ImageCache for the bitmap. A non-null result is set at once;
 * otherwise the bitmap arrives through the slot's own callback, whose runnable sets the image only
 * if the tag still matches.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.ImageCache;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import java.util.ArrayList;

public class PicturesAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;

  public PicturesAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
    Logger.verbose("PicturesActivity", "new  PicturesAdapter");
  }

  @Override
  public int getCount()
  {
    // A list not yet set counts as zero rows.
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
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
    PicturesViewHolder holder;
    // A fresh row is inflated and its views are looked up once; a recycled row gets its holder
    // back from the tag.
    if (convertView == null)
    {
      holder = new PicturesViewHolder(this);
      convertView = this.inflater.inflate(R.layout.listitem_pictures, null);
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title));
      holder.countView = ((TextView)convertView.findViewById(R.id.tv_picnum));
      holder.cover1View = ((ImageView)convertView.findViewById(R.id.iv_preview1));
      holder.cover2View = ((ImageView)convertView.findViewById(R.id.iv_preview2));
      holder.cover3View = ((ImageView)convertView.findViewById(R.id.iv_preview3));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PicturesViewHolder)convertView.getTag();
    }
    // items must be set and position must be below its size, because the list is indexed directly.
    NewsItem newsItem = (NewsItem)this.items.get(position);
    holder.titleView.setText(newsItem.title);
    // The suffix follows picNum, so 12 shows as 12图.
    holder.countView.setText(newsItem.picNum + "图");
    // All three previews start INVISIBLE, which keeps their space, and wait for no image.
    // Each is shown again only when a URL exists for that slot.
    holder.cover1View.setVisibility(View.INVISIBLE);
    holder.cover2View.setVisibility(View.INVISIBLE);
    holder.cover3View.setVisibility(View.INVISIBLE);
    // Null tags make any late load from the row's earlier item fail its URL check.
    holder.cover1View.setTag(null);
    holder.cover2View.setTag(null);
    holder.cover3View.setTag(null);
    String picUrls = newsItem.previewImages;
    Logger.verbose("PicturesActivity", "picnum:" + newsItem.picNum);
    if ((picUrls != null) && (!"".equals(picUrls)))
    {
      // Only the first three URLs are used. A string such as ",," splits to no elements, so all
      // previews stay hidden.
      String[] urls = picUrls.split(",");
      Logger.verbose("PicturesActivity", "length:" + urls.length);
      if (urls.length > 0)
      {
        holder.cover1View.setVisibility(View.VISIBLE);
        holder.cover1View.setImageResource(R.drawable.loading_thumb);
        String firstUrl = urls[0];
        // Each slot has its own callback class so the result lands in the matching preview, and
        // the preview's tag names the URL it waits for so a late load for an earlier item is dropped.
        holder.cover1View.setTag(firstUrl);
        // The placeholder set above stays until this call returns a non-null bitmap or the
        // callback delivers one.
        Bitmap firstBitmap = ImageCache.loadBitmap(ImageCache.getCacheDir().concat(ImageCache.md5(firstUrl)), firstUrl, new PicturesImageCallback1(this, holder));
        if (firstBitmap != null)
          holder.cover1View.setImageBitmap(firstBitmap);
      }
      // A second URL fills the middle slot; "a,b" fills the first two slots and leaves the third
      // hidden.
      if (urls.length > 1)
      {
        holder.cover2View.setVisibility(View.VISIBLE);
        holder.cover2View.setImageResource(R.drawable.loading_thumb);
        String secondUrl = urls[1];
        holder.cover2View.setTag(secondUrl);
        Bitmap secondBitmap = ImageCache.loadBitmap(ImageCache.getCacheDir().concat(ImageCache.md5(secondUrl)), secondUrl, new PicturesImageCallback2(this, holder));
        if (secondBitmap != null)
          holder.cover2View.setImageBitmap(secondBitmap);
      }
      if (urls.length > 2)
      {
        holder.cover3View.setVisibility(View.VISIBLE);
        holder.cover3View.setImageResource(R.drawable.loading_thumb);
        String thirdUrl = urls[2];
        holder.cover3View.setTag(thirdUrl);
        Bitmap thirdBitmap = ImageCache.loadBitmap(ImageCache.getCacheDir().concat(ImageCache.md5(thirdUrl)), thirdUrl, new PicturesImageCallback3(this, holder));
        if (thirdBitmap != null)
          holder.cover3View.setImageBitmap(thirdBitmap);
      }
    }
    return convertView;
  }

  public void setItems(ArrayList items)
  {
    this.items = items;
  }
}
