/*
 * Binds Discount objects to listitem_tuijian rows that show a title, a time limit, a description
 * and one image. The image is the first URL in the discount's comma-separated imgUrl. Row views
 * live in a RecommendViewHolder kept as the row's tag. On each bind the image view is hidden and
 * untagged. If a URL exists, the view is then shown with a placeholder, tagged with that URL and
 * filled from ImageCache, either at once or later through RecommendImageCallback, whose runnable
 * checks the tag first.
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
import com.lanvebex.zhangjiakoucityportal.model.Discount;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;

  public RecommendAdapter(Context context)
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
    RecommendViewHolder holder;
    // A fresh row is inflated and its views are looked up once; a recycled row gets its holder
    // back from the tag.
    if (convertView == null)
    {
      holder = new RecommendViewHolder(this);
      convertView = this.inflater.inflate(R.layout.listitem_tuijian, null);
      holder.titleView = ((TextView)convertView.findViewById(R.id.title));
      holder.timeLimitView = ((TextView)convertView.findViewById(R.id.time_limit));
      holder.imageView = ((ImageView)convertView.findViewById(R.id.img));
      holder.descView = ((TextView)convertView.findViewById(R.id.youhui_desc));
      convertView.setTag(holder);
    }
    else
    {
      holder = (RecommendViewHolder)convertView.getTag();
    }
    // items must be set and position must be below its size, because the list is indexed directly.
    Discount discount = (Discount)this.items.get(position);
    holder.titleView.setText(discount.title);
    holder.timeLimitView.setText(discount.timeLimit);
    holder.descView.setText(discount.youhuiDesc);
    String imageUrls = discount.imgUrl;
    Logger.verbose("TuiJianActivity", "picnum:" + imageUrls);
    // Hidden and waiting for no image unless this discount has one, so a recycled row shows no
    // older picture.
    holder.imageView.setVisibility(View.GONE);
    holder.imageView.setTag(null);
    if ((imageUrls != null) && (!"".equals(imageUrls)))
    {
      // Only the first URL is used. "x,y" loads x alone, and "," splits to nothing, which leaves
      // the image hidden.
      String[] urls = imageUrls.split(",");
      Logger.verbose("TuiJianActivity", "length:" + urls.length);
      if (urls.length > 0)
      {
        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageView.setImageResource(R.drawable.loading_thumb);
        String firstUrl = urls[0];
        // The tag names the image this row waits for, so a late load for an earlier discount is
        // dropped.
        holder.imageView.setTag(firstUrl);
        Bitmap bitmap = ImageCache.loadBitmap(ImageCache.getCacheDir().concat(ImageCache.md5(firstUrl)), firstUrl, new RecommendImageCallback(this, holder));
        if (bitmap != null)
          holder.imageView.setImageBitmap(bitmap);
      }
    }
    return convertView;
  }

  public void setItems(ArrayList items)
  {
    this.items = items;
  }
}
