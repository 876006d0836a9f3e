/*
 * Binds the six views of an ad-tile row into an RMMDDViewHolder by looking each id up in the
 * source view, and reset clears the same six fields. A view that is missing for a required id
 * makes the lookup fail.
 */
package com.jalsalia.vswlx.view.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.widget.RoundAngleImageView;

public class HomePageCloneAdapter$RMMDDViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageCloneAdapter.RMMDDViewHolder target, Object source) {
    View view;
    // The click target stored as realItemView comes from the image_container id, and it is kept as
    // a plain View.
    view = finder.findRequiredView(source, R.id.image_container, "field 'realItemView'");
    target.realItemView = view;
    view = finder.findRequiredView(source, R.id.rmmdd_image, "field 'rmmddImage'");
    target.rmmddImage = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
    target.subjectTitle = (TextView) view;
    // The divider is also kept as a plain View with no cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // castSubjectTitle is filled from the small_subject_title id.
    view = finder.findRequiredView(source, R.id.small_subject_title, "field 'castSubjectTitle'");
    target.castSubjectTitle = (TextView) view;
  }
  public static void reset(HomePageCloneAdapter.RMMDDViewHolder target) {
    target.realItemView = null;
    target.rmmddImage = null;
    target.title = null;
    target.subjectTitle = null;
    target.line = null;
    target.castSubjectTitle = null;
  }
}
