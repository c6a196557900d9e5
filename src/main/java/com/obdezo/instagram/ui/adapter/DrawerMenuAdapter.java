/*
 * Backs the navigation drawer list with DrawerMenuItem rows, each showing a title and icon from
 * resources. Only the SUBSCRIBERS row can show a badge, with the count from setNewFollowedCount
 * when it is above zero. A tap rebinds every row and then reports the tapped item to the
 * DrawerItemSelectedListener. The selected item is stored and read back through the getter; row
 * binding here does not use it.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdezo.instagram.R;
import com.obdezo.instagram.ui.activity.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.ViewHolder> {

    /**
     * Starts empty and mutable; addItems and addItem change this list in place.
     */
    private List<NavigationActivity.DrawerMenuItem> menuItems = new ArrayList<>();
    private DrawerItemSelectedListener clickListener;

    private int newFollowedCount;

    private NavigationActivity.DrawerMenuItem selectedMenuItem;

    public DrawerMenuAdapter() {
    }

    public void setOnClickListener(DrawerItemSelectedListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Keeps the caller's list by reference without redrawing. Later addItems or addItem calls then
     * clear or extend that same list, so it must support those operations.
     */
    public void setMenuItems(List<NavigationActivity.DrawerMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Replaces the contents rather than appending; a null argument leaves the list unchanged.
     */
    public void addItems(List<NavigationActivity.DrawerMenuItem> menuItems) {
        if (menuItems != null) {
            this.menuItems.clear();
            this.menuItems.addAll(menuItems);
            notifyDataSetChanged();
        }
    }

    public void addItem(NavigationActivity.DrawerMenuItem menuItem) {
        // Duplicates are skipped. After an add, the new row is the last one. For example, with
        // three items the fourth is inserted at index 3.
        if (this.menuItems != null && !this.menuItems.contains(menuItem)) {
            this.menuItems.add(menuItem);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void setNewFollowedCount(int newFollowedCount) {
        this.newFollowedCount = newFollowedCount;

        // The badge belongs to a single row, but every row is rebound.
        notifyDataSetChanged();
    }

    public NavigationActivity.DrawerMenuItem getSelectedMenuItem() {
        return selectedMenuItem;
    }

    public void setSelectedMenuItem(NavigationActivity.DrawerMenuItem selectedMenuItem) {
        this.selectedMenuItem = selectedMenuItem;
        notifyDataSetChanged();
    }

    public void clearSelectedItem() {
        selectedMenuItem = null;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_menu_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationActivity.DrawerMenuItem drawerMenuItem = menuItems.get(position);
        holder.tvTitle.setText(drawerMenuItem.getTitleResId());
        holder.ivIcon.setImageResource(drawerMenuItem.getIconResId());
        // A zero or negative count hides the badge; GONE also removes its space from the row.
        if (drawerMenuItem == NavigationActivity.DrawerMenuItem.SUBSCRIBERS && newFollowedCount > 0) {
            holder.tvSubs.setVisibility(View.VISIBLE);
            holder.tvSubs.setText(String.valueOf(newFollowedCount));
        } else {
            holder.tvSubs.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public interface DrawerItemSelectedListener {
        void onNavigationItemSelected(NavigationActivity.DrawerMenuItem menuItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_Subs) TextView tvSubs;
        @BindView(R.id.iv_icon) ImageView ivIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void onClick(View view) {
            // Every row is rebound before the listener runs.
            notifyDataSetChanged();
            if (clickListener != null) {
                // Uses the layout position, meaning the row as currently drawn, to pick the tapped
                // item.
                clickListener.onNavigationItemSelected(menuItems.get(getLayoutPosition()));
            }
        }

    }
}
