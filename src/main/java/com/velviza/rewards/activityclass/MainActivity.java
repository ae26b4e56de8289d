/*
 * Lists the active points for the configured key. onCreate sets up a vertical RecyclerView. Each
 * onResume, when a network is available, sends the request that pointsCall picks, parses the reply
 * into PointsListModal objects and installs the adapter from adapter(). Because the list is
 * refetched and a new adapter set on every resume, rows are rebuilt each time the screen returns.
 * Both hooks are package-private so a subclass can swap request and adapter while keeping the
 * fetch and error handling.
 */
package com.velviza.rewards.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velviza.rewards.R;
import com.velviza.rewards.adpterclass.PointsListAdpter;
import com.velviza.rewards.apiclass.ApiClient;
import com.velviza.rewards.apiclass.InserUserApi;
import com.velviza.rewards.modalclass.PointsListModal;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ApiClient.isNetworkAvailble(this) == null) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        pointsCall(new ApiClient().getApiService(), Integer.parseInt(getString(R.string.config_key))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                ArrayList<PointsListModal> pointsList = new Gson().fromJson(response.body(),
                        new TypeToken<ArrayList<PointsListModal>>() {
                        }.getType());
                // An empty or failed body parses to null and shows the call_failed toast. An empty
                // JSON array instead gives an empty list and no toast.
                if (pointsList == null) {
                    onFailure(call, null);
                    return;
                }
                recyclerView.setAdapter(adapter(pointsList));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.call_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    Call<String> pointsCall(InserUserApi apiService, int configKey) {
        return apiService.UsersPointsList(configKey);
    }

    // An ad row after every third point
    RecyclerView.Adapter<?> adapter(ArrayList<PointsListModal> pointsList) {
        // Copying leaves the parsed list untouched while ad rows are inserted.
        ArrayList<PointsListModal> rows = new ArrayList<>(pointsList);
        // The bound uses the growing size, and the step of 4 skips each inserted row. With 3
        // points, i=3 inserts at the end, giving [p,p,p,ad], then i=7 stops. With 7 points the
        // result is [p,p,p,ad,p,p,p,ad,p]. With 2 points no ad is added.
        for (int i = 3; i <= rows.size(); i += 4) {
            PointsListModal adRow = new PointsListModal();
            // An ad row is an otherwise empty model told apart only by this flag.
            adRow.setAdView(true);
            rows.add(i, adRow);
        }
        return new PointsListAdpter(this, rows);
    }
}
