/*
 * Connects a SharePostFragment to its inflated layout: the constructor looks up each required view
 * by resource id, stores it in the fragment's fields and attaches debounced click listeners that
 * forward to the fragment's handler methods. The seven clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind is meant to run once after the
 * constructor; it nulls the fragment's view fields and the listener references, and a second call
 * throws.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class SharePostFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private SharePostFragment target;

  /**
   * Holds the share button so unbind can remove its click listener; the six view fields below do
   * the same for the four corner marker views and the two marker background views.
   */
  private View view2131296323;

  private View view2131296500;

  private View view2131296501;

  private View view2131296503;

  private View view2131296504;

  private View view2131296538;

  private View view2131296539;

  /**
   * Must run on the UI thread. Each required lookup throws when its id is not found in source, and
   * the description string names the field and method, so a layout missing any of these views
   * stops binding at that view.
   */
  @UiThread
  public SharePostFragment_ViewBinding(final SharePostFragment target, View source) {
    this.target = target;

    // Reused for every view that gets both a field and a click handler: it is found once, cast
    // into the fragment's field, kept in a listener field, then given its listener.
    View view;
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ViewGroup.class);
    view2131296323 = view;
    // The debouncing listener ignores clicks that come too soon after one already handled, so a
    // rapid double tap reaches onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivOwnerPicture = Utils.findRequiredViewAsType(source, R.id.iv_owner_picture, "field 'ivOwnerPicture'", ImageView.class);
    // Each of the four corner markers calls its own handler on the fragment; which corner each
    // handler applies is left to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_marker_top_right, "field 'ivMarkerTopRight' and method 'onMarkerPositionTopRightClick'");
    target.ivMarkerTopRight = Utils.castView(view, R.id.iv_marker_top_right, "field 'ivMarkerTopRight'", ImageView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerPositionTopRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_marker_bottom_right, "field 'ivMarkerBottomRight' and method 'onMarkerPositionBottomRightClick'");
    target.ivMarkerBottomRight = Utils.castView(view, R.id.iv_marker_bottom_right, "field 'ivMarkerBottomRight'", ImageView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerPositionBottomRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_marker_bottom_left, "field 'ivMarkerBottomLeft' and method 'onMarkerPositionBottomLeftClick'");
    target.ivMarkerBottomLeft = Utils.castView(view, R.id.iv_marker_bottom_left, "field 'ivMarkerBottomLeft'", ImageView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerPositionBottomLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_marker_top_left, "field 'ivMarkerTopLeft' and method 'onMarkerPositionTopLeftClick'");
    target.ivMarkerTopLeft = Utils.castView(view, R.id.iv_marker_top_left, "field 'ivMarkerTopLeft'", ImageView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerPositionTopLeftClick();
      }
    });
    target.ivOwnerMarkerIcon = Utils.findRequiredViewAsType(source, R.id.iv_owner_marker_icon, "field 'ivOwnerMarkerIcon'", ImageView.class);
    // The dark and light background views each get a handler, the dark one here and the light one
    // below.
    view = Utils.findRequiredView(source, R.id.tv_marker_dark_bkg, "field 'tvMarkerDarkBkg' and method 'onMarkerBkgDarkClick'");
    target.tvMarkerDarkBkg = Utils.castView(view, R.id.tv_marker_dark_bkg, "field 'tvMarkerDarkBkg'", TextView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerBkgDarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marker_light_bkg, "field 'tvMarkerLightBkg' and method 'onMarkerBkgLightClick'");
    target.tvMarkerLightBkg = Utils.castView(view, R.id.tv_marker_light_bkg, "field 'tvMarkerLightBkg'", TextView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkerBkgLightClick();
      }
    });
    // The remaining views are only stored in the fragment; they get no listeners, so this object
    // keeps no reference to them.
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.vgOwnerMarker = Utils.findRequiredViewAsType(source, R.id.vg_owner_marker, "field 'vgOwnerMarker'", ViewGroup.class);
    target.vgMarkerControls = Utils.findRequiredViewAsType(source, R.id.vg_marker_controls, "field 'vgMarkerControls'", ViewGroup.class);
    target.tvIndicatorPosition = Utils.findRequiredViewAsType(source, R.id.tv_indicator_position, "field 'tvIndicatorPosition'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fragment's fields still be cleared after this.target is
    // set to null.
    SharePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaption = null;
    target.btnShare = null;
    target.ivPicture = null;
    target.ivOwnerPicture = null;
    target.ivMarkerTopRight = null;
    target.ivMarkerBottomRight = null;
    target.ivMarkerBottomLeft = null;
    target.ivMarkerTopLeft = null;
    target.ivOwnerMarkerIcon = null;
    target.tvMarkerDarkBkg = null;
    target.tvMarkerLightBkg = null;
    target.tvOwnerName = null;
    target.vgOwnerMarker = null;
    target.vgMarkerControls = null;
    target.tvIndicatorPosition = null;
    target.progressBar = null;
    target.videoView = null;

    // Listeners are removed before each stored view is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable through the views.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
