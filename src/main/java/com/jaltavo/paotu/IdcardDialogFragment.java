/*
 * Shows a full-width login and registration dialog, with name and ID card fields for registration.
 * onCreateDialog builds the window and calls initData, which binds views, routes their clicks to
 * onClick, intercepts the back key and shows a FangchenDialog over it. onClick checks that the
 * trimmed fields are non-empty and calls setLogin or setRegister, which post to the API service. A
 * successful login stores the uid and starts a Timer that calls setOnline every minute. It then
 * shows LevelDialog and dismisses this dialog, and setOnline exits the process when the server
 * reports anti_addict 1.
 */
package com.jaltavo.paotu;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltavo.paotu.Bean.LoginBean;
import com.jaltavo.paotu.Bean.OnlinBean;
import com.jaltavo.paotu.Bean.UserBean;
import com.jaltavo.paotu.Dialogs.LevelDialog;
import com.jaltavo.paotu.http.ApiCallBack;
import com.jaltavo.paotu.Bean.BaseResponse;
import com.jaltavo.paotu.http.HttpHelper;
import com.jaltavo.paotu.http.RxUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class IdcardDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Built in onCreateDialog. Every view lookup in initData goes through it, so initData must run
     * after setContentView.
     */
    private Dialog dialog;
    /**
     * The host activity, captured in onCreateDialog and used for toasts and for starting the
     * agreement activities.
     */
    private Context instance;
    /**
     * Time of the last back press that showed the warning toast. It starts at 0, so the first
     * press never exits.
     */
    private long timeMillis;
    private final int PERMISSION_REQUESTCODE = 1;

    EditText etUser;
    EditText etPass;
    LinearLayout llLogin;
    TextView register;
    RelativeLayout rlLogin;
    TextView tvLogin;
    EditText etRegisteruser;
    EditText etRegisterpass;
    EditText etRegisteruname;
    EditText etRegisteridcard;
    LinearLayout llRegister;
    RelativeLayout rlRegister;
    TextView tvXieyi;
    private TextView registeruser;
    private TextView registerxieyi;
    private TextView loginxieyi;
    private TextView xieyi;
    private TextView user;

    private static final int GO_HOME = 1;
    /**
     * Static, and each startOnlineCheck replaces it with a new Timer.
     */
    public static Timer timer;
    private static final int TIME = 60 * 1000; //1分钟
    /**
     * Set by a successful login. Both the timer task and the GO_HOME handler read it for the
     * online check.
     */
    private String uid;
    /**
     * Reports the uid as online. The process ends with System.exit(0) only when errcode is 0 and
     * anti_addict is exactly 1; other anti_addict values are ignored.
     */
    private void setOnline(String uid) {
        HttpHelper.getApiService().setOnline(uid).enqueue(new ApiCallBack<OnlinBean>() {
            @Override
            public void onFail(int respCode, String errMsg) {
                super.onFail(respCode, errMsg);
            }

            @Override
            public void onSuccess(OnlinBean onlinBean) {
                if (onlinBean.getErrcode() == 0) {
                    if (onlinBean.getAnti_addict() != 0) {
                        if (onlinBean.getAnti_addict() == 1) {
                            System.exit(0);
                        }
                    }
                }
            }

        });
    }

    /**
     * Handler tied to the looper of the thread that creates this fragment. GO_HOME triggers the
     * same online check that the timer runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    setOnline(uid);
                    break;
            }
        }
    };

    private void initData() {
        etUser = dialog.findViewById(R.id.et_user);
        etPass = dialog.findViewById(R.id.et_pass);
        llLogin = dialog.findViewById(R.id.ll_login);
        register = dialog.findViewById(R.id.register);
        tvLogin = dialog.findViewById(R.id.tv_login);
        etRegisteruser = dialog.findViewById(R.id.et_registeruser);
        etRegisterpass = dialog.findViewById(R.id.et_registerpass);
        etRegisteruname = dialog.findViewById(R.id.et_registeruname);
        etRegisteridcard = dialog.findViewById(R.id.et_registeridcard);
        loginxieyi = dialog.findViewById(R.id.loginxieyi);
        xieyi = dialog.findViewById(R.id.xieyi);
        user = dialog.findViewById(R.id.user);
        llRegister = dialog.findViewById(R.id.ll_register);
        rlLogin = dialog.findViewById(R.id.rl_login);
        rlRegister = dialog.findViewById(R.id.rl_register);
        tvXieyi = dialog.findViewById(R.id.tv_xieyi);
        registerxieyi = dialog.findViewById(R.id.registerxieyi);
        registeruser = dialog.findViewById(R.id.registeruser);
        xieyi.setOnClickListener(this);
        user.setOnClickListener(this);
        registerxieyi.setOnClickListener(this);
        registeruser.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        register.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        llRegister.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);

        // Consumes every back press. If more than 2000 ms have passed since the last warning, it
        // shows a toast and restarts the window; otherwise it dismisses and exits. Presses at t
        // and t+1500 exit, while presses at t and t+2500 only warn again.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if ((System.currentTimeMillis() - timeMillis) > 2000) {
                        Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();
                        timeMillis = System.currentTimeMillis();
                    } else {
                        IdcardDialogFragment.this.dismiss();
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            }
        });
        // FangchenDialog is shown on top as soon as the views are bound, with an empty argument
        // bundle.
        FragmentManager manager = getFragmentManager();
        FangchenDialog fangchenDialog = new FangchenDialog();
        Bundle bundle = new Bundle();
        fangchenDialog.setArguments(bundle);
        fangchenDialog.show(manager, "mFangchenDialog");
    }

    /**
     * Posts user and pass to loginFromWx. With respCode 0 the AntiAddict value decides the
     * outcome: "1" only toasts, "2" completes the login, and any other value does nothing. A
     * non-zero respCode only toasts.
     */
    private void setLogin(String loginame, String password) {
        Map<String,String> params=new HashMap<>();
        params.put("user",loginame);
        params.put("pass",password);
        RequestBody requestBodys = RxUtil.getMapBody(params);
        HttpHelper.getApiService().loginFromWx(requestBodys, "application/json").enqueue(new ApiCallBack<BaseResponse<LoginBean>>() {
            @Override
            public void onFail(int respCode, String errMsg) {
                super.onFail(respCode, errMsg);
            }

            @Override
            public void onSuccess(BaseResponse<LoginBean> loginBeanBaseResponse) {
                int respCode = loginBeanBaseResponse.getRespCode();
                if (respCode == 0) {
                    String name = loginBeanBaseResponse.getData().getName();
                    Log.e("tag","getData==="+loginBeanBaseResponse.getData());
                    Log.e("tag","Anti_addict==="+name);
                    if (loginBeanBaseResponse.getData().getAntiAddict().equals("1")){
                        Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();
                    }else  if (loginBeanBaseResponse.getData().getAntiAddict().equals("2")){
                        //成功
                        SharedPreferencesUtility.setUid(instance,loginBeanBaseResponse.getData().getUid());
                        Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();

                        // uid is set before startOnlineCheck, so the first check five seconds
                        // later reports this user.
                        uid = loginBeanBaseResponse.getData().getUid();

                        startOnlineCheck();

                        // LevelDialog is shown through this fragment's manager before the dialog
                        // dismisses itself.
                        FragmentManager manager = getFragmentManager();
                        LevelDialog levelDialog = new LevelDialog();
                        levelDialog.show(manager, "mLotusDialog");
                        IdcardDialogFragment.this.dismiss();

                    }
                }else {
                    Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //注册
    private void setRegister(String loginame, String password,String name,String idcard) {
        // Posts user, pass, name and idcard to registerFromWx. On respCode 0 the register panel is
        // hidden and the login panel shown; otherwise the server's respDesc is toasted through
        // u2g.
        Map<String,String> params=new HashMap<>();
        params.put("user",loginame);
        params.put("pass",password);
        params.put("name",name);
        params.put("idcard",idcard);
        RequestBody requestBodys = RxUtil.getMapBody(params);
        HttpHelper.getApiService().registerFromWx(requestBodys, "application/json").enqueue(new ApiCallBack<UserBean>() {
            @Override
            public void onFail(int respCode, String errMsg) {
                super.onFail(respCode, errMsg);
            }

            @Override
            public void onSuccess(UserBean userBean) {
                int respCode = userBean.getRespCode();
                if (respCode == 0) {
                    //注册成功
                    Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();
                    rlRegister.setVisibility(View.GONE);
                    rlLogin.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(instance, u2g(userBean.getRespDesc()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Re-encodes the text through byte arrays in three passes. If a named charset is unsupported,
     * the result is the fixed text "system error". A null input throws NullPointerException.
     */
    private String u2g(String inStr) {
        String outStr = null;
        try {
            String tmpStr = new String(inStr.getBytes("UTF-8"));
            tmpStr = new String(tmpStr.getBytes(),"UTF-8");
            tmpStr = new String(tmpStr.getBytes(""));
            outStr = tmpStr;

        } catch (UnsupportedEncodingException e) {

            outStr = "system error";
        }
        return outStr;
    }
    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. The rlLogin and rlRegister panels are toggled so that one
        // is visible at a time. The agreement links open FuwuActivity (tv_xieyi, user,
        // registeruser) or YinsiActivity (xieyi, registerxieyi).
        switch (v.getId()) {
            case R.id.ll_login:
                //登陆
                String loginame = etUser.getText().toString().trim();
                String password = etPass.getText().toString().trim();
                // Both trimmed fields must be non-empty. Whitespace-only input counts as empty and
                // only shows a toast.
                if (!loginame.equals("") && !password.equals("")) {
                    setLogin(loginame,password);
                }else {
                    Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register:
                //注册
                rlRegister.setVisibility(View.VISIBLE);
                rlLogin.setVisibility(View.GONE);
                break;
            case R.id.tv_login:
                rlRegister.setVisibility(View.GONE);
                rlLogin.setVisibility(View.VISIBLE);
                //注册登陆
                break;
            case R.id.ll_register:
                //注册
                String uname = etRegisteruser.getText().toString().trim();
                String psd = etRegisterpass.getText().toString().trim();
                String name = etRegisteruname.getText().toString().trim();
                String idcard = etRegisteridcard.getText().toString().trim();

                // All four registration fields must be non-empty after trimming before any request
                // is sent.
                if (!uname.equals("") && !psd.equals("") && !name.equals("") && !idcard.equals("")) {
                    setRegister(uname,psd,name,idcard);
                }else {
                    Toast.makeText(instance, u2g(""), Toast.LENGTH_SHORT).show();
                }
                break;
            case  R.id.tv_xieyi:
                //登陆底部协议
                instance.startActivity(new Intent(instance, FuwuActivity.class));
                break;
            case  R.id.xieyi:
                //隐私协议
                instance.startActivity(new Intent(instance, YinsiActivity.class));
                break;
            case  R.id.user:
                //服务条款
                instance.startActivity(new Intent(instance, FuwuActivity.class));
                break;
            case  R.id.registerxieyi:
                //隐私协议
                instance.startActivity(new Intent(instance, YinsiActivity.class));
                break;
            case  R.id.registeruser:
                //服务条款
                instance.startActivity(new Intent(instance, FuwuActivity.class));
                break;
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // instance is set first because initData and the network callbacks use it for toasts and
        // intents.
        instance = getActivity();
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_idcard);
        // Outside touches do not close the dialog; the back key is handled separately in initData.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is centered and stretched to full width.
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // initData runs after setContentView because its view lookups go through this dialog's
        // content.
        initData();
        return dialog;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    //每多久检测一次
    public void startOnlineCheck() {
        // Creates a new Timer whose task calls setOnline on the timer's background thread. The
        // first run is after 5000 ms, then every TIME, which is 60000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                setOnline(uid);
                System.out.println("");
            }
        }, 5 * 1000, TIME);
    }

}
