/*
 * Creator callbacks for DirectionalViewPager.SavedState: one rebuilds a state from a parcel and
 * hands the class loader to its constructor, the other allocates arrays.
 */
package com.lanvebex.directionalviewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * The typed factory methods below build the saved state.
 */
class SavedStateCreator
  implements ParcelableCompatCreatorCallbacks<DirectionalViewPager.SavedState>
{
  @Override
  public DirectionalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader)
  {
    return new DirectionalViewPager.SavedState(parcel, loader);
  }

  @Override
  public DirectionalViewPager.SavedState[] newArray(int size)
  {
    // The new array holds size null entries for the caller to fill.
    return new DirectionalViewPager.SavedState[size];
  }
}
