/*
 * Binds RegisterActivity's input fields, spinner, checkbox and toolbar title from a root view, and
 * routes the submit button and the terms text view to onSubmitClicked and onCheckBoxClicked.
 * unbind clears all of it and may run only once.
 */
package com.selrania;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Clickable views are held only so that unbind can take their listeners off.
   */
  private View submitButton;

  private View termsAndConditionTextView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or holds a view of a different type,
    // so layout ids and field types must match.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", EditText.class);
    target.passwordVerificationField = Utils.findRequiredViewAsType(source, R.id.password_verification_field, "field 'passwordVerificationField'", EditText.class);
    target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timezone_spinner, "field 'timeZoneSpinner'", Spinner.class);
    target.termsAndConditionsCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_and_condition_checkbox, "field 'termsAndConditionsCheckbox'", CheckBox.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_register_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onSubmitClicked'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    // The terms text view, not the checkbox, triggers onCheckBoxClicked; the checkbox is only
    // bound as a field.
    view = Utils.findRequiredView(source, R.id.terms_and_condition_textview, "method 'onCheckBoxClicked'");
    termsAndConditionTextView = view;
    // Debouncing drops a click that follows another too closely, so one tap opens one terms
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target right after the check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.passwordField = null;
    target.passwordVerificationField = null;
    target.timeZoneSpinner = null;
    target.termsAndConditionsCheckbox = null;
    target.toolbarTitle = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
    termsAndConditionTextView.setOnClickListener(null);
    termsAndConditionTextView = null;
  }
}
