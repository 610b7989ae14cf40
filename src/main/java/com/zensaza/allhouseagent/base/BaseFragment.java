package com.zensaza.allhouseagent.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBundles();
        initData();
    }

    //初始化控件
    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    //获取传递的数据
    protected abstract void getBundles();

    //初始化数据
    protected abstract void initData();
}
