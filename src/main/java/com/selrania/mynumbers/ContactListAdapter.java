package com.selrania.mynumbers;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.client.data.model.NumberSettings;
import com.client.data.model.UserNumber;
import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.selrania.NumberStatusHelper;
import com.selrania.WhatsMonitorApplication;
import com.selrania.presenter.NumbersPresenter;
import com.selrania.results.ResultActivity;
import com.selrania.util.FeedbackHelper;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Adapter for the list of contacts
 * <P>
 * Each row contains information about the phone number and buttons
 * for monitoring, managing and tracking the contact of interest
 */
public class ContactListAdapter extends RecyclerView.Adapter {

    /**
     * Log tag shared by this adapter and all of its click and server callbacks.
     */
    final private String tag = ContactListAdapter.class.getSimpleName();

    /**
     * Held by reference, not copied; the move-up and delete callbacks change this list in place,
     * so the caller's list changes too.
     */
    private List<UserNumber> contacts;
    private String userId;
    private Context context;
    /**
     * Set only through setPresenter; every click handler uses it, so it must be set before any row
     * can be clicked.
     */
    private NumbersPresenter presenter;
    private final FirebaseAnalytics analytics;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ContactsViewHolder) holder, position);
    }

    // Injected by the application component
    @Inject
    DataService repository;

    /**
     * The application must be the app's own Application subclass, since it is cast to reach the
     * component that fills repository; repository stays null until that inject call returns.
     */
    ContactListAdapter(List<UserNumber> contacts,
                       Application application, String userId,
                       Context context) {
        this.contacts = contacts;
        this.userId = userId;
        this.context = context;
        this.analytics = FirebaseAnalytics.getInstance(context);

        ((WhatsMonitorApplication) application).getAppComponent().inject(this);
    }

    /**
     * Method is responsible for inflating the layout
     *
     * @param parent   - ViewGroup
     * @param viewType - int
     * @return The ViewHolder for this listAdapter
     */
    public ContactsViewHolder createContactsViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_row, parent, false);
        return new ContactsViewHolder(itemView);

    }

    /**
     * Method is responsible for binding data to the view
     *
     * @param holder   - ContactsViewHolder
     * @param position - int
     */
    public void bindViewHolder(final ContactsViewHolder holder, final int position) {

        final UserNumber userNumber = contacts.get(position);

        // The row id as text is what the server calls receive to identify the number, e.g. id 42
        // is sent as "42".
        final String numberId = Integer.toString(contacts.get(position).getId());

        // Read notification preferences from Realm
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NumberSettings numberSettings = realm.where(NumberSettings.class)
                .equalTo("phoneNumber", userNumber.getPhoneNumber())
                .findFirst();

        // When no settings are stored for this number, a fallback entry with a random id is used.
        // Masking with Long.MAX_VALUE clears the sign bit so the id is never negative, e.g. -5
        // becomes 9223372036854775803.
        if (numberSettings == null) {
            numberSettings = realm.createObject(NumberSettings.class, UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            numberSettings.setPhoneNumber(userNumber.getPhoneNumber());
        }
        // Both flags are copied into locals before close(), since a Realm object can't be read
        // after its instance is closed.
        boolean isNotificationEnabled = numberSettings.isNotificationEnabled();
        boolean isOfflineNotificationEnabled = numberSettings.isOfflineNotificationEnabled();
        realm.commitTransaction();
        realm.close();

        // Determine if the moveUp button should be shown
        // If the phone number appears the top of the list, then there's no need to show the moveUpButton; otherwise, there is.
        // If the phone number appears in anywhere rather than the top, show the moveUpButton

        holder.phoneNumberTextView.setText(userNumber.getCountry() + " +" + userNumber.getPhoneNumber());

        holder.notificationStatusButton.setChecked(isNotificationEnabled);
        // The last argument picks the online (true) or offline (false) set of labels.
        updateSwitchState(holder.notificationStatusButton, isNotificationEnabled, true);
        updateSwitchState(holder.offlineNotificationStatusButton, isOfflineNotificationEnabled, false);

        // Row 0 has no row above it to swap with. Rows are recycled, so the visible case must be
        // set explicitly as well.
        if (position == 0) {
            holder.moveUpButton.setVisibility(View.GONE);
        } else {
            holder.moveUpButton.setVisibility(View.VISIBLE);
        }

        // Create instance of Numberstatushelper and use the object to set the number's status info
        final NumberStatusHelper numberStatusHelper = new NumberStatusHelper(holder.statusTextView,
                holder.validatingTextView, holder.deleteButton, this.context);
        numberStatusHelper.showStatus(userNumber);

        // See results for a contact
        holder.numberCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show results for the selected contact
                Intent intent = new Intent(context, ResultActivity.class);
                intent.putExtra("intent_number", contacts.get(position).getPhoneNumber());
                intent.putExtra("position", position);
                // The adapter holds a plain Context, not necessarily an Activity, and starting an
                // activity from a non-Activity context needs NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Move a contact up in the list of contacts
        holder.moveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The move_up event is logged on every tap, including taps while offline.
                Bundle bundle = new Bundle();
                // Log analytics data
                analytics.logEvent("move_up", bundle);

                // Repeats the hidden-button rule: the first row has nothing above it to swap with.
                if (position != 0) {

                    if (presenter.isNetworkAvailable()) {
                        repository.moveNumberUp(userId, numberId, new DataCallback<List<UserNumber>>() {

                            @Override
                            public void onSuccess(List<UserNumber> serverContacts) {

                                Log.d(tag, "Successfully updated the sort Order");
                                // The list may have shrunk between the request and the response;
                                // without this check get(position) could throw.
                                if (contacts.size() > position) {
                                    int sortedOrder = contacts.get(position).getSortOrder();

                                    // Swaps sort orders with the row above, e.g. orders 3 and 2
                                    // become 2 and 3.
                                    contacts.get(position).setSortOrder(contacts.get(position - 1).getSortOrder());
                                    contacts.get(position - 1).setSortOrder(sortedOrder);
                                }
                                // Update the local copy of contacts
                                if (serverContacts.containsAll(contacts) && contacts.containsAll(serverContacts)) {
                                    refreshContacts(); // Update the UI only
                                } else {
                                    // Contact list from the server differs from the local version
                                    Log.d(tag, "Response List received after UP request differs." +
                                            " Need to update the contactList and update the UI");
                                    // Refilled in place rather than replaced, because this same
                                    // List object is the one the adapter reads.
                                    contacts.clear();
                                    contacts.addAll(serverContacts);
                                    presenter.reloadNumbers();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e, int statusCode) {

                                Log.d(tag, "Server error. Could not update the sorted_order");
                                Toast.makeText(view.getContext(),
                                        view.getContext().getString(R.string.server_error_at_updatedSortedOrder),
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {

                        Toast.makeText(context,
                                context.getString(R.string.no_network),
                                Toast.LENGTH_LONG).show();
                    }
                }//end of if
            }
        });

        // Delete a contact
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Build the dialog before showing it
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(R.string.delete_number)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Check if there is Internet connection
                                if (presenter.isNetworkAvailable()) {

                                    // Delete phone number from the server
                                    repository.deleteNumber(userId, numberId, new DataCallback<Void>() {

                                        @Override
                                        public void onSuccess(Void response) {

                                            // Removes by the position captured at bind time. The
                                            // local list and UI are updated before reloadNumbers
                                            // runs.
                                            if (contacts.size() > position) {
                                                Log.d(tag, "The number was deleted from the server!");
                                                contacts.remove(position);
                                                notifyDataSetChanged();

                                                // Reload the numbers
                                                presenter.reloadNumbers();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e, int statusCode) {

                                            Log.d(tag, "Server error. Could not delete the selected number");
                                            Toast.makeText(view.getContext(),
                                                    view.getContext().getString(R.string.server_error_at_deleteNumber),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }); // End of deleteNumber
                                } else {

                                    Toast.makeText(context,
                                            context.getString(R.string.no_network),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                builder.show();
            }
        });

        // Open tracking for the contact that was selected
        holder.statusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status text and the tracking button both go through onTrackingRequested with
                // the same arguments.
                presenter.onTrackingRequested(userNumber.getId(), position, numberStatusHelper.isError(userNumber));
            }
        });

        // Track a contact that the user would like to monitor
        holder.trackingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Start tracking a number
                presenter.onTrackingRequested(userNumber.getId(), position, numberStatusHelper.isError(userNumber));
            }
        });

        // Check if a payment is needed for the number
        if (numberStatusHelper.isPaymentNeeded(userNumber)) {
            // Label precedence: payment needed wins over ready or error, which wins over the
            // default monitor label.
            holder.trackingButton.setText(R.string.pay_now);

        } else if (numberStatusHelper.isReady(userNumber)
                || numberStatusHelper.isError(userNumber)) {

            // Status is ready or error
            holder.trackingButton.setText(R.string.extend);

        } else { // Display the default button text (monitor)
            holder.trackingButton.setText(R.string.monitor);
        }

        // Turn the online notifications on or off
        holder.notificationStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // true selects the online flag; the offline switch below passes false.
                toggleNotification(userNumber.getPhoneNumber(),true);
            }
        });

        // Turn the offline notifications on or off
        holder.offlineNotificationStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toggleNotification(userNumber.getPhoneNumber(),false);
            }
        });
    }

    /**
     * Toggle the notification status of a particular phone number
     *
     * @param phoneNumber PhoneNumber - String
     * @param isOnline Indicator if the clicked-on button was the online notification button - boolean
     */
    private void toggleNotification(String phoneNumber, boolean isOnline) {

        // Get the notification settings from Realm
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        NumberSettings numberSettings = realm.where(NumberSettings.class)
                .equalTo("phoneNumber", phoneNumber)
                .findFirst();

        // Flips only the flag belonging to the switch that was tapped.
        if (isOnline) {
            numberSettings.setNotificationEnabled(!numberSettings.isNotificationEnabled());
        } else {
            numberSettings.setOfflineNotificationEnabled(!numberSettings.isOfflineNotificationEnabled());
        }
        realm.copyToRealmOrUpdate(numberSettings);
        realm.commitTransaction();
        realm.close();

        // Rebinds every row so the switch text, color and icon are redrawn from the stored flags.
        notifyDataSetChanged();
    }

    /**
     * Sets the checked state, label, color and icon together, so a recycled switch never keeps
     * another row's look.
     */
    private void updateSwitchState(SwitchCompat notificationStatusButton,  boolean isNotificationEnabled, boolean isOnline) {

        notificationStatusButton.setChecked(isNotificationEnabled);

        // Update switch state
        if (isNotificationEnabled) {
            notificationStatusButton.setText(isOnline ?
                    R.string.notifications_enabled :
                    R.string.offline_notifications_enabled);
            notificationStatusButton.setTextColor(ContextCompat.getColor(this.context, R.color.high_green));
            notificationStatusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.context, R.drawable.ic_notifications_active),
                    null, null, null);
        } else {
            notificationStatusButton.setText(isOnline ?
                    R.string.notifications_disabled :
                    R.string.offline_notifications_disabled);
            notificationStatusButton.setTextColor(ContextCompat.getColor(this.context, R.color.red));
            notificationStatusButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.context, R.drawable.ic_notifications_off),
                    null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (contacts != null ? contacts.size() : 0);
    }

    /**
     * Update the UI
     */
    private void refreshContacts() {
        // Re-sorts the list in place before redrawing.
        FeedbackHelper.sortNumbers(contacts);
        notifyDataSetChanged();
    }

    /**
     * Sets the region code of every number, found from its country calling code
     */
    public void formatPhoneNumbers() {

        for (UserNumber userNumber : contacts) {
            try {
                // The stored number has no leading '+'; adding one marks it as international, so
                // no default region is needed.
                String phoneNumber = "+" + userNumber.getPhoneNumber();
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, "");
                // Maps a calling code to its region, e.g. 44 to "GB"; this is the text shown
                // before the number in each row.
                String regionCode = phoneUtil.getRegionCodeForCountryCode(numberProto.getCountryCode());
                // Remove any white spaces from the region code
                regionCode = regionCode.trim();
                // Remove any line breaks from the region code
                regionCode = regionCode.replace("\n", "").replace("\r", "");
                userNumber.setCountry(regionCode);
            } catch (NumberParseException e) {
                // A number that can't be parsed keeps its previous country, and the loop moves on
                // to the next number.
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called before any row is clicked.
     */
    public void setPresenter(NumbersPresenter presenter) {
        this.presenter = presenter;
    }
}
