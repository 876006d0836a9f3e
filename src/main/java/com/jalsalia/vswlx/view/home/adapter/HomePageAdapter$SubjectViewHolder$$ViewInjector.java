/*
 * Binds and clears the single GridView field of HomePageAdapter.SubjectViewHolder, found by its
 * subject_gridview id under the given source.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;

public class HomePageAdapter$SubjectViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomePageAdapter.SubjectViewHolder target, Object source)
  {
    target.subjectGridView = ((GridView)finder.findRequiredView(source, R.id.subject_gridview, "field 'subjectGridView'"));
  }

  public static void reset(HomePageAdapter.SubjectViewHolder target)
  {
    target.subjectGridView = null;
  }
}
