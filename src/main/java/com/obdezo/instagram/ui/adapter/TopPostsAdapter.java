/*
 * Shows a ranked list of posts, one row per Media, with the rank, age, caption, thumbnail and one
 * statistic chosen by the current mode. setData replaces the list and redraws every row. setMode
 * only picks which statistic and icon onBindViewHolder shows and triggers no redraw, so it should
 * come before setData or be followed by a refresh. Ranks follow list order; the adapter does no
 * sorting.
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

import com.bumptech.glide.Glide;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.ui.fragment.AnalysisStatsFragment;
import com.obdezo.instagram.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TopPostsAdapter extends RecyclerView.Adapter<TopPostsAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setData. After setData the adapter holds the
     * caller's list itself, so that list must not be null.
     */
    private List<Media> data = new ArrayList<>();
    /**
     * Must be set before any row binds, because the switch in onBindViewHolder dereferences it.
     */
    private AnalysisStatsFragment.ListItem mode;

    public void setData(List<Media> posts) {
        this.data = posts;
        notifyDataSetChanged();
    }

    public void setMode(AnalysisStatsFragment.ListItem mode) {
        this.mode = mode;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_post_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.ivPostImage.getContext();
        Media post = data.get(position);

        // Ranks start at 1, and ranks 1 to 3 get the highlight color. For example, position 2
        // shows 3 in light pink, while position 3 shows 4 in dark gray.
        int positionNum = position + 1;

        int colorId = R.color.darkGray;
        if (positionNum < 4) {
            colorId = R.color.lightPink;
        }

        holder.tvPosition.setTextColor(context.getResources().getColor(colorId));
        holder.tvPosition.setText(String.valueOf(positionNum));
        holder.tvDate.setText(DateTimeUtils.getTimeAgo(post.getTaken_at_timestamp()));
        holder.tvCaption.setText(post.getCaption());

        // Modes outside the three cases below keep 0 here and leave the text of tvRating as it
        // was.
        int iconId = 0;

        switch (mode) {
            case TOP_POST_AT_LIKES:
                iconId = R.drawable.ic_like_active;
                holder.tvRating.setText(String.valueOf(post.getLikedCount()));
                break;
            case TOP_POST_AT_COMMENTS:
                iconId = R.drawable.ic_comment_active;
                holder.tvRating.setText(String.valueOf(post.getCommentCount()));
                break;
            case TOP_VIDEOS_AT_VIEW:
                // Posts with zero views hide the count and icon with INVISIBLE, which keeps their
                // space so the row layout does not shift.
                holder.tvRating.setVisibility(post.getVideo_view_count() > 0 ? View.VISIBLE
                        : View.INVISIBLE);
                holder.ivRatingIcon.setVisibility(post.getVideo_view_count() > 0 ? View.VISIBLE
                        : View.INVISIBLE);
                holder.tvRating.setText(String.valueOf(post.getVideo_view_count()));
                holder.ivVideo.setVisibility(View.VISIBLE);
                iconId = R.drawable.ic_video_active;
                break;
            default:break;
        }

        holder.ivRatingIcon.setImageResource(iconId);

        // Glide loads the thumbnail asynchronously and replaces any earlier request on this
        // recycled ImageView.
        Glide.with(context)
                .load(post.getThumbnail_src())
                .into(holder.ivPostImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_post_image) ImageView ivPostImage;
        @BindView(R.id.tv_caption) TextView tvCaption;
        @BindView(R.id.tv_position) TextView tvPosition;
        @BindView(R.id.tv_rating) TextView tvRating;
        @BindView(R.id.iv_rating_icon) ImageView ivRatingIcon;
        @BindView(R.id.iv_video) ImageView ivVideo;
        @BindView(R.id.tv_date) TextView tvDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
