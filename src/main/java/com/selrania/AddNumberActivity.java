/*
 * Lets the signed-in user add a number. The typed text is cut down to digits and checked for
 * emptiness and a network, then sent with the user's id. On success, the numbers screen opens with
 * the new number's id as an extra. Any failure shows the same error toast.
 */
package com.selrania;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.client.data.model.UserNumber;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.navigation.NavigationDrawerActivity;
import com.wmwl.whateye.R;

import javax.inject.Inject;

public class AddNumberActivity extends NavigationDrawerActivity {

    @Inject
    DataService accountService;

    private EditText numberField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_number);
        // Here the layout is set before the base onCreate, the reverse of the order in
        // ToolbarActivity screens such as LoginActivity.
        super.onCreate(savedInstanceState);
        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        numberField = findViewById(R.id.number_field);
        findViewById(R.id.add_number_button).setOnClickListener(v -> onAddClicked());
    }

    private void onAddClicked() {
        // Every non-digit is removed. For example, "+1 (555) 010-0000" becomes "15550100000", and
        // text with no digits becomes empty, which the next check catches.
        String number = numberField.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            Toast.makeText(this, R.string.no_number_entered, Toast.LENGTH_LONG).show();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
        } else {
            // user comes from the drawer base. The request is asynchronous, and the screen stays
            // as it is until the callback runs.
            accountService.addNumber(user.getId(), number, new DataCallback<UserNumber>() {
                @Override
                public void onSuccess(UserNumber added) {
                    Intent intent = new Intent(AddNumberActivity.this, MyNumbersActivity.class);
                    // The extra is named number_added and holds the int id the server assigned.
                    intent.putExtra("number_added", added.getId());
                    startActivity(intent);
                }

                @Override
                public void onFailure(Throwable t, int code) {
                    // The status code is ignored, so a rejected number and a lost connection show
                    // the same message.
                    Toast.makeText(AddNumberActivity.this, R.string.add_number_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
