/*
 * Activity that only inflates the activity_audit layout when created; initView adds no setup of
 * its own.
 */
package com.jaltavo.paotu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class AuditActivity extends Activity{
    private final int PERMISSION_REQUESTCODE = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        initView();
    }

    private void initView() {

    }

}
