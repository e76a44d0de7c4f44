/*
 * Binds OpportunityItem objects to opportunity_item rows, and keeps each row's text views in an
 * OpportunityViewHolder stored as the row's tag. Each row shows a badge chosen by the item's type,
 * plus the item's title and content. When no items are present, getView returns the nodata layout
 * instead.
 */
package com.lanvebex.zhangjiakoucityportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.OpportunityItem;

import java.util.ArrayList;

public class OpportunityAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private ArrayList items;

  public OpportunityAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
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
    // The nodata view is inflated anew on each such call and carries no holder tag.
    if ((this.items == null) || (this.items.size() < 1))
      return this.inflater.inflate(R.layout.nodata, null);
    OpportunityViewHolder holder;
    if (convertView == null)
    {
      holder = new OpportunityViewHolder(this);
      convertView = this.inflater.inflate(R.layout.opportunity_item, null);
      holder.badgeView = ((TextView)convertView.findViewById(R.id.newstext_img));
      holder.titleView = ((TextView)convertView.findViewById(R.id.newstext_title));
      holder.contentView = ((TextView)convertView.findViewById(R.id.newstext_content));
      convertView.setTag(holder);
    }
    else
    {
      holder = (OpportunityViewHolder)convertView.getTag();
    }
    OpportunityItem opportunityItem = (OpportunityItem)this.items.get(position);
    // Type "gy" gets opportunity1 and the Opportunity_gy text; any other type gets opportunity2
    // and Opportunity_qg. getType must not return null, since equals is called on its result.
    if (opportunityItem.getType().equals("gy"))
    {
      holder.badgeView.setBackgroundResource(R.drawable.opportunity1);
      holder.badgeView.setText(this.context.getString(R.string.Opportunity_gy));
    }
    else
    {
      holder.badgeView.setBackgroundResource(R.drawable.opportunity2);
      holder.badgeView.setText(this.context.getString(R.string.Opportunity_qg));
    }
    holder.titleView.setText(opportunityItem.getTitle());
    holder.contentView.setText(opportunityItem.getContent());
    return convertView;
  }

  /**
   * Replaces the list by reference; later getCount and getView calls read it.
   */
  public void setItems(ArrayList items)
  {
    this.items = items;
  }
}
