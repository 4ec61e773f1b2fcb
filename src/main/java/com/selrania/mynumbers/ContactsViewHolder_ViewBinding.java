package com.selrania.mynumbers;

import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class ContactsViewHolder_ViewBinding implements Unbinder {
    private ContactsViewHolder target;

    /**
     * Each lookup throws if the id is missing or the view has another type, so a layout mismatch
     * fails when the holder is created.
     */
    public ContactsViewHolder_ViewBinding(ContactsViewHolder target, View source) {
        this.target = target;

        target.moveUpButton = Utils.findRequiredViewAsType(source, R.id.move_up_button, "field 'moveUpButton'", Button.class);
        target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_nr_textview, "field 'phoneNumberTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextView'", TextView.class);
        target.numberCard = Utils.findRequiredViewAsType(source, R.id.number_card, "field 'numberCard'", CardView.class);
        target.validatingTextView = Utils.findRequiredViewAsType(source, R.id.validating_textview, "field 'validatingTextView'", TextView.class);
        target.trackingButton = Utils.findRequiredViewAsType(source, R.id.tracking_button_id, "field 'trackingButton'", Button.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button_id, "field 'deleteButton'", Button.class);
        target.notificationStatusButton = Utils.findRequiredViewAsType(source, R.id.notifications_button, "field 'notificationStatusButton'", SwitchCompat.class);
        target.offlineNotificationStatusButton = Utils.findRequiredViewAsType(source, R.id.offline_notifications_button, "field 'offlineNotificationStatusButton'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        ContactsViewHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the check above.
        this.target = null;

        // Nulling every field lets the holder stop referencing its views after unbinding.
        target.moveUpButton = null;
        target.phoneNumberTextView = null;
        target.statusTextView = null;
        target.numberCard = null;
        target.validatingTextView = null;
        target.trackingButton = null;
        target.deleteButton = null;
        target.notificationStatusButton = null;
        target.offlineNotificationStatusButton = null;
    }
}
