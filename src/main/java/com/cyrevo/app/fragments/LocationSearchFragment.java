/*
 * Lets the user pick a place by typing: each edit of the search box sends an autocomplete request,
 * and its predictions fill two lists kept in step, one of predictions and one of their
 * descriptions, which the adapter shows. Tapping a row takes the prediction at that position and
 * requests its details. The coordinates from that reply, with the prediction's description, become
 * a Place. The screen is popped and then the Place is handed to the listener. setListener is
 * expected before a row is picked, since the details reply calls the listener.
 */
package com.cyrevo.app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PopUpAdapter;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.apimodel.input.Place;
import com.cyrevo.app.model.apimodel.output.LocationLatLong;
import com.cyrevo.app.model.apimodel.output.LocationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Location picker pushed over the status screen: the typed text is looked up with the place
 * autocomplete service, and the place picked from the list is looked up again for its
 * coordinates. The screen is then popped and the place handed to the listener.
 */
public class LocationSearchFragment extends BaseFragment {

    /**
     * Base for both requests; the autocomplete and details paths, with their query strings, are
     * appended to it.
     */
    private static final String PLACES_URL = "https://maps.googleapis.com/maps/api/place/";
    private ILocationSearch listener;
    private EditText edt_search;
    /**
     * Kept in step with descriptions: index i of descriptions is the text of prediction i, so a
     * clicked row's position indexes this list directly.
     */
    private final List<LocationResponse.Prediction> predictions = new ArrayList<>();
    /**
     * Final, because the adapter is given this list object once and must keep seeing the same
     * object after each refill.
     */
    private final List<String> descriptions = new ArrayList<>();
    private PopUpAdapter adapter;

    public void setListener(ILocationSearch listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_search, container, false);
        edt_search = (EditText) view.findViewById(R.id.edt_search);
        ListView lv_location = (ListView) view.findViewById(R.id.lv_location);
        // The adapter shows descriptions; showPredictions refills that list and then calls
        // notifyDataSetChanged.
        adapter = new PopUpAdapter(activity, descriptions);
        lv_location.setAdapter(adapter);
        lv_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches predictions because showPredictions adds to both lists in the
                // same order.
                getLatLong(predictions.get(position));
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that "Paris" and "  Paris " are one query, and the reply check in
                // searchLocation compares the same trimmed form.
                searchLocation(s.toString().trim());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.location));
        activity.setRightIconImage(null);
    }

    private void searchLocation(final String text) {
        // An emptied box clears the list without a request.
        if (text.isEmpty()) {
            showPredictions(null);
            return;
        }
        // Uri.encode percent-escapes the text, so a space or an '&' in the input cannot split the
        // query string.
        String url = PLACES_URL + "autocomplete/json?input=" + Uri.encode(text) + "&key=" + getString(R.string.fr_places_api_key);
        ApiClient.getRequest().getLocationList(url).enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                // A reply for text that has changed since is dropped, so the list matches the box.
                if (getView() == null || !text.equals(edt_search.getText().toString().trim())) {
                    return;
                }
                // A reply with no body clears the list, as an empty box does.
                showPredictions(response.body() == null ? null : response.body().getPredictions());
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                // On failure only a toast shows, and the list from the last reply stays.
                activity.showToast(t.getMessage());
            }
        });
    }

    private void showPredictions(List<LocationResponse.Prediction> list) {
        // The lists are cleared and refilled rather than replaced, since the adapter holds
        // descriptions itself.
        predictions.clear();
        descriptions.clear();
        if (list != null) {
            for (LocationResponse.Prediction prediction : list) {
                predictions.add(prediction);
                descriptions.add(prediction.getDescription());
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getLatLong(final LocationResponse.Prediction prediction) {
        // Both reply paths hide this progress bar again.
        activity.showProgressBar();
        String url = PLACES_URL + "details/json?placeid=" + Uri.encode(prediction.getPlace_id()) + "&key=" + getString(R.string.fr_places_api_key);
        ApiClient.getRequest().getLocationLatLong(url).enqueue(new Callback<LocationLatLong>() {
            @Override
            public void onResponse(Call<LocationLatLong> call, Response<LocationLatLong> response) {
                activity.hideProgressBar();
                LocationLatLong body = response.body();
                // If result, geometry or the body itself is missing, a not-found toast shows and
                // the screen stays open for another pick.
                if (body == null || body.getResult() == null || body.getResult().getGeometry() == null) {
                    activity.showToast(activity.getString(R.string.fr_location_not_found));
                    return;
                }
                LocationLatLong.Location location = body.getResult().getGeometry().getLocation();
                activity.hideKeyBoard();
                // The screen is popped before the listener gets the place, as the mood picker does.
                activity.onBackPressed();
                // The Place's text is the prediction's description as shown in the list, not
                // anything from the details reply.
                listener.onComplete(new Place(prediction.getDescription(), location.getLat(), location.getLng()));
            }

            @Override
            public void onFailure(Call<LocationLatLong> call, Throwable t) {
                activity.hideProgressBar();
                activity.showToast(t.getMessage());
            }
        });
    }

    public interface ILocationSearch {
        void onComplete(Place place);
    }
}
