/*
 * Lists the user's like orders and lets one be removed. Showing the fragment publishes
 * ACTION_REQUEST_APP_ORDERS_GET with NetPublish as receiver. NetPublish tells results apart by the
 * PARAM2 extra. After a successful fetch the adapter copies the orders out of the likes session,
 * and showViews then picks between the list and the no-orders placeholder. A remove tap stores the
 * row's order id in preferences and opens a confirm dialog; its yes button publishes
 * ACTION_REQUEST_APP_ORDERS_DELETE, and a successful delete triggers a fresh fetch. NetPublish and
 * the view handlers use the fields set in initViews, so onViewCreated must run before any result
 * arrives.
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

public class FragmentLikesOrders extends BaseFragment{

    @Inject AppUtils appUtils;
    public Views views = new Views();
    Other other = new Other();
    NetPublish netPublish = new NetPublish();


    public FragmentLikesOrders() {
        AppApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {return inflater.inflate(R.layout.fragment_orders_likes, container, false); }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views.initViews();
    }

    @Override
    public void onShowFragment(){
        // Each show refetches the orders. The cast requires the host activity to be an
        // AppCompatActivity.
        appUtils.resetAcrionBar((AppCompatActivity)getActivity());
        other.reloadOrders();
    }

    public class Other{
        /**
         * The result is delivered to netPublish.onPublishReceive rather than returned, so the list
         * changes only when that callback runs.
         */
        public void reloadOrders(){ appUtils.Publish("ACTION_REQUEST_APP_ORDERS_GET", netPublish,getActivity()); }
    }

    public class NetPublish implements PublishReceiver{
        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK){
                // PARAM2 names the request that finished. A value not listed here is ignored, and
                // a null PARAM2 makes the string switch throw NullPointerException.
                switch (data.getStringExtra("PARAM2")){
                    case "ACTION_REQUEST_APP_ORDERS_GET":
                        // The adapter reloads before showViews because showViews decides
                        // visibility from the refilled mValues. The spinner is stopped in case a
                        // swipe started this fetch.
                        views.ordersAdapter.reload_content();
                        views.swipeRefresh.setRefreshing(false);
                        views.showViews();
                        break;
                    // showViews here still sees the old rows; the refetch's own result updates
                    // them later.
                    case "ACTION_REQUEST_APP_ORDERS_DELETE":
                        other.reloadOrders();
                        views.showViews();
                        break;
                }
            }else {
                // On any non-OK result the spinner stops and the PARAM3 extra is shown as a
                // snackbar, so data must carry PARAM3 in its extras.
                views.swipeRefresh.setRefreshing(false);
                appUtils.dismissDialogWait(FragmentLikesOrders.this);
                appUtils.showSnackbar(getActivity(),"" + data.getExtras().get("PARAM3").toString(), android.R.color.background_dark);
            }
        }
    }

    public class Views implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

        SwipeRefreshLayout swipeRefresh;
        RecyclerView recyclerView;
        OrdersAdapter ordersAdapter;
        View no_orders;
        DialogRemoveItemOrder dialogRemoveItemOrder;


        public void initViews(){
            no_orders = getView().findViewById(R.id.no_orders);
            swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefresh);
            recyclerView = (RecyclerView) getView().findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ordersAdapter = new OrdersAdapter();
            recyclerView.setAdapter(ordersAdapter);
            swipeRefresh.setOnRefreshListener(this);
            // The placeholder and the list both stay hidden until the first fetch result, so
            // neither appears before the orders are known.
            no_orders.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);

        }

        public void showViews(){
            // Only emptiness counts. Orders whose state gets a stub row still make the list
            // non-empty, so the list is shown even if no row has visible content.
            if (views.ordersAdapter.mValues.isEmpty()){
                no_orders.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            }else {
                no_orders.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // Reached through the row listener in ViewHolderComplete, which has already stored
                // the order id. Each tap creates a new dialog and replaces the earlier reference.
                case R.id.item_order_remove:{
                    dialogRemoveItemOrder = new DialogRemoveItemOrder(FragmentLikesOrders.this);
                    break;
                }
                // No order id is passed with this request; it follows a remove tap that stored the
                // id under KEY_LIKES_ID_ORDER_STOP. Both dialog cases need dialogRemoveItemOrder
                // set by an earlier remove tap.
                case R.id.button_remove_order_yes:{
                    appUtils.Publish("ACTION_REQUEST_APP_ORDERS_DELETE", netPublish,getActivity());
                    dialogRemoveItemOrder.dismiss();
                    break;
                }
                case R.id.button_remove_order_no:{
                    dialogRemoveItemOrder.dismiss();
                    break;
                }
            }
        }

        @Override
        public void onRefresh() {
            other.reloadOrders();
        }

    }


    /**
     * Rows are typed by order state. States 1 and 2 get the full order row; every other state gets
     * an empty placeholder View whose setData does nothing.
     */
    public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolderBase> {

        /**
         * One final list is cleared and refilled in place by reload_content, so showViews and the
         * adapter always read the same instance.
         */
        final List<ResponseOrdersGet.Order> mValues = new ArrayList<>();

        public abstract class ViewHolderBase extends RecyclerView.ViewHolder{

            public ViewHolderBase(View itemView) {
                super(itemView);
            }

            public abstract void setData(Object obj);
        }

        public class ViewHolderStub extends ViewHolderBase{

            public ResponseOrdersGet.Order mItem;

            public ViewHolderStub(View view) {
                super(view);
            }

            @Override
            public void setData(Object obj) {

            }
        }

        public class ViewHolderComplete extends ViewHolderBase{

            private final View mView;
            private final TextView mContentView;
            private final ImageView mAvatar;
            private final ImageView mRemove;
            private final ProgressBar mProgressbar;
            private ResponseOrdersGet.Order mItem;

            public ViewHolderComplete(View view) {
                super(view);
                mView = view;
                mContentView = (TextView) view.findViewById(R.id.content);
                mAvatar = (ImageView) view.findViewById(R.id.item_order_avatar);
                mRemove = (ImageView) view.findViewById(R.id.item_order_remove);
                mProgressbar =(ProgressBar)view.findViewById(R.id.item_order_progressbar);
            }

            @Override
            public void setData(Object obj) {
                // This is called only with orders of state 1 or 2, since onCreateViewHolder
                // returns this holder only for those view types.
                mItem = (ResponseOrdersGet.Order)obj;

                mContentView.setText(mItem.getPhotoId());

                // A new listener is set on each bind. It reads mItem when tapped, so after
                // rebinding it acts on the holder's current order.
                mRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appUtils.storeStringToPref("KEY_LIKES_ID_ORDER_STOP",mItem.getId());
                        views.onClick(view);
                    }});

                // Float division gives the completed share: cnt 25 of likes 200 is 0.125, times
                // 100 is 12.5, which truncates to 12. A likes value of 0 gives Infinity, which
                // casts to Integer.MAX_VALUE, and 0 of 0 gives NaN, which casts to 0.
                int progress = (int)((Float.valueOf(mItem.getCnt())/Integer.valueOf(mItem.getLikes()))*100);

                mProgressbar.setProgress(progress);
                mContentView.setText(new StringBuilder().append(mItem.getCnt()).append("/").append(mItem.getLikes()));

                Picasso.with(mView.getContext()).load(mItem.getPhotoUrl()).centerCrop().fit().into(mAvatar);

                // every state other than 2 is shown with the completed background and alpha
                boolean isOrderDone = mItem.getState() != 2;
                // Only states 1 and 2 reach this holder. State 1 therefore gets the completed
                // background and alpha, and state 2 gets a transparent background at alpha_enable.
                mView.findViewById(R.id.container_item_order_progress).setBackgroundColor(isOrderDone ? mView.getContext().getResources().getColor(R.color.colorItemOrderComplete) : mView.getContext().getResources().getColor(android.R.color.transparent));
                mView.setAlpha(isOrderDone ? AppUtils.alpha_order_compleate : AppUtils.alpha_enable);
            }
        }

        @Override
        public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 1:
                case 2:
                    return new ViewHolderComplete(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_complete, parent, false));
                default:
                    return new ViewHolderStub(new View(parent.getContext()));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return mValues.get(position).getState();
        }

        @Override
        public void onBindViewHolder(ViewHolderBase holder, int position) {
            holder.setData(mValues.get(position));
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        public void reload_content(){
            try {
                // The list is cleared first. If the session holds no response, or an exception is
                // caught and logged, it stays empty; the adapter is notified either way.
                mValues.clear();
                ResponseOrdersGet responseOrdersGet = appUtils.getLikesSession().getResponseOrdersGet();
                if (responseOrdersGet!=null){
                    mValues.addAll(responseOrdersGet.getAllOrders());
                }
            }catch (Exception e){
                appUtils.CrashlyticsLog(e);
            }
            notifyDataSetChanged();
        }
    }

}
