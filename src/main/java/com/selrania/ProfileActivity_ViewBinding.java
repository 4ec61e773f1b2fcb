/*
 * Binds ProfileActivity's three password fields and timezone spinner from a root view and wires
 * the two save buttons to their handlers; unbind reverses all of it, once.
 */
package com.selrania;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View saveTimezoneButton;

  private View saveNewPasswordButton;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // and the fields must agree.
    target.oldPasswordField = Utils.findRequiredViewAsType(source, R.id.old_password_field, "field 'oldPasswordField'", EditText.class);
    target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.new_password_field, "field 'newPasswordField'", EditText.class);
    target.newPasswordVerificationField = Utils.findRequiredViewAsType(source, R.id.new_password_verification_field, "field 'newPasswordVerificationField'", EditText.class);
    target.timezoneSpinner = Utils.findRequiredViewAsType(source, R.id.change_timezone_spinner, "field 'timezoneSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.save_timezone_button, "method 'onSaveTimezoneClicked'");
    saveTimezoneButton = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap starts
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveTimezoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_new_password_button, "method 'onSaveNewPasswordClicked'");
    saveNewPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveNewPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws; target is cleared right after this check so the check keeps holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordField = null;
    target.newPasswordField = null;
    target.newPasswordVerificationField = null;
    target.timezoneSpinner = null;

    // Listeners are detached so the buttons no longer reference the activity.
    saveTimezoneButton.setOnClickListener(null);
    saveTimezoneButton = null;
    saveNewPasswordButton.setOnClickListener(null);
    saveNewPasswordButton = null;
  }
}
