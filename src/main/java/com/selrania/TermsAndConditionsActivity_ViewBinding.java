/*
 * Binds TermsAndConditionsActivity's WebView and its accept and decline buttons, each button
 * serving both as a field and as a click target for its handler; unbind releases everything, once.
 */
package com.selrania;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  /**
   * Kept only so that unbind can detach listeners.
   */
  private View acceptedButton;

  private View notAcceptedButton;

  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.termsAndConditionsWebView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'termsAndConditionsWebView'", WebView.class);
    // One lookup feeds both the field, through castView's type check, and the click listener.
    view = Utils.findRequiredView(source, R.id.terms_accepted_button, "field 'tcAccepted' and method 'termAndConditionsAccepted'");
    target.tcAccepted = Utils.castView(view, R.id.terms_accepted_button, "field 'tcAccepted'", Button.class);
    acceptedButton = view;
    // Debouncing drops a tap that follows another too closely, so one accept tap sends one update
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termAndConditionsAccepted();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_not_accepted_button, "field 'tcNotAccepted' and method 'termAndConditionsNotAccepted'");
    target.tcNotAccepted = Utils.castView(view, R.id.terms_not_accepted_button, "field 'tcNotAccepted'", Button.class);
    notAcceptedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termAndConditionsNotAccepted();
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsAndConditionsWebView = null;
    target.tcAccepted = null;
    target.tcNotAccepted = null;

    // Removing the listeners stops the retained views from reaching the activity.
    acceptedButton.setOnClickListener(null);
    acceptedButton = null;
    notAcceptedButton.setOnClickListener(null);
    notAcceptedButton = null;
  }
}
