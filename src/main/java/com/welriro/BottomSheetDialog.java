/*
 * A bottom sheet that collects an address, a state and a city and stores them as strings in the
 * "MyPrefs" preference file. It loads the states when the view is created. Picking a state saves
 * the state's name and requests that state's cities, and the Next button saves all three values
 * and closes the sheet. stateList and cityList match their spinner adapters item for item, so a
 * spinner position can index them directly. Every network callback first checks isAdded, so
 * nothing is done after the fragment has been detached.
 */
package com.welriro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welriro.api.ApiClient;
import com.welriro.api.ApiService;
import com.welriro.model.City;
import com.welriro.model.CitysResponse;
import com.welriro.model.State;
import com.welriro.model.StatesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetDialog extends BottomSheetDialogFragment
{
    private SharedPreferences sharedPreferences;

    private Spinner stateSpinner,  citySpinner;
    private EditText address;

    /**
     * Each adapter is filled from the matching list, in the same order, by the fetch methods.
     */
    private ArrayAdapter<String> stateAdapter, cityAdapter;
    private List<State> stateList = new ArrayList<>();
    /**
     * Left empty when a state has no cities, even though cityAdapter then holds one placeholder
     * entry.
     */
    private List<City> cityList = new ArrayList<>();
    private int selectedStateId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for the bottom sheet
        View v = inflater.inflate(R.layout.state_bottomsheet, container, false);

        TextView next=v.findViewById(R.id.next);

        // DetailActivity reads "state" and "address" from this same "MyPrefs" file.
        sharedPreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        address=v.findViewById(R.id.address);

        stateSpinner = v.findViewById(R.id.state_spinner);
        citySpinner = v.findViewById(R.id.city_spinner);

        // Initialize adapters
        stateAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<>());
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);

        cityAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<>());
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);

        // Fetch states from API
        fetchStates();

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // State list empty है तो return कर दें
                if (stateList.isEmpty())
                {
                    return;
                }



                       // Selected state ID प्राप्त करें
                selectedStateId = stateList.get(position).getId();

               // The state name is saved as soon as it is picked, before Next is tapped; Next then
               // saves it again from the spinner.
               savePreference("state",stateList.get(position).getName());

                // Fetch cities based on selected state
                fetchCities(selectedStateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // कुछ नहीं करना
            }
        });

        next.setOnClickListener(view -> {
            // Nothing is stored until a state and one of its cities are shown.
            if (stateSpinner.getSelectedItem() == null || citySpinner.getSelectedItem() == null || cityList.isEmpty()) return;
            // The guard above makes this save happen only when cityList has entries, so the
            // placeholder "No cities available" is never stored as the city.
            savePreference("address",address.getText().toString());
            savePreference("state",stateSpinner.getSelectedItem().toString());
            savePreference("city",citySpinner.getSelectedItem().toString());
            dismiss();
        });
        return v;
    }

    private void fetchStates()
    {
        ApiService apiService = ApiClient.getApiService();
        Call<StatesResponse> call = apiService.getStates();

        call.enqueue(new Callback<StatesResponse>()
        {
            @Override
            public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response)
            {
                // Without this check a late response could reach a detached fragment, whose
                // getContext is null.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null && response.body().isStatus())
                {
                    // The list is swapped first and the adapter is refilled from it in the same
                    // order, which keeps spinner positions and list indexes matched.
                    stateList = response.body().getData();

                    List<String> stateNames = new ArrayList<>();
                    for (State state : stateList)
                    {
                        stateNames.add(state.getName());
                    }

                    stateAdapter.clear();
                    stateAdapter.addAll(stateNames);
                    stateAdapter.notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(getContext(), "Failed to load states", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<StatesResponse> call, Throwable t)
            {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void fetchCities(int stateId)
    {
        ApiService apiService = ApiClient.getApiService();
        Call<CitysResponse> call = apiService.getCities(stateId);

        call.enqueue(new Callback<CitysResponse>()
        {
            @Override
            public void onResponse(Call<CitysResponse> call, Response<CitysResponse> response)
            {
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null)
                {

                    // A missing or empty city list is handled the same way as a status of false.
                    if (response.body().isStatus() && response.body().getData() != null && !response.body().getData().isEmpty())
                    {
                        cityList = response.body().getData();

                        List<String> cityNames = new ArrayList<>();
                        for (City city : cityList)
                        {
                            cityNames.add(city.getName());
                        }

                        cityAdapter.clear();
                        cityAdapter.addAll(cityNames);
                        cityAdapter.notifyDataSetChanged();

                    }
                    else
                    {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Clearing cityList is what makes the Next guard refuse to save while only
                        // the placeholder is shown.
                        cityList.clear();
                        cityAdapter.clear();
                        cityAdapter.add("No cities available");
                        cityAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    // On an HTTP error, cityList and the adapter keep whatever they held before.
                    Toast.makeText(getContext(), "Failed to load cities. Try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CitysResponse> call, Throwable t)
            {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * apply updates the preferences in memory at once and writes them to disk in the background,
     * so a later read in the app sees the value straight away.
     */
    private void savePreference(String key,String value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);

        editor.apply();
    }



}
