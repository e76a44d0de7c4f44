/*
 * Binds a list of NewsItem objects to listitem_news rows, and keeps each row's child views in a
 * NewsViewHolder stored as the row's tag. Thumbnails come from ImageCache under a file named by
 * the URL's MD5, and a non-null result is set at once. Otherwise NewsImageCallback posts
 * NewsImageRunnable, which sets the thumbnail on the UI thread only if the row's tag still holds
 * an item with that URL. Video items show a play button and icon, and both the button and the
 * thumbnail are tagged with their NewsItem.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.ImageCache;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;

  public NewsAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    // A list not yet set through setItems counts as zero rows.
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Returns the boxed position, not the NewsItem at that position.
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
    if ((this.items == null) || (this.items.size() < 1))
      return null;
    NewsViewHolder holder;
    // A fresh row is inflated and its views are looked up once; a recycled row gets its holder
    // back from the tag.
    if (convertView == null)
    {
      holder = new NewsViewHolder(this);
      convertView = this.inflater.inflate(R.layout.listitem_news, null);
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title));
      holder.timeView = ((TextView)convertView.findViewById(R.id.tv_publishtime));
      holder.thumbView = ((ImageView)convertView.findViewById(R.id.iv_thumb));
      holder.videoIcon = ((ImageView)convertView.findViewById(R.id.iv_dv));
      holder.playButton = ((Button)convertView.findViewById(R.id.btn_play));
      convertView.setTag(holder);
    }
    else
    {
      holder = (NewsViewHolder)convertView.getTag();
    }
    // position indexes the list directly, so it must be below items.size().
    NewsItem newsItem = (NewsItem)this.items.get(position);
    holder.titleView.setText(newsItem.title);
    holder.timeView.setText(newsItem.publishTime);
    String thumbUrl = newsItem.thumbUrl;
    if ((thumbUrl != null) && (!"".equals(thumbUrl)))
    {
      // The placeholder goes in first so a recycled view shows no older image until the load
      // finishes. A non-null return is shown at once. The callback sets the thumbnail later only
      // while the row still shows this item.
      holder.thumbView.setImageResource(R.drawable.loading_thumb);
      Bitmap bitmap = ImageCache.loadBitmap(ImageCache.getCacheDir().concat(ImageCache.md5(thumbUrl)), thumbUrl, new NewsImageCallback(this, holder));
      if (bitmap != null)
        holder.thumbView.setImageBitmap(bitmap);
    }
    else
    {
      holder.thumbView.setImageResource(R.drawable.default_thumb);
    }
    // Only type "video" shows the play button and icon.
    if ("video".equals(newsItem.type))
    {
      holder.playButton.setVisibility(View.VISIBLE);
      holder.videoIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.playButton.setVisibility(View.GONE);
      holder.videoIcon.setVisibility(View.GONE);
      holder.thumbView.setClickable(false);
    }
    holder.playButton.setTag(newsItem);
    // NewsImageRunnable compares its URL with this tag's thumbUrl. Because it is posted, it runs
    // after getView returns and so sees this item.
    holder.thumbView.setTag(newsItem);
    return convertView;
  }

  public void setItems(ArrayList items)
  {
    this.items = items;
  }
}
