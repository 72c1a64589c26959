/*
 * Shows the user's coin balance, three fixed goods slots and a grid of deposit options, and
 * handles buying goods with coins and deposits through Alipay. onCreateView binds the views and
 * requests the goods list. Each GoodsData response updates the coin count, the state of goods ids
 * 2, 3 and 4, and the deposit grid. Tapping a slot asks for confirmation, disables the slots and
 * posts a purchase request whose GoodsData reply goes through the same binding path. Tapping a
 * deposit item fetches an order string and passes it to the Alipay PayTask on a background thread,
 * which posts the result to payHandler.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alipay.sdk.app.PayTask;
import com.brireno.drfun.R;
import com.brireno.drfun.adapter.StoreDepositAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CoinManager;
import com.brireno.drfun.data.AlipayOrderInfo;
import com.brireno.drfun.data.Goods;
import com.brireno.drfun.data.GoodsData;
import com.brireno.drfun.data.StoreDepositItemInfo;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

import java.text.DecimalFormat;

public class StoreFragment extends QuizUpBaseFragment<GoodsData> implements View.OnClickListener {

    /**
     * 金币 View
     */
    private Button coinsButton;
    private LinearLayout firstGoodsLayout;
    private LinearLayout secondGoodsLayout;
    private LinearLayout thirdGoodsLayout;
    private TextView firstGoodsPrice;
    private TextView secondGoodsPrice;
    private TextView thirdGoodsPrice;
    /**
     * Last goods array received from the server. It is null until the first GoodsData response
     * arrives, so findGoods and purchaseGoods find nothing before then.
     */
    private Goods[] goodsList;

    private CountDownTimer countDownTimer;

    private GridView depositGrid;
    private TextView iapDescription;
    private StoreDepositAdapter depositAdapter;

    private View rootView;

    private final Logger logger = Logger.getLogger(StoreFragment.class);

    public StoreFragment() {
        Handler h = new Handler();
    }

    /**
     * The tapped position indexes the adapter directly, since a GridView has no header views, and
     * that item's goodsId is used to request an Alipay order.
     */
    private AdapterView.OnItemClickListener depositItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
            StoreDepositItemInfo info = depositAdapter.getItem(position);
            createAlipayOrder(info.goodsId);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Looks the id up in the last loaded list and returns silently if the list is not loaded yet
     * or the goods has status 1 or 2, which bindGoodsStatus shows as a countdown or an expired
     * item. Any other status, such as 0 with its price shown, reaches the confirmation dialog.
     */
    private void purchaseGoods(int goodsId) {
        logger.debug("BUG GOOD ID=" + goodsId);
        Goods goods = findGoods(goodsId);
        if (null == goods) {
            logger.debug("request has not return data : goods is null");
            return;
        }
        int statusFlag = goods.status;
        if (statusFlag == 2 || statusFlag == 1) {
            logger.debug("already bought goods id=" + goodsId);
            return;
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        DialogConfirmFragment dialog = new DialogConfirmFragment();
        dialog.setTitle(getString(R.string.store_goods_title));
        // The message resource is formatted with the goods id and its price as arguments.
        dialog.setMessage(getString(R.string.store_goods_message, goodsId, goods.price));
        dialog.setPositiveText(getString(R.string.confirm));
        dialog.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The slots stay unclickable until one of the GoodsData response overrides below
                // turns them back on, so they ignore taps while a purchase is pending.
                setButtonsClickable(false);
                Request req = new AuthorizedRequest(getActivity(), "/dada/shop/goods/add");
                req.addInt("goodsId", goodsId);
                // The purchase reply is parsed as a full GoodsData, so the success path that
                // renders the list also refreshes the coins and goods statuses after a purchase.
                sendRequest(req, GoodsData.class);
            }
        });
        dialog.show(ft, "notify");
    }

    private void cancelCountDown(TextView view, int remainingSecond) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Linear scan that returns the first goods with a matching id. It returns null when the list
     * is null or empty, or has no such id.
     */
    private Goods findGoods(int goodsId) {
        if (null != goodsList && goodsList.length > 0) {
            for (Goods g : goodsList) {
                if (g.goodsId == goodsId) {
                    return g;
                }
            }
        }
        return null;
    }

    /**
     * Styles one price label by status. 0 shows the price with a coin icon, 1 shows the remaining
     * time in black, and 2 shows the remaining time in the no-buy colour on the timeout
     * background. Any other value leaves the label untouched.
     */
    private void bindGoodsStatus(Goods goods, TextView view) {
        switch (goods.status) {
            case 0:
                // show price
                view.setBackgroundResource(R.drawable.store_good_available);
                view.setText(goods.price + "");
                view.setTextColor(getResources().getColor(R.color.store_black_text));
                Drawable p = getResources().getDrawable(R.drawable.goods_item_money);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set from its minimum size first.
                p.setBounds(0, 0, p.getMinimumWidth(), p.getMinimumHeight());
                view.setCompoundDrawables(p, null, null, null);
                break;
            case 1:
                // show remaining time
                view.setBackgroundResource(R.drawable.store_good_buy_unavailable);
                view.setText(formatRemainingTime(goods.remainingSecond));
                view.setTextColor(getResources().getColor(R.color.store_black_text));
                view.setCompoundDrawables(null, null, null, null);
                cancelCountDown(view, goods.remainingSecond);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.store_good_timeout);
                view.setText(formatRemainingTime(goods.remainingSecond));
                view.setTextColor(getResources().getColor(R.color.no_buy_text));
                view.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Coins are both shown and stored through CoinManager, so onCreateView can show the last known
     * balance before the next list arrives. Goods ids 2, 3 and 4 map to the first, second and
     * third slot, matching onClick. Other ids stay in goodsList but are not drawn, and a repeated
     * id re-binds the same slot with the later entry.
     */
    private void bindGoodsData(GoodsData data) {
        int coins = data.coins;
        coinsButton.setText(coins + "");
        CoinManager.setCoins(getActivity(), coins);
        goodsList = data.goodsArray;
        if (null != goodsList && goodsList.length > 0) {
            for (Goods goods : goodsList) {
                int id = goods.goodsId;
                if (id == 2) {
                    bindGoodsStatus(goods, firstGoodsPrice);
                } else if (id == 3) {
                    bindGoodsStatus(goods, secondGoodsPrice);
                } else if (id == 4) {
                    bindGoodsStatus(goods, thirdGoodsPrice);
                }
            }
        }
        StoreDepositItemInfo[] iapArray = data.iapArray;
        // A null iapArray leaves the grid and description as they were. A non-null one replaces
        // all grid items, and the description is hidden when the server text is empty.
        if (null != iapArray) {
            depositAdapter.replaceItems(iapArray);
            if (!TextUtils.isEmpty(data.iapDes)) {
                iapDescription.setText(data.iapDes);
                iapDescription.setVisibility(View.VISIBLE);
            } else {
                iapDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取订单信息
     */
    private void createAlipayOrder(int goodsId) {
        Request req = new AuthorizedRequest(getActivity(),
                "/dada/shop/alipay/order/get");
        req.addInt("goodsId", goodsId);
        BaseRequestCallback<AlipayOrderInfo> callback = new BaseRequestCallback<AlipayOrderInfo>(getActivity()) {

            @Override
            public void onResponseSucceed(Response<AlipayOrderInfo> response) {
                // A missing body or an empty order string ends the flow without opening a payment
                // screen.
                if (null == response.parsedData || TextUtils.isEmpty(response.parsedData.order)) {
                    return;
                }
                /**
                 * 需要一个activity作为支付宝支付控件的父亲
                 */
                String orderInfo = response.parsedData.order;
                final Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // pay returns only after the payment flow ends, so it runs on this worker
                        // thread. Its result string goes back through payHandler with what = 1.
                        PayTask alipay = new PayTask(StoreFragment.this.getHostActivity());
                        String result = alipay.pay(orderInfo, true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        };
        sendRequestWithCallback(req, AlipayOrderInfo.class, callback);
    }

    /**
     * Called from every onCreateView, so the list is fetched again each time the view is
     * recreated.
     */
    private void loadGoodsList() {
        AuthorizedRequest req = new AuthorizedRequest(getActivity(), "/dada/shop/goods/list");
        sendRequest(req, GoodsData.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume");
        rootView.setBackgroundColor(getResources().getColor(R.color.store_status_bar_color));
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to at least two digits. For
     * example, 3725 gives 1 h with 125 s left, then 2 min and 5 s, so "01:02:05". Hours are not
     * capped, so 360000 gives "100:00:00".
     */
    private String formatRemainingTime(int seconds) {
        int tempSecond = seconds;
        int hour = tempSecond / 3600;
        tempSecond = tempSecond % 3600;
        int minute = tempSecond / 60;
        tempSecond = tempSecond % 60;
        int second = tempSecond;
        DecimalFormat df = new DecimalFormat("00");
        return df.format(hour) + ":" + df.format(minute) + ":" + df.format(second);
    }

    /**
     * Only the first layout is null-checked because all three are assigned together in
     * onCreateView. Before that call nothing happens.
     */
    private void setButtonsClickable(boolean clickable) {
        if (null != firstGoodsLayout) {
            firstGoodsLayout.setClickable(clickable);
            secondGoodsLayout.setClickable(clickable);
            thirdGoodsLayout.setClickable(clickable);
        }
    }

    /**
     * Both failure paths also re-enable the slots, so a failed purchase does not leave them
     * locked.
     */
    @Override
    public void onResponseFailure(Response<GoodsData> response) {
        super.onResponseFailure(response);
        setButtonsClickable(true);
    }

    @Override
    public void onResponseSucceed(Response<GoodsData> response) {
        if (null != response) {
            if (null != response.parsedData) {
                bindGoodsData(response.parsedData);
            }
        }
        setButtonsClickable(true);
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
        setButtonsClickable(true);
    }

    /**
     * This slot-to-id mapping must stay in step with bindGoodsData, which draws ids 2, 3 and 4
     * into the same three slots.
     */
    @Override
    public void onClick(View v) {
        if (v == firstGoodsLayout) {
            purchaseGoods(2);
        } else if (v == secondGoodsLayout) {
            purchaseGoods(3);
        } else if (v == thirdGoodsLayout) {
            purchaseGoods(4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.store_listview_header, null);
        coinsButton = (Button) rootView.findViewById(R.id.coins_btn);
        // The cached balance is shown at once and replaced when the goods list response is bound.
        coinsButton.setText(CoinManager.getCoins(getActivity()) + "");
        firstGoodsLayout = (LinearLayout) rootView.findViewById(R.id.store_good_first);
        secondGoodsLayout = (LinearLayout) rootView.findViewById(R.id.store_good_second);
        thirdGoodsLayout = (LinearLayout) rootView.findViewById(R.id.store_good_third);
        firstGoodsPrice = (TextView) rootView.findViewById(R.id.store_goods1_price);
        secondGoodsPrice = (TextView) rootView.findViewById(R.id.store_goods2_price);
        thirdGoodsPrice = (TextView) rootView.findViewById(R.id.store_goods3_price);
        firstGoodsLayout.setOnClickListener(this);
        secondGoodsLayout.setOnClickListener(this);
        thirdGoodsLayout.setOnClickListener(this);

        depositGrid = (GridView) rootView.findViewById(R.id.deposit_grid);
        depositAdapter = new StoreDepositAdapter(getActivity());
        depositGrid.setAdapter(depositAdapter);
        // Grid items come only from replaceItems in bindGoodsData, once a response carries an
        // iapArray.
        depositGrid.setOnItemClickListener(depositItemClickListener);
        iapDescription = (TextView) rootView.findViewById(R.id.iap_description);
        loadGoodsList();
        return rootView;
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(R.string.store);
    }

    @Override
    public boolean allowsRefresh() {
        return false;
    }

}
