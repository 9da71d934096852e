/*
 * Binds the dialog_search_details layout. Under a ConstraintLayout root it exposes three Buttons
 * (cancel, copy, download), a title and two detail TextViews, a ScrollView and two FrameLayout
 * containers. Both inflate overloads end in bind, which resolves nine ids in a fixed order and
 * returns a binding only when all exist; otherwise it throws naming the first id not found.
 * Several field names differ from their ids, so the mapping is noted per field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchDetailsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id ad_lay.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button copy;

  /**
   * Bound from id details1; detailsContainer and detailsScroll come from details1_lay and
   * details1_scroll.
   */
  @NonNull
  public final TextView details;

  @NonNull
  public final FrameLayout detailsContainer;

  @NonNull
  public final ScrollView detailsScroll;

  /**
   * Bound from id details2.
   */
  @NonNull
  public final TextView secondaryDetails;

  @NonNull
  public final Button download;

  @NonNull
  public final TextView title;

  /**
   * Three Buttons and three TextViews share types among the parameters, so a reordered call still
   * compiles; bind passes them in declaration order.
   */
  public SearchDetailsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button cancel, @NonNull Button copy,
      @NonNull TextView details, @NonNull FrameLayout detailsContainer,
      @NonNull ScrollView detailsScroll, @NonNull TextView secondaryDetails,
      @NonNull Button download, @NonNull TextView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cancel = cancel;
    this.copy = copy;
    this.details = details;
    this.detailsContainer = detailsContainer;
    this.detailsScroll = detailsScroll;
    this.secondaryDetails = secondaryDetails;
    this.download = download;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give the root no container layout params and leave it detached for
    // the caller to place via getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_search_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDetailsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // The first lookup is ad_lay, so a layout lacking it reports that id and checks none of the
      // other eight.
      id = R.id.ad_lay;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.details1;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The view under details1_lay is cast to FrameLayout on assignment, so a view of another
      // class there throws ClassCastException.
      id = R.id.details1_lay;
      FrameLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details1_scroll;
      ScrollView detailsScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailsScroll == null) {
        break missingId;
      }

      id = R.id.details2;
      TextView secondaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDetails == null) {
        break missingId;
      }

      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchDetailsDialogBinding((ConstraintLayout) rootView, adContainer, cancel, copy,
          details, detailsContainer, detailsScroll, secondaryDetails, download, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
