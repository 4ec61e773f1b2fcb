package com.selrania.results;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.client.api.model.CachedEntry;
import com.client.api.model.CachedRecord;
import com.client.api.model.User;
import com.client.api.service.DataCallback;
import com.client.api.service.DataService;
import com.selrania.WhatsMonitorApplication;
import com.wmwl.whateye.R;

import io.realm.Realm;

import java.util.List;

/**
 * The presence results of one number from the server, kept in Realm; the kept ones show when the
 * server can't be reached.
 */
public class ResultsListFragment extends Fragment {

    public DataService dataService;

    private ArrayAdapter<String> adapter;
    private Realm realm;
    private String number;

    static ResultsListFragment newInstance(String number) {
        ResultsListFragment fragment = new ResultsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("intent_number", number);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((WhatsMonitorApplication) getActivity().getApplication()).getAppComponent().inject(this);
        realm = Realm.getDefaultInstance();
        number = getArguments().getString("intent_number");

        View view = inflater.inflate(R.layout.fragment_results, container, false);
        ListView list = view.findViewById(R.id.results_list);
        list.setEmptyView(view.findViewById(R.id.results_empty));
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        showCached();

        User user = realm.where(User.class).findFirst();
        if (number != null && user != null) {
            dataService.getResults(user.getToken(), number, new DataCallback<List<CachedEntry>>() {
                @Override
                public void onSuccess(List<CachedEntry> entries) {
                    if (realm.isClosed()) return;
                    realm.beginTransaction();
                    CachedRecord record = new CachedRecord();
                    record.setPhoneNumber(number);
                    realm.copyToRealmOrUpdate(record);
                    for (CachedEntry entry : entries) {
                        entry.setPhoneNumber(number);
                        realm.copyToRealmOrUpdate(entry);
                    }
                    realm.commitTransaction();
                    showCached();
                }

                @Override
                public void onFailure(Throwable t, int code) {
                }
            });
        }
        return view;
    }

    private void showCached() {
        adapter.clear();
        for (CachedEntry entry : realm.where(CachedEntry.class).equalTo("phoneNumber", number).findAll()) {
            adapter.add(entry.getTime() + "  " + getString(entry.isOnline() ? R.string.online : R.string.offline));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }
}
