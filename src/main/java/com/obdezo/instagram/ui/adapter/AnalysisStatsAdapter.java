/*
 * Shows a fixed list of statistics menu rows. Each row has a title and a count taken from the
 * current UserState. The row set comes from the ListItem array given at construction. Counts
 * appear only after setUserState supplies a state, and that call redraws every row. A tap on a row
 * reports its ListItem to the registered ClickListener.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.ui.fragment.AnalysisStatsFragment;

public class AnalysisStatsAdapter extends RecyclerView.Adapter<AnalysisStatsAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime; an adapter position is an index into this array.
     */
    private AnalysisStatsFragment.ListItem[] items;

    private ClickListener clickListener;

    private UserState userState;

    public AnalysisStatsAdapter(AnalysisStatsFragment.ListItem[] items) {
        this.items = items;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUserState(UserState userState) {
        this.userState = userState;

        // Counts live in many rows, so all rows are rebound rather than one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscriber_menu_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnalysisStatsFragment.ListItem item = items[position];
        // menuResId is a string resource id, so the title is resolved from resources.
        holder.tvTitle.setText(item.menuResId);

        // Without a state only the title is set. ListItem values with no case below never get a
        // count written.
        if (userState != null) {
            switch (item) {
                case NEW_LIKES: {
                    holder.tvCount.setText(String.valueOf(userState.getNew_likes()));
                    break;
                }
                case NEW_COMMENTS: {
                    holder.tvCount.setText(String.valueOf(userState.getNew_comments()));
                    break;
                }
                case TOP_USERS_AT_LIKES: {
                    holder.tvCount.setText(String.valueOf(userState.getTop_at_likes()));
                    break;
                }
                case TOP_USERS_AT_COMMENTS: {
                    holder.tvCount.setText(String.valueOf(userState.getTop_at_comments()));
                    break;
                }
                case TOP_AT_TAGGED: {
                    holder.tvCount.setText(String.valueOf(userState.getTop_at_tagged()));
                    break;
                }
                // Both post rankings show the same number: the owner's timeline media count.
                case TOP_POST_AT_LIKES: {
                    holder.tvCount.setText(String.valueOf(userState.getOwner_to_timeline_media()));
                    break;
                }
                // Same source as TOP_POST_AT_LIKES above.
                case TOP_POST_AT_COMMENTS: {
                    holder.tvCount.setText(String.valueOf(userState.getOwner_to_timeline_media()));
                    break;
                }

                case TOP_VIDEOS_AT_VIEW: {
                    holder.tvCount.setText(String.valueOf(userState.getVideosCount()));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public interface ClickListener {
        void onClick(AnalysisStatsFragment.ListItem listItem);
    }

    /**
     * Non-static so that onClick can read the adapter's items and clickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick() {
            // Uses the current adapter position so the click maps to the row as it now stands
            // after changes; until the next layout after a change there is none.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onClick(items[getAdapterPosition()]);
            }
        }
    }
}
