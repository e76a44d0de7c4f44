/*
 * Binds Item objects to yellowpage_listitem rows that show the company name, the content and a VIP
 * icon. Each row's views are kept in a YellowPageViewHolder stored as the row's tag. setItems
 * replaces the list that getCount and getView read.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.Item;

import java.util.ArrayList;

public class YellowPageAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;

  public YellowPageAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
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
    // With no items there is no row to build, and null is returned.
    if ((this.items == null) || (this.items.size() < 1))
      return null;
    YellowPageViewHolder holder;
    // A fresh row is inflated and its views are looked up once; a recycled row gets its holder
    // back from the tag.
    if (convertView == null)
    {
      holder = new YellowPageViewHolder(this);
      convertView = this.inflater.inflate(R.layout.yellowpage_listitem, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.company_name));
      holder.contentView = ((TextView)convertView.findViewById(R.id.content));
      holder.vipIcon = ((ImageView)convertView.findViewById(R.id.isvipid));
      convertView.setTag(holder);
    }
    else
    {
      holder = (YellowPageViewHolder)convertView.getTag();
    }
    // position indexes the list directly, so it must be below items.size().
    Item item = (Item)this.items.get(position);
    holder.nameView.setText(item.companyName);
    holder.contentView.setText(item.content);
    // Only the exact string "yes" shows the VIP icon. A null vip is treated as not "yes". A recycled
    // row hides the icon of its earlier item.
    if ("yes".equals(item.vip))
      holder.vipIcon.setVisibility(View.VISIBLE);
    else
      holder.vipIcon.setVisibility(View.GONE);
    return convertView;
  }

  public void setItems(ArrayList items)
  {
    this.items = items;
  }
}
