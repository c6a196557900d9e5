/*
 * Binds each Activity to a row showing its user's name and avatar, the event text, a relative time
 * built from its timestamp, and its media's thumbnail. setData swaps the list and redraws all
 * rows. A tap passes the user of the activity at the row's current position to the ClickListener.
 * Both images load through Glide into views of reused rows, so each bind replaces whatever the row
 * showed before.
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
import com.obdezo.instagram.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of events (new likes or new comments): who, when, the text and the post it is about.
 */
public class TopEventsAdapter extends RecyclerView.Adapter<TopEventsAdapter.ViewHolder> {

    /**
     * Starts empty, so no rows show until setData. The caller's list is kept, not copied.
     */
    private List<Activity> data = new ArrayList<>();
    private ClickListener clickListener;

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Expects a non-null list, because getItemCount calls size on it.
     */
    public void setData(List<Activity> events) {
        this.data = events;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_event_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.ivPhoto.getContext();
        Activity event = data.get(position);
        // Every event needs a user, since a null one throws on the next line.
        User user = event.getUser();

        holder.tvUserName.setText(user.getUsername());
        holder.tvCaption.setText(event.getText());
        // The relative time is computed at bind time, so the text changes only when the row is
        // bound again.
        holder.tvDate.setText(DateTimeUtils.getTimeAgo(event.getTimestamp()));

        Glide.with(context)
                .load(user.getProfile_pic_url())
                .into(holder.ivPhoto);

        // An event without media loads null, which also clears what a recycled row showed.
        Glide.with(context)
                .load(event.getMedia() != null ? event.getMedia().getThumbnail_src() : null)
                .into(holder.ivPostImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image) ImageView ivPhoto;
        @BindView(R.id.tv_user_name) TextView tvUserName;
        @BindView(R.id.tv_caption) TextView tvCaption;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.iv_post_image) ImageView ivPostImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick() {
            // Drops the tap when no listener is set or when the row's position is unknown during a
            // data change.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onClick(data.get(getAdapterPosition()).getUser());
            }
        }
    }

    /**
     * Receives the user of the tapped event, not the event itself.
     */
    public interface ClickListener {
        void onClick(User user);
    }
}
