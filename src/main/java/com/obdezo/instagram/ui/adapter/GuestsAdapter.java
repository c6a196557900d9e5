/*
 * Shows a list of activities as cells, each with the username and profile picture of that
 * activity's user, and reports the user of a tapped cell to a listener. The host supplies the list
 * with setData and the listener with setOnClickListener. onBindViewHolder reads the activity at
 * the bound position. The holder's click reads the activity at its current adapter position from
 * the same list.
 */
package com.obdezo.instagram.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of guests: one cell per activity of the feed, showing the user who made it.
 */
public class GuestsAdapter extends RecyclerView.Adapter<GuestsAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setData. setData keeps the caller's list
     * itself, not a copy.
     */
    private List<Activity> data = new ArrayList<>();
    private ClickListener clickListener;

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Redraws every cell. The list must not be null, because getItemCount calls size on it.
     */
    public void setData(List<Activity> activities) {
        this.data = activities;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.guests_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.ivProfileImage.getContext();
        // Every activity must carry a user, since a null user throws on the next line.
        User user = data.get(position).getUser();

        holder.tvUserName.setText(user.getUsername());
        Glide.with(context)
                .load(user.getProfile_pic_url())
                .into(holder.ivProfileImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image) ImageView ivProfileImage;
        @BindView(R.id.tv_user_name) TextView tvUserName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick() {
            // The position is NO_POSITION when the cell was removed or a data change is still
            // waiting for layout. Such a tap is dropped, as is any tap made before a listener is
            // set.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onClick(data.get(getAdapterPosition()).getUser());
            }
        }
    }

    public interface ClickListener {
        void onClick(User guest);
    }
}
