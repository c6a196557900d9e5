/*
 * Shows a ranked list of users with rank, avatar, name, a numeric rating and an icon chosen by the
 * mode. A tap on an avatar is reported to a registered ClickListener along with that row's User.
 * The rating text comes from each User unchanged; the mode only selects the icon. setData redraws
 * all rows, while setMode and setOnClickListener just store their value.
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
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.ui.fragment.AnalysisStatsFragment;

import java.util.ArrayList;
import java.util.List;

public class TopUsersAdapter extends RecyclerView.Adapter<TopUsersAdapter.ViewHolder> {

    private List<User> data = new ArrayList<>();
    private AnalysisStatsFragment.ListItem mode;
    /**
     * May stay null; the holder's onClick then ignores taps.
     */
    private ClickListener clickListener;

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is kept by reference and backs both binding and the click lookup, so it must not be
     * null.
     */
    public void setData(List<User> users) {
        this.data = users;
        notifyDataSetChanged();
    }

    public void setMode(AnalysisStatsFragment.ListItem mode) {
        this.mode = mode;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_user_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.ivPhoto.getContext();
        User user = data.get(position);

        // Uses the same ranking rule as the posts list: positions 0, 1 and 2 become ranks 1 to 3
        // in light pink, and every later rank is dark gray.
        int positionNum = position + 1;

        int colorId = R.color.darkGray;
        if (positionNum < 4) {
            colorId = R.color.lightPink;
        }

        holder.tvPosition.setTextColor(context.getResources().getColor(colorId));
        holder.tvPosition.setText(String.valueOf(positionNum));

        int iconId = 0;

        // The switch throws if setMode was never called, since mode is then null. Modes without a
        // case keep iconId at 0.
        switch (mode) {
            case TOP_USERS_AT_COMMENTS:
                iconId = R.drawable.ic_comment_active;
                break;
            case TOP_USERS_AT_LIKES:
                iconId = R.drawable.ic_like_active;
                break;
            case TOP_AT_TAGGED:
                iconId = R.drawable.ic_tagged_active;
                break;
            default:break;
        }

        holder.ivRatingIcon.setImageResource(iconId);
        holder.tvRating.setText(String.valueOf(user.getRating()));
        holder.tvUserName.setText(user.getUsername());

        // Glide cancels any earlier avatar request on this recycled ImageView before loading the
        // new URL.
        Glide.with(context)
                .load(user.getProfile_pic_url())
                .into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_image) ImageView ivPhoto;
        @BindView(R.id.iv_rating_icon) ImageView ivRatingIcon;
        @BindView(R.id.tv_user_name) TextView tvUserName;
        @BindView(R.id.tv_rating) TextView tvRating;
        @BindView(R.id.tv_position) TextView tvPosition;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.profile_image)
        public void onClick() {
            // getAdapterPosition gives the row's current index, which can differ from the index it
            // was bound at if the data changed since, and is NO_POSITION until the next layout.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onClick(data.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Receives the User behind the tapped avatar, called from the click handler on the main
     * thread.
     */
    public interface ClickListener {
        void onClick(User user);
    }
}
