/*
 * Reuses MainActivity's resume-time fetch, network check and parsing. It swaps only the request
 * for UsersNotificationList and the adapter for NotiListAdpter, which gets the parsed list
 * unchanged, so no ad rows are inserted.
 */
package com.velviza.rewards.activityclass;

import androidx.recyclerview.widget.RecyclerView;

import com.velviza.rewards.adpterclass.NotiListAdpter;
import com.velviza.rewards.apiclass.InserUserApi;
import com.velviza.rewards.modalclass.PointsListModal;

import java.util.ArrayList;

import retrofit2.Call;

// The points list's screen over the notified points
public class NotificationActivity extends MainActivity {

    @Override
    Call<String> pointsCall(InserUserApi apiService, int configKey) {
        return apiService.UsersNotificationList(configKey);
    }

    @Override
    RecyclerView.Adapter<?> adapter(ArrayList<PointsListModal> pointsList) {
        return new NotiListAdpter(this, pointsList);
    }
}
