/*
 * Looks up the subject GridView by id in the source view and stores it in a SubjectViewHolder;
 * reset sets that single field back to null so the holder drops the view.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;

public class HomePageCloneAdapter$SubjectViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageCloneAdapter.SubjectViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_gridview, "field 'subjectGridView'");
    target.subjectGridView = (GridView) view;
  }
  public static void reset(HomePageCloneAdapter.SubjectViewHolder target) {
    target.subjectGridView = null;
  }
}
