/*
 * Lists saved account profiles for switching between them. The profile equal to currentProfile
 * gets a gray row and a hidden delete icon. Every other row shows its name, avatar and delete
 * icon. A tap on a row or its delete icon reports the profile to the ClickListener, except for the
 * current profile, which ignores both. setData replaces the list and redraws it. setCurrentProfile
 * does not redraw, so its effect shows on the next bind.
 */
package com.obdezo.instagram.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.obdezo.instagram.data.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ChangeAccountAdapter extends RecyclerView.Adapter<ChangeAccountAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is zero before setData. setData replaces the reference rather
     * than copying.
     */
    private List<UserProfile> data = new ArrayList<>();
    /**
     * Matched against rows with UserProfile.equals.
     */
    private UserProfile currentProfile;
    private ChangeAccountAdapter.ClickListener clickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_account_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.tvUserName.getContext();
        UserProfile profile = data.get(position);

        // Rows are recycled, so both branches set the background and the icon visibility.
        // Otherwise a reused row could keep the highlight or hidden icon of another profile.
        if (isCurrentProfile(profile)) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.gray));
            holder.ivDeleteProfile.setVisibility(View.INVISIBLE);
        } else {
            // Restores the drawable captured when the holder was created.
            holder.container.setBackground(holder.background);
            holder.ivDeleteProfile.setVisibility(View.VISIBLE);
        }
        holder.tvUserName.setText(profile.getUsername());
        // Glide loads the avatar URL into the image view asynchronously.
        Glide.with(context).load(profile.getProfile_pic_url()).into(holder.ivProfileImage);
    }

    private boolean isCurrentProfile(UserProfile profile) {
        return profile.equals(currentProfile);
    }

    public void setOnClickListener(ChangeAccountAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<UserProfile> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setCurrentProfile(UserProfile currentProfile) {
        // No notify here; call setData or otherwise refresh the list to redraw the highlight.
        this.currentProfile = currentProfile;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ClickListener {
        void onClick(UserProfile profile);

        void onDeleteProfileClick(UserProfile profile);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container) ViewGroup container;
        @BindView(R.id.tv_user_name) TextView tvUserName;
        @BindView(R.id.profile_image) ImageView ivProfileImage;
        @BindView(R.id.iv_delete_profile) ImageView ivDeleteProfile;
        /**
         * Captured once, before any bind can paint the row gray, so non-current rows can return to
         * the layout's own background.
         */
        private final Drawable background;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            background = container.getBackground();
        }

        /**
         * Looks up by current adapter position so clicks follow the row after inserts or removals.
         * Until the next layout after a data change there is no position, and the clicks ignore
         * the tap.
         */
        private UserProfile getItem() {
            return data.get(getAdapterPosition());
        }

        @OnClick(R.id.container)
        public void onClick() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            UserProfile modelItem = getItem();
            // The current profile cannot be selected again or deleted from this list, even though
            // its hidden icon still has a handler.
            if (clickListener != null && !isCurrentProfile(modelItem)) {
                clickListener.onClick(modelItem);
            }
        }

        @OnClick(R.id.iv_delete_profile)
        void onDeleteProfileClick() {
            // Same position guard as onClick: getItem would fail on NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            UserProfile modelItem = getItem();
            if (clickListener != null && !isCurrentProfile(modelItem)) {
                clickListener.onDeleteProfileClick(modelItem);
            }
        }
    }
}
