/*
 * Shows one point's detail screen. On create it first records the intent's PointsId in a JSON set
 * kept in the "PointsId" preferences. Then, if a network is available, it fetches that point by id
 * and config key, fills four text views from the Gson-parsed reply and wires the collect button.
 * The button sends a click-count call whose reply is ignored and opens the point's URL in a
 * viewer.
 */
package com.velviza.rewards.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velviza.rewards.R;
import com.velviza.rewards.apiclass.ApiClient;
import com.velviza.rewards.apiclass.InserUserApi;
import com.velviza.rewards.modalclass.PointsListModal;

import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // With no extra the id defaults to 0, and 0 is then both recorded and requested.
        final int pointsId = getIntent().getIntExtra("PointsId", 0);
        // The config_key resource must hold a decimal integer, or parseInt throws and the screen
        // fails to start.
        final int configKey = Integer.parseInt(getString(R.string.config_key));

        // Record the point as opened, in the JSON list PointsListAdpter reads
        SharedPreferences prefs = getSharedPreferences("PointsId", MODE_PRIVATE);
        // The set is kept as a JSON array string starting from "[]". LinkedHashSet keeps insertion
        // order and drops repeats, so opening point 1 twice still stores ["1"].
        Set<String> openedIds = new Gson().fromJson(prefs.getString("Set", "[]"), new TypeToken<LinkedHashSet<String>>() {
        }.getType());
        openedIds.add(String.valueOf(pointsId));
        // Recording happens before the network check, so a point counts as opened even when the
        // details cannot load.
        prefs.edit().putString("Set", new Gson().toJson(openedIds)).apply();

        // A null result is taken as no network: a toast shows, no call is made and the layout's
        // texts stay as inflated.
        if (ApiClient.isNetworkAvailble(this) == null) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        final InserUserApi apiService = new ApiClient().getApiService();
        apiService.UsersPointsDetails(pointsId, configKey).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-success reply gives a null body, and Gson turns null or empty input into
                // null. That case falls through to onFailure below with no throwable.
                final PointsListModal point = new Gson().fromJson(response.body(), PointsListModal.class);
                if (point == null) {
                    onFailure(call, null);
                    return;
                }
                ((TextView) findViewById(R.id.txt_tilte)).setText(point.getPointsTitle());
                ((TextView) findViewById(R.id.txt_date)).setText(point.getPointsDate());
                ((TextView) findViewById(R.id.txt_details)).setText(point.getPointsDetails());
                ((TextView) findViewById(R.id.txt_view)).setText(point.getPointsUserViewed());
                // The listener is set only after a successful load, so the button does nothing
                // before the details arrive.
                findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        apiService.UpdatePointUserClicked(pointsId, configKey).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                            }
                        });
                        // The link opens at once, without waiting for the click-count call to
                        // finish.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(point.getPointsURL())));
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(DetailActivity.this, R.string.call_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
