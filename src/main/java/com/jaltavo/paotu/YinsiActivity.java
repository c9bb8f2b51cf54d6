/*
 * Privacy-policy screen: onCreate inflates activity_yinsi, then initView binds the title bar,
 * shows the title and calls setPolicy, which fetches the policy asynchronously through
 * HttpHelper's API service. A reply with errcode 0 puts its agreement text into tvYinsicon; any
 * other errcode or a failure leaves that view as the layout set it. Tapping rl_back finishes the
 * activity.
 */
package com.jaltavo.paotu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltavo.paotu.Bean.PolicyBean;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.http.HttpHelper;

public class YinsiActivity extends Activity implements View.OnClickListener {
    private YinsiActivity instance;
    ImageView ivLeft;
    RelativeLayout rlBack;
    TextView tvTilte;
    ImageView ivRight;
    RelativeLayout rlRight;
    RelativeLayout rlTitle;
    private TextView tvYinsicon;

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout;
     * ivRight, rlRight and rlTitle are looked up but get no listener.
     */
    private void initView() {
        ivLeft = findViewById(R.id.iv_left);
        rlBack = findViewById(R.id.rl_back);
        tvTilte = findViewById(R.id.tv_tilte);
        ivRight = findViewById(R.id.iv_right);
        rlRight = findViewById(R.id.rl_right);
        rlTitle = findViewById(R.id.rl_title);
        tvYinsicon = findViewById(R.id.tv_yinsicon);
        rlBack.setOnClickListener(this);
        tvTilte.setVisibility(View.VISIBLE);
        tvTilte.setText("隐私政策");
        setPolicy();
    }

    private void setPolicy() {
        HttpHelper.getApiService().getPolicy().enqueue(new ApiCallBack<PolicyBean>() {
            @Override
            public void onSuccess(PolicyBean response) {
                if (response.getErrcode() == 0) {
                    tvYinsicon.setText(response.getAgreement());
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Defers entirely to ApiCallBack's own failure handling; nothing on screen changes
                // here.
                super.onFail(status, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only rl_back is given this listener, so the switch handles just that one id.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        instance = this;
        initView();
    }
}
