/*
 * Binds each StoryReel to a cell with its title and cover image and reports the tapped reel to a
 * ClickListener. The host provides the list with setData and the listener with setOnClickListener.
 * Binding reads the reel at the given position. A tap reads the reel at the holder's current
 * adapter position from the same list.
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
import com.obdezo.instagram.data.model.StoryReel;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of a user's story reels: cover and title of each.
 */
public class UserStoryReelAdapter extends RecyclerView.Adapter<UserStoryReelAdapter.ViewHolder> {

    /**
     * Empty until setData, so the row shows no cells at first. setData keeps the caller's list
     * itself.
     */
    private List<StoryReel> data = new ArrayList<>();
    private ClickListener clickListener;

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<StoryReel> reels) {
        this.data = reels;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_reel_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.ivPhoto.getContext();
        StoryReel reel = data.get(position);

        holder.tvTitle.setText(reel.getTitle());
        // Loading into a reused cell's view replaces the request and cover left from its previous
        // position.
        Glide.with(context)
                .load(reel.getThumbnail_src())
                .into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) ImageView ivPhoto;
        @BindView(R.id.tv_title) TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick() {
            // Skips the tap when no listener is set, or when the cell has left the data and its
            // position is NO_POSITION.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onClick(data.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Gets the StoryReel object from the list rather than its position.
     */
    public interface ClickListener {
        void onClick(StoryReel reel);
    }
}
