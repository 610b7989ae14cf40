/*
 * Shows the signed-in user's name, phone and balance, and opens one of six screens from the menu
 * rows. Each time the page becomes visible, showUser first fills the fields from values cached in
 * the application. It then asks the server for the user data and overwrites the balance when the
 * reply succeeds. Visibility is caught in two places, onResume and onHiddenChanged, because a page
 * switched with hide and show gets no onResume.
 */
package com.zensaza.allhouseagent.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.activity.AboutUsActivity;
import com.zensaza.allhouseagent.activity.AccountSettingsActivity;
import com.zensaza.allhouseagent.activity.HouseToolActivity;
import com.zensaza.allhouseagent.activity.MyHouseActivity;
import com.zensaza.allhouseagent.activity.MyWalletActivity;
import com.zensaza.allhouseagent.activity.OrderCenterActivity;
import com.zensaza.allhouseagent.base.BaseApplication;
import com.zensaza.allhouseagent.base.BaseFragment;
import com.zensaza.allhouseagent.entity.LoginEntity;
import com.zensaza.allhouseagent.utils.Result;
import com.zensaza.allhouseagent.utils.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    TextView nameTv, phoneTv, balanceTv;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        nameTv = (TextView) v.findViewById(R.id.my_name_tv);
        phoneTv = (TextView) v.findViewById(R.id.my_phone_tv);
        balanceTv = (TextView) v.findViewById(R.id.my_balance_tv);
        v.findViewById(R.id.my_house_tv).setOnClickListener(this);
        v.findViewById(R.id.my_wallet_tv).setOnClickListener(this);
        v.findViewById(R.id.my_order_tv).setOnClickListener(this);
        v.findViewById(R.id.my_tool_tv).setOnClickListener(this);
        v.findViewById(R.id.my_settings_tv).setOnClickListener(this);
        v.findViewById(R.id.my_about_tv).setOnClickListener(this);
        return v;
    }

    @Override
    protected void getBundles() {

    }

    @Override
    protected void initData() {

    }

    //显示本页时重新读取,余额以个人信息为准
    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while this fragment is hidden behind another tab; the check keeps a
        // hidden page from sending a request.
        if (!isHidden()) {
            showUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    /**
     * The cached name, phone and balance appear at once, so the page is not blank while the
     * request runs. Only the balance is then refreshed from the reply.
     */
    private void showUser() {
        BaseApplication app = BaseApplication.getApplication();
        nameTv.setText(app.getTruename());
        phoneTv.setText(app.getMobile());
        // The balance string is shown as stored, with 元 appended: "12.50" shows as 12.50元.
        balanceTv.setText(app.getBalance() + "元");
        OkHttpUtils.post().url(Url.BASE + Url.USER_DATA).addParams("sessionkey", app.getSessionKey()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LoginEntity entity = new Gson().fromJson(response, LoginEntity.class);
                if (Result.YES.equals(entity.getMessage().getStatus())) {
                    // Stores the new balance under the "balance" key and commits it synchronously
                    // before updating the text. A failed or error reply leaves both the cache and
                    // the view unchanged.
                    BaseApplication.getApplication().getEditor().putString("balance", entity.getUser().getBalance()).commit();
                    balanceTv.setText(entity.getUser().getBalance() + "元");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each of the six row ids picks the activity to start, and the single Intent below
        // launches it.
        Class<?> c = null;
        switch (v.getId()) {
            case R.id.my_house_tv:
                c = MyHouseActivity.class;
                break;
            case R.id.my_wallet_tv:
                c = MyWalletActivity.class;
                break;
            case R.id.my_order_tv:
                c = OrderCenterActivity.class;
                break;
            case R.id.my_tool_tv:
                c = HouseToolActivity.class;
                break;
            case R.id.my_settings_tv:
                c = AccountSettingsActivity.class;
                break;
            case R.id.my_about_tv:
                c = AboutUsActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), c));
    }
}
