package com.lanvebex.directionalviewpager;

import android.os.Parcel;
import android.support.v4.b.c;

/**
 * Both a overloads forward to the typed factory methods below, which build the saved state.
 */
class SavedStateCreator
  implements c
{
  @Override
  public Object a(Parcel parcel, ClassLoader loader)
  {
    return createFromParcel(parcel, loader);
  }

  @Override
  public Object[] a(int size)
  {
    return newArray(size);
  }

  public DirectionalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader)
  {
    return new DirectionalViewPager.SavedState(parcel, loader);
  }

  public DirectionalViewPager.SavedState[] newArray(int size)
  {
    return new DirectionalViewPager.SavedState[size];
  }
}
