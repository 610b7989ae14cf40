package com.zensaza.allhouseagent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.entity.DatingEntity;

import java.util.ArrayList;

/**
 * 搜索页联想列表：每行显示小区名
 */
public class SearchListviewAdapter extends BaseAdapter {
    Context context;
    ArrayList<DatingEntity.DatingHouseListBean> list;

    public SearchListviewAdapter(Context context, ArrayList<DatingEntity.DatingHouseListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_listview_item_tv)).setText(list.get(position).getRegionname());
        return convertView;
    }
}
