package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.StoreDepositItemInfo;

/**
 * Read-only row for one deposit option; taps do nothing.
 */
public class StoreDepositItemViewHolder extends QuizUpBaseViewHolder<StoreDepositItemInfo> {

    private TextView coinsView;
    private TextView priceView;
    private TextView giftCoinsView;

    public StoreDepositItemViewHolder(StoreDepositAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void initViews(View item) {
        coinsView = item.findViewById(R.id.coins_view);
        ImageView coinView = item.findViewById(R.id.coin_view);
        priceView = item.findViewById(R.id.price_view);
        giftCoinsView = item.findViewById(R.id.gift_coins_view);
    }

    @Override
    protected void bindData(int position, StoreDepositItemInfo info) {
        // The numbers are joined with strings first, because TextView.setText(int) would treat a
        // bare int as a string resource id.
        coinsView.setText("" + info.coins);
        priceView.setText("￥" + info.price);
        giftCoinsView.setText("送" + info.giftCoins);
    }

    @Override
    public void onClick(View v) {

    }
}
