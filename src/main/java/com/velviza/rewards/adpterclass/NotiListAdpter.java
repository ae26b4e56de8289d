/*
 * Binds a list of point records into rows of the shared points_list_item layout, showing title,
 * date and viewed count, and opens DetailActivity with the tapped record's ID. The list passed to
 * the constructor is read directly by every bind and count call, so changes to it show only after
 * the caller notifies the adapter.
 */
package com.velviza.rewards.adpterclass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velviza.rewards.R;
import com.velviza.rewards.activityclass.DetailActivity;
import com.velviza.rewards.modalclass.PointsListModal;

import java.util.ArrayList;

public class NotiListAdpter extends RecyclerView.Adapter<NotiListAdpter.MyViewHolder> {
    Context context;
    ArrayList<PointsListModal> pointsListModalList;

    public NotiListAdpter(Context context, ArrayList<PointsListModal> pointsListModalList) {
        this.context = context;
        this.pointsListModalList = pointsListModalList;
    }

    @Override
    public NotiListAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.points_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotiListAdpter.MyViewHolder holder, int position) {
        // The position comes from RecyclerView and indexes the shared list directly, so the list
        // must not shrink without notifying the adapter.
        final PointsListModal pointsListModal = pointsListModalList.get(position);

        // The layout's open-button row is hidden for every row of this list.
        holder.lin_openbtn.setVisibility(View.GONE);

        holder.txt_title.setText(pointsListModal.getPointsTitle());
        holder.txt_date.setText(pointsListModal.getPointsDate());
        holder.txt_view.setText(pointsListModal.getPointsUserViewed());

        // The record is captured as final so the listener opens the record bound at this moment;
        // its ID goes under the "PointsId" extra key, the same key PointsListAdpter uses.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, DetailActivity.class);
                intent.putExtra("PointsId",pointsListModal.getPointsID());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pointsListModalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_date, txt_view;
        public LinearLayout lin_openbtn;


        public MyViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.txt_tilte);
            txt_date = view.findViewById(R.id.txt_date);
            txt_view = view.findViewById(R.id.txt_view);
            lin_openbtn = view.findViewById(R.id.lin_openbtn);
        }
    }
}
