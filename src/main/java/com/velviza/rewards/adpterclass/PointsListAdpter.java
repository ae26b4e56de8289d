/*
 * Shows the points list, where some entries are ad slots rather than points: ad rows hide the item
 * layout and get a medium-rectangle banner built in bigBanner, while point rows show title, date
 * and viewed count and open DetailActivity on tap. The constructor initialises the Mobile Ads SDK
 * and reads, once, a JSON list of already-opened point IDs from the "PointsId" preferences file
 * under the key "Set". Bind calls use that list to grey out opened points. The list is not
 * reloaded later, so IDs saved after construction show only in a new adapter.
 */
package com.velviza.rewards.adpterclass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velviza.rewards.R;
import com.velviza.rewards.activityclass.DetailActivity;
import com.velviza.rewards.modalclass.PointsListModal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PointsListAdpter extends RecyclerView.Adapter<PointsListAdpter.MyViewHolder> {
    private Context context;
    private ArrayList<PointsListModal> pointsListModalList;
    /**
     * Opened point IDs as strings; stays null when nothing is stored.
     */
    private List<String> openedIds;
    /**
     * Holds only the most recently built banner; each bigBanner call replaces it.
     */
    private AdView mAdView;

    public PointsListAdpter(Context context, ArrayList<PointsListModal> pointsListModalList) {
        this.context=context;
        this.pointsListModalList = pointsListModalList;
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");


        // IDs of points the user has already opened, stored as a JSON list
        Gson gson = new Gson();
        SharedPreferences prefs = this.context.getSharedPreferences("PointsId", Context.MODE_PRIVATE);
        String json = prefs.getString("Set","");
        // An empty string means no list was saved, and Gson is skipped for it.
        if (json != null) {
            if(!json.isEmpty()){
                // The anonymous TypeToken subclass keeps the List<String> generic type, which Gson
                // needs to build a list of strings rather than raw objects.
                Type type = new TypeToken<List<String>>() {
                }.getType();
                openedIds = gson.fromJson(json, type);
            }


        }
    }

    @Override
    public PointsListAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PointsListAdpter.MyViewHolder holder, int position) {
        final PointsListModal pointsListModal = pointsListModalList.get(position);

        if (pointsListModal.isAdView()) {
            holder.ad_banner.setVisibility(View.VISIBLE);
            holder.lin_item.setVisibility(View.GONE);


            // Posting to a Handler on the current thread's looper defers building the ad until
            // after this bind returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    bigBanner(holder.ad_banner);
                }
            });

        } else {
            holder.ad_banner.setVisibility(View.GONE);
            holder.lin_item.setVisibility(View.VISIBLE);

            // With no stored IDs the background is left as it is.
            if((openedIds!=null) && (openedIds.size()>0)){
                // Stored IDs are strings, so the numeric ID is converted first; an ID of 42
                // matches the entry "42".
                if (openedIds.contains(String.valueOf(pointsListModal.getPointsID()))) {
                    holder.lin_item.setBackgroundColor(Color.parseColor("#e5e5e5"));
                }
                else {
                    holder.lin_item.setBackgroundColor(Color.WHITE);
                }

            }


            holder.txt_title.setText(pointsListModal.getPointsTitle());
            holder.txt_date.setText(pointsListModal.getPointsDate());
            holder.txt_view.setText(pointsListModal.getPointsUserViewed());

            holder.lin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, DetailActivity.class);
                    intent.putExtra("PointsId",pointsListModal.getPointsID());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return pointsListModalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_date, txt_view;
        public LinearLayout lin_openbtn;
        public LinearLayout ad_banner;
        public LinearLayout lin_item;

        public MyViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.txt_tilte);
            txt_date = view.findViewById(R.id.txt_date);
            txt_view = view.findViewById(R.id.txt_view);
            lin_openbtn =  view.findViewById(R.id.lin_openbtn);

            ad_banner = view.findViewById(R.id.ad_banner);
            lin_item =  view.findViewById(R.id.lin_item);
        }
    }


    public void bigBanner(LinearLayout AdContainer) {
        mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Clearing first keeps a reused container from holding a banner from an earlier bind
        // alongside the new one.
        AdContainer.removeAllViews();
        AdContainer.addView(mAdView);
        mAdView.loadAd(adRequest);
    }

}
