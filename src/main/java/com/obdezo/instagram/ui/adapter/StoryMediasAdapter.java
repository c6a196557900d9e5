/*
 * Binds each Media to a cell with its thumbnail and a video mark, and manages a repost/save panel
 * in every cell. A tap on a cell opens its panel and hides the one remembered in
 * prevSelectedRepostMsg. The panel's buttons pass the cell's Media to the ClickListener and then
 * close the panel. Every bind closes the panel again, because holders are reused across positions.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a story reel's items, in the cells of the media grid (medias_list_item) with the same
 * repost/save panel; at most one panel is open at a time. Story items carry no like or comment
 * counts, so those views keep their layout state.
 */
public class StoryMediasAdapter extends RecyclerView.Adapter<StoryMediasAdapter.ViewHolder> {

    /**
     * setData stores the caller's list itself. getItemCount and the click handlers read it, the
     * handlers at the holder's current adapter position.
     */
    private List<Media> data = new ArrayList<>();
    /**
     * The panel opened last, shared by all holders. It is not cleared when that panel closes, so a
     * later open may hide a panel that is already hidden, which changes nothing.
     */
    private ViewGroup prevSelectedRepostMsg;
    private ClickListener clickListener;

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

        // Story items tell videos by is_video; their type names differ from the feed's.
        if (media.isVideo()) {
            holder.ivType.setVisibility(View.VISIBLE);
            holder.ivType.setImageResource(R.drawable.ic_video);
        } else {
            holder.ivType.setVisibility(View.GONE);
        }

        // A reused holder may arrive with its panel open from another position. Closing it here
        // keeps the panel off the wrong item.
        holder.vgRepostOrSave.setVisibility(View.GONE);

        // Cross-fades the thumbnail in as it loads.
        Glide.with(holder.ivPhoto.getContext())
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
        @BindView(R.id.vg_repost_or_save_container) ViewGroup vgRepostOrSave;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick() {
            // The panel opens only when a listener is set and the panel is closed, so tapping a
            // cell whose panel is already open changes nothing. Example: with cell 2's panel open,
            // a tap on cell 5 hides cell 2's panel, remembers cell 5's panel and shows it.
            if (clickListener != null && vgRepostOrSave.getVisibility() == View.GONE) {
                if (prevSelectedRepostMsg != null) {
                    prevSelectedRepostMsg.setVisibility(View.GONE);
                }
                prevSelectedRepostMsg = vgRepostOrSave;
                vgRepostOrSave.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.vg_repost)
        void onRepostClick() {
            // The position is read at tap time, so the Media passed is the one now at this holder.
            // A tap made while a data change is pending is dropped, and the panel stays open.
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
         * Closes the panel without a listener or position check, so it works even while the data
         * is changing.
         */
        @OnClick(R.id.iv_close)
        public void onCloseClick() {
            vgRepostOrSave.setVisibility(View.GONE);
        }
    }

    /**
     * Each call is followed by the panel in that cell closing.
     */
    public interface ClickListener {
        void onRepostClick(Media item);
        void onSaveClick(Media item);
    }
}
