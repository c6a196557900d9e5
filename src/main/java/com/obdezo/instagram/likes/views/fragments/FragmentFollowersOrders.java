/*
 * Shows the followers orders as a list fed from the followers session. Showing the fragment resets
 * the action bar and publishes an orders-get request with NetPublish as receiver. A successful
 * result makes the adapter re-read the stored response, stops the swipe spinner, and shows either
 * the list or the empty placeholder. A row's remove icon stores the order id in preferences and
 * opens a confirmation dialog whose yes button publishes a delete request, after which the orders
 * are fetched again. Views.initViews must run before any result arrives, since NetPublish reaches
 * the adapter and swipe layout through the views field.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.likes.publish.response.likes.ResponseOrdersGet;
import com.obdezo.instagram.likes.views.dialogs.DialogRemoveItemOrder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Orders
 */
public class FragmentFollowersOrders extends BaseFragment {

    @Inject
    AppUtils appUtils;
    public Views views = new Views();
    Other other = new Other();
    NetPublish netPublish = new NetPublish();

    /**
     * Injection runs in the constructor, so appUtils is set before any lifecycle callback or
     * request uses it.
     */
    public FragmentFollowersOrders() {
        super();
        AppApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders_followers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are bound here, after inflation, because initViews looks them up through
        // getView(), which is null before onCreateView returns.
        views.initViews();
    }

    @Override
    public void onShowFragment() {
        appUtils.resetAcrionBar((AppCompatActivity) this.getActivity());
        // The list is not refreshed here; it is refreshed when NetPublish receives the result of
        // this request.
        other.reloadOrders();
    }

    /**
     * Adapter for the list of orders
     */
    public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolderBase> {
        /**
         * Backing list refilled by reload_content; getItemViewType, onBindViewHolder and
         * getItemCount all read it, and Views.showViews checks it for emptiness.
         */
        final List<ResponseOrdersGet.Order> mValues = new ArrayList<>();

        public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
            public ViewHolderBase(View view) {
                super(view);
            }

            /**
             * Receives one element of mValues by position; subclasses cast it to
             * ResponseOrdersGet.Order.
             */
            public abstract void setData(Object data);
        }

        /**
         * Holder for orders whose state is neither 1 nor 2: it wraps a bare View and binds
         * nothing.
         */
        public class ViewHolderStub extends ViewHolderBase {
            public ResponseOrdersGet.Order mItem;

            public ViewHolderStub(View itemView) {
                super(itemView);
            }

            @Override
            public void setData(Object data) {

            }
        }

        public class ViewHolderComplete extends ViewHolderBase {
            private ResponseOrdersGet.Order mItem;
            private final View mView;
            private final TextView mContentView;
            private final ImageView mAvatar;
            private final ImageView mRemove;
            private final ProgressBar mProgressbar;

            public ViewHolderComplete(final View view) {
                super(view);
                mView = view;
                mContentView = (TextView) mView.findViewById(R.id.content);
                mAvatar = (ImageView) mView.findViewById(R.id.item_order_avatar);
                mRemove = (ImageView) mView.findViewById(R.id.item_order_remove);
                mProgressbar = (ProgressBar) mView.findViewById(R.id.item_order_progressbar);
            }

            @Override
            public void setData(Object data) {
                mItem = (ResponseOrdersGet.Order) data;
                mContentView.setText(mItem.getPhotoId());
                mRemove.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The clicked order's id is written under this preference key first; the
                        // shared handler then opens the removal dialog for the item_order_remove
                        // id.
                        appUtils.storeStringToPref("KEY_LIKES_ID_ORDER_STOP", mItem.getId());
                        views.onClick(v);
                    }
                });
                // Progress is cnt as a whole percentage of likes. For example, cnt 25 of likes 80
                // gives 0.3125 × 100 = 31.25, and the cast truncates it to 31. Because the
                // division is in float, likes 0 yields infinity or NaN, which the int cast turns
                // into Integer.MAX_VALUE or 0.
                int progress = ((int) ((Float.valueOf(mItem.getCnt()) / Integer.valueOf(mItem.getLikes())) * 100));
                mProgressbar.setProgress(progress);
                mContentView.setText(mItem.getCnt() + "/" +
                        mItem.getLikes());
                Picasso.with(mView.getContext()).load(mItem.getPhotoUrl()).centerCrop().fit().into(mAvatar);
                // State 2 rows keep a transparent background and full opacity. State 1, the only
                // other state that reaches this holder, gets the complete color and the dimmed
                // alpha.
                boolean isOrderDone = mItem.getState() != 2;
                mView.findViewById(R.id.container_item_order_progress).setBackgroundColor(isOrderDone ? mView.getContext().getResources().getColor(R.color.colorItemOrderComplete) : mView.getContext().getResources().getColor(android.R.color.transparent));
                mView.setAlpha(isOrderDone ? AppUtils.alpha_order_compleate : AppUtils.alpha_enable);
            }
        }

        @Override
        public OrdersAdapter.ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the order state returned by getItemViewType: states 1 and 2 get the full
            // row layout, and every other state gets an empty placeholder view.
            switch (viewType) {
                case 1:
                case 2:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_complete, parent, false);
                    return new OrdersAdapter.ViewHolderComplete(view);

                default:
                    return new OrdersAdapter.ViewHolderStub(new View(parent.getContext()));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return mValues.get(position).getState();
        }

        @Override
        public void onBindViewHolder(OrdersAdapter.ViewHolderBase holder, int position) {
            holder.setData(mValues.get(position));
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        /**
         * The list is cleared before the session is read. With no stored response it stays empty,
         * and an exception is only logged, which can leave the list cleared; the list view is
         * notified either way.
         */
        public void reload_content() {
            try {
                mValues.clear();
                ResponseOrdersGet responseOrdersGet = appUtils.
                        getFollowersSession().getResponseOrdersGet();
                if (responseOrdersGet != null) {
                    mValues.addAll(responseOrdersGet.getAllOrders());
                }

            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
            }
            notifyDataSetChanged();
        }
    }

    public class Other {


        public void reloadOrders() {
            // The result goes to netPublish, which reloads the adapter when the orders-get action
            // succeeds.
            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_ORDERS_GET", netPublish, FragmentFollowersOrders.this.getActivity());

        }
    }

    public class NetPublish implements PublishReceiver {
        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                // PARAM2 names the request that finished. A successful delete triggers a fresh
                // orders-get instead of editing the list locally.
                switch (data.getStringExtra("PARAM2")) {
                    case "ACTION_REQUEST_FOLLOWERS_ORDERS_GET":
                        views.ordersAdapter.reload_content();
                        views.swipeRefresh.setRefreshing(false);
                        views.showViews();
                        break;
                    case "ACTION_REQUEST_FOLLOWERS_ORDERS_DELETE":
                        other.reloadOrders();
                        break;
                }
            } else {
                // On failure the spinner and any wait dialog are cleared and the PARAM3 message is
                // shown in a snackbar; the list keeps its last contents.
                views.swipeRefresh.setRefreshing(false);

                appUtils.dismissDialogWait(FragmentFollowersOrders.this);

                appUtils.showSnackbar(getActivity(),
                        "" + data.getExtras().get("PARAM3").toString(), android.R.color.background_dark);
            }

        }
    }

    public class Views implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
        /**
         * These widgets and the adapter are assigned only by initViews and stay null until it
         * runs.
         */
        SwipeRefreshLayout swipeRefresh;
        View no_orders;
        RecyclerView recyclerView;
        OrdersAdapter ordersAdapter;

        public void initViews() {

            no_orders = getView().findViewById(R.id.no_orders);
            swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefresh);
            recyclerView = (RecyclerView) getView().findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ordersAdapter = new OrdersAdapter();
            recyclerView.setAdapter(ordersAdapter);
            swipeRefresh.setOnRefreshListener(this);
            // The list and the placeholder both stay hidden until the first successful orders
            // result calls showViews.
            no_orders.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }

        public void showViews() {
            // Exactly one of the placeholder and the list ends up visible, chosen by whether the
            // adapter holds any orders.
            if (views.ordersAdapter.mValues.isEmpty()) {
                no_orders.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                no_orders.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // One handler serves the row remove icon and the yes and no button ids. The yes and no
            // cases dismiss the dialog that the remove case created.
            switch (v.getId()) {
                case R.id.item_order_remove:
                    dialogRemoveItemOrder = new DialogRemoveItemOrder(FragmentFollowersOrders.this);
                    break;
                case R.id.button_remove_order_yes:
                    // Deletion reports to the same receiver, whose success case fetches the orders
                    // again.
                    appUtils.Publish("ACTION_REQUEST_FOLLOWERS_ORDERS_DELETE", netPublish, FragmentFollowersOrders.this.getActivity());
                    dialogRemoveItemOrder.dismiss();
                    break;
                case R.id.button_remove_order_no:
                    dialogRemoveItemOrder.dismiss();
                    break;
            }
        }

        /**
         * Holds the dialog opened by the most recent remove click; both yes and no dismiss it.
         */
        DialogRemoveItemOrder dialogRemoveItemOrder;

        @Override
        public void onRefresh() {
            // Pull-to-refresh requests the orders again. NetPublish stops the spinner on both
            // success and failure.
            other.reloadOrders();
        }

    }
}
