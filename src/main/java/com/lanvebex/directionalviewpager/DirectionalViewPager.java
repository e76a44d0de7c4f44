/*
 * Shows one adapter page at a time, filling the whole view, and steps to the neighbouring page
 * when a drag along the chosen axis ends beyond the touch slop. onInterceptTouchEvent records
 * where a touch went down and takes over the gesture once it moves past the slop. onTouchEvent
 * then decides on release, and setCurrentItem swaps pages through the PagerAdapter's startUpdate,
 * destroyItem, instantiateItem, setPrimaryItem and finishUpdate calls. The position is saved
 * through SavedState, but a restored position is ignored while no adapter is set.
 */
package com.lanvebex.directionalviewpager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A pager that shows one page of its adapter at a time and goes to the next or previous page on
 * a swipe along its orientation, horizontal (0) or vertical (1).
 */
public class DirectionalViewPager extends ViewGroup
{
  /**
   * Any other orientation value, including the default 0, is treated as horizontal by travel.
   */
  public static final int VERTICAL = 1;

  /**
   * Pages currently instantiated; after each accepted setCurrentItem call it holds exactly one
   * entry, the page at currentItem.
   */
  private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
  private PagerAdapter adapter;
  /**
   * Changed only by an accepted setCurrentItem call, so it lies within 0 to getCount()-1 as
   * counted at that call.
   */
  private int currentItem;
  private int orientation;
  /**
   * Minimum travel in pixels, scaled for the screen density, before a drag counts as a page swipe.
   */
  private final int touchSlop;
  /**
   * Coordinates of the last ACTION_DOWN, recorded in onInterceptTouchEvent and used by travel as
   * the gesture's origin.
   */
  private float downX;
  private float downY;

  public DirectionalViewPager(Context context)
  {
    this(context, null);
  }

  public DirectionalViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setAdapter(PagerAdapter adapter)
  {
    this.adapter = adapter;
    adapter.registerDataSetObserver(new PagerListener(this));
    // Starts on the first page; with an empty adapter nothing is instantiated, because
    // setCurrentItem rejects position 0 when getCount() is 0.
    setCurrentItem(0);
  }

  public void setOrientation(int orientation)
  {
    this.orientation = orientation;
    // The new axis is used from the next call to travel on; the page already shown stays.
    requestLayout();
  }

  /** Shows the page at the position, in place of the one shown before. */
  private void setCurrentItem(int position)
  {
    // Out-of-range positions return silently, which is what stops a swipe past the first or last
    // page.
    if (this.adapter == null || position < 0 || position >= this.adapter.getCount())
      return;
    this.currentItem = position;
    this.adapter.startUpdate(this);
    // Walks backwards so that removing an entry doesn't shift the indexes still to be visited.
    for (int i = this.items.size() - 1; i >= 0; i--)
    {
      ItemInfo info = this.items.get(i);
      if (info.position != position)
      {
        this.adapter.destroyItem(this, info.position, info.value);
        this.items.remove(i);
      }
    }
    // Instantiates only when the target page wasn't kept above, so re-selecting the shown page
    // reuses its object.
    if (this.items.isEmpty())
    {
      ItemInfo info = new ItemInfo();
      info.position = position;
      info.value = this.adapter.instantiateItem(this, position);
      this.items.add(info);
    }
    // items.get(0) is the single remaining entry, the page at position.
    this.adapter.setPrimaryItem(this, position, this.items.get(0).value);
    this.adapter.finishUpdate(this);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Takes whatever size the parent offers (minimum 0), then measures every child to exactly that
    // size.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).measure(width, height);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    // Every child is laid out over the whole pager, so the shown page always fills the view.
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).layout(0, 0, r - l, b - t);
  }

  /** The distance moved along the orientation since the touch went down. */
  private float travel(MotionEvent event)
  {
    // Example in vertical mode: down at y=300 and now at y=200 gives -100, an upward drag.
    return this.orientation == VERTICAL ? event.getY() - this.downY : event.getX() - this.downX;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      this.downX = event.getX();
      this.downY = event.getY();
      return false;
    }
    // Intercepts once the drag exceeds the slop along the axis in either direction; from then on
    // the gesture's events go to onTouchEvent.
    return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(travel(event)) > this.touchSlop;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The touch went down in onInterceptTouchEvent, which sees every ACTION_DOWN first.
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // With a slop of 8, a travel of -100 (left or up) moves to the next page, +100 to the
      // previous one, and anything within ±8 keeps the page.
      float moved = travel(event);
      if (moved < -this.touchSlop)
        setCurrentItem(this.currentItem + 1);
      else if (moved > this.touchSlop)
        setCurrentItem(this.currentItem - 1);
    }
    // Returning true keeps the rest of the gesture coming here, including its ACTION_UP.
    return true;
  }

  @Override
  public Parcelable onSaveInstanceState()
  {
    SavedState state = new SavedState(super.onSaveInstanceState());
    state.position = this.currentItem;
    return state;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state)
  {
    SavedState saved = (SavedState)state;
    super.onRestoreInstanceState(saved.getSuperState());
    // Goes through setCurrentItem, so an out-of-range position or a missing adapter leaves the
    // pager as it is.
    setCurrentItem(saved.position);
  }

  /** The shown page's position, kept across a recreation of the view. */
  public static class SavedState extends View.BaseSavedState
  {
    /**
     * The Parcel constructor and writeToParcel must stay in step: super state first, then the
     * position int.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    int position;

    SavedState(Parcelable superState)
    {
      super(superState);
    }

    SavedState(Parcel in, ClassLoader loader)
    {
      super(in);
      this.position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
      super.writeToParcel(out, flags);
      out.writeInt(this.position);
    }
  }
}
