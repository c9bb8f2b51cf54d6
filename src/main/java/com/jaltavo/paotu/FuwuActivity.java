/*
 * Shows a title bar and a text area, then fills the text from the agreement endpoint of the HTTP
 * API service. initView binds the views, makes the back area finish the activity and starts the
 * request. The response callback writes the agreement text only when errcode is 0; failures go to
 * the base callback, so the text keeps whatever the layout gave it.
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

public class FuwuActivity extends Activity implements View.OnClickListener{
    ImageView  ivLeft;
    RelativeLayout  rlBack;
    TextView  tvTilte;
    ImageView  ivRight;
    RelativeLayout  rlRight;
    RelativeLayout  rlTitle;
    private TextView tvFuwucon;
    private FuwuActivity instance;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwu);
        instance = this;
        initView();

    }

    private void initView() {
        ivLeft = findViewById(R.id.iv_left);
        rlBack = findViewById(R.id.rl_back);
        tvTilte = findViewById(R.id.tv_tilte);
        ivRight = findViewById(R.id.iv_right);
        rlRight = findViewById(R.id.rl_right);
        rlTitle = findViewById(R.id.rl_title);
        tvFuwucon = findViewById(R.id.tv_fuwucon);
        rlBack.setOnClickListener(this);
        tvTilte.setVisibility(View.VISIBLE);
        tvTilte.setText("服务协议");
        setAgreement();
    }

    private void setAgreement() {
        // The request is queued and answered later through the callback, so initView returns
        // before any text arrives.
        HttpHelper.getApiService().getAgreement().enqueue(new ApiCallBack<PolicyBean>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
            }

            @Override
            public void onSuccess(PolicyBean policyBean) {
                // Any nonzero errcode leaves the text view unchanged.
                if (policyBean.getErrcode() == 0 ){
                    tvFuwucon.setText(policyBean.getAgreement());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area is wired to this listener, so other ids fall through.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
