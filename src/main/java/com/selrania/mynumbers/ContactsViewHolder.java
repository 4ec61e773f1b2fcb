package com.selrania.mynumbers;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wmwl.whateye.R;

/**
 * A View Holder class for the cards in the Recycle view
 */
class ContactsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields stay package-private because the generated binding assigns them directly.
     */
    @BindView(R.id.number_card)
    CardView numberCard;
    @BindView(R.id.status_textview)
    TextView statusTextView;
    @BindView(R.id.phone_nr_textview)
    TextView phoneNumberTextView;
    @BindView(R.id.validating_textview)
    TextView validatingTextView;
    @BindView(R.id.tracking_button_id)
    Button trackingButton;
    @BindView(R.id.delete_button_id)
    Button deleteButton;


    @BindView(R.id.notifications_button)
    SwitchCompat notificationStatusButton;
    @BindView(R.id.offline_notifications_button)
    SwitchCompat offlineNotificationStatusButton;

    @BindView(R.id.move_up_button)
    Button moveUpButton;

    /**
     * Creates a new view holder
     */
    ContactsViewHolder(View itemView) {
        super(itemView);
        // Must follow super(itemView); every bound field is null until this call.
        ButterKnife.bind(this, itemView);
    }
}
