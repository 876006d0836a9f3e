/*
 * Looks up the four views of HomePageAdapter.RMMDDViewHolder by id under a source and stores them
 * in the holder, and reset nulls them. The holder's constructor injects before setting the image's
 * scale ratio, so rmmddImage is filled by then.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class HomePageAdapter$RMMDDViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomePageAdapter.RMMDDViewHolder target, Object source)
  {
    target.rmmddImage = ((RoundAngleImageView)finder.findRequiredView(source, R.id.rmmdd_image, "field 'rmmddImage'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
    target.subjectTitle = ((TextView)finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'"));
    // castSubjectTitle is bound to small_subject_title, and getRMMDDView writes the price into it.
    target.castSubjectTitle = ((TextView)finder.findRequiredView(source, R.id.small_subject_title, "field 'castSubjectTitle'"));
  }

  public static void reset(HomePageAdapter.RMMDDViewHolder target)
  {
    target.rmmddImage = null;
    target.title = null;
    target.subjectTitle = null;
    target.castSubjectTitle = null;
  }
}
