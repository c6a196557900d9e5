/*
 * Shows a user's media as tiles with like and comment counts, a type badge and a crossfaded
 * thumbnail. Tapping a tile opens its repost-or-save overlay. At most one overlay is open at a
 * time, because prevSelectedRepostMsg remembers the last one opened and onClick hides it first.
 * Choosing repost or save passes that tile's Media to the ClickListener and closes the overlay,
 * while the close icon only closes it. Every bind starts a tile with its overlay hidden.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;

import java.util.ArrayList;
import java.util.List;

public class UserMediasAdapter extends RecyclerView.Adapter<UserMediasAdapter.ViewHolder> {

    private List<Media> data = new ArrayList<>();
    /**
     * Used only for the Glide load in onBindViewHolder.
     */
    private Context context;
    /**
     * Shared by all holders: the overlay opened most recently, which the next tile tap hides
     * before opening its own. It is null until the first tap.
     */
    private ViewGroup prevSelectedRepostMsg;
    /**
     * Without a listener, tile taps open no overlay, and repost and save do nothing.
     */
    private ClickListener clickListener;

    public UserMediasAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Media> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.medias_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Media media = data.get(position);

        // The likes icon and count are visible only when the count is above 0; a recycled tile
        // hides them again.
        if (media.getLikedCount() > 0) {
            holder.ivLikes.setVisibility(View.VISIBLE);
            holder.tvLikes.setVisibility(View.VISIBLE);
            holder.tvLikes.setText(String.valueOf(media.getLikedCount()));
        } else {
            holder.ivLikes.setVisibility(View.GONE);
            holder.tvLikes.setVisibility(View.GONE);
        }

        // GONE rather than INVISIBLE lets the remaining views close the gap when a count is 0.
        if (media.getCommentCount() > 0) {
            holder.ivComments.setVisibility(View.VISIBLE);
            holder.tvComments.setVisibility(View.VISIBLE);
            holder.tvComments.setText(String.valueOf(media.getCommentCount()));
        } else {
            holder.ivComments.setVisibility(View.GONE);
            holder.tvComments.setVisibility(View.GONE);
        }

        // A String switch throws on null, so __typename must be non-null. "GraphVideo" and
        // "GraphSidecar" get badges, and any other value hides the badge.
        switch (media.get__typename()) {
            case "GraphVideo":
                holder.ivType.setVisibility(View.VISIBLE);
                holder.ivType.setImageResource(R.drawable.ic_video);
                break;
            case "GraphSidecar":
                holder.ivType.setVisibility(View.VISIBLE);
                holder.ivType.setImageResource(R.drawable.ic_compound_post);
                break;
            default:
                holder.ivType.setVisibility(View.GONE);
        }

        // Hiding the overlay on every bind keeps a recycled tile from showing an overlay that was
        // opened for another media.
        holder.vgRepostOrSave.setVisibility(View.GONE);

        Glide.with(context)
                .load(media.getThumbnail_src())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) ImageView ivPhoto;
        @BindView(R.id.iv_type) ImageView ivType;
        @BindView(R.id.iv_likes) ImageView ivLikes;
        @BindView(R.id.iv_comments) ImageView ivComments;
        @BindView(R.id.tv_comments) TextView tvComments;
        @BindView(R.id.tv_likes) TextView tvLikes;
        @BindView(R.id.vg_repost_or_save_container) ViewGroup vgRepostOrSave;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick() {
            // Checking that the overlay is hidden makes a tap on an already open tile do nothing,
            // so it neither reopens the overlay nor reassigns the shared reference.
            if (clickListener != null && vgRepostOrSave.getVisibility() == View.GONE) {
                // Hiding the previous overlay first keeps only one tile's menu open. For example,
                // tapping tile A and then tile B leaves only B open.
                if (prevSelectedRepostMsg != null) {
                    prevSelectedRepostMsg.setVisibility(View.GONE);
                }
                prevSelectedRepostMsg = vgRepostOrSave;
                vgRepostOrSave.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.vg_repost)
        void onRepostClick() {
            // The Media is read from data at the current position. The overlay closes only after
            // the listener returns, and it stays open when the tap is ignored.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onRepostClick(data.get(getAdapterPosition()));
                vgRepostOrSave.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.vg_save)
        void onSaveClick() {
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onSaveClick(data.get(getAdapterPosition()));
                vgRepostOrSave.setVisibility(View.GONE);
            }
        }


        /**
         * Closes this tile's overlay without a listener check and leaves prevSelectedRepostMsg
         * pointing at it; a later tile tap just hides it again.
         */
        @OnClick(R.id.iv_close)
        public void onCloseClick() {
            vgRepostOrSave.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks receive the Media of the tile whose overlay was used, and they run before
     * that overlay hides.
     */
    public interface ClickListener {
        void onRepostClick(Media media);
        void onSaveClick(Media media);
    }
}
