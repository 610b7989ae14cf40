/*
 * Shows house listings in a RecyclerView, with one inflated row per DatingHouseListBean, and opens
 * DatingDetailActivity for a tapped row. The caller's list is kept by reference, so getItemCount
 * and each bind read its current contents. Each holder looks up its child views once when it is
 * created. onBindViewHolder then writes the bean's image, price, title, verified flag, region,
 * area, type, direction and floor into those views and sets the click listener anew.
 */
package com.zensaza.allhouseagent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zensaza.allhouseagent.R;
import com.zensaza.allhouseagent.activity.DatingDetailActivity;
import com.zensaza.allhouseagent.entity.HomeHouseEntity;

import java.util.ArrayList;

public class HomeBottumAdapter extends RecyclerView.Adapter<HomeBottumAdapter.BottumHolder> {
    public HomeBottumAdapter(Context context, ArrayList<HomeHouseEntity.DatingHouseListBean> data) {
        this.context =context;
        this.data = data;
    }
    Context context;
    ArrayList<HomeHouseEntity.DatingHouseListBean> data;

    @Override
    public BottumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView while the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_bottum_item,parent,false);
       BottumHolder holder = new BottumHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BottumHolder holder, int position) {
        HomeHouseEntity.DatingHouseListBean bean =data.get(position);
        Picasso.with(context).load(bean.getUrl()).into(holder.logo);
        // The ten-thousand unit is appended to the price, so a price of "120" shows as "120万".
        holder.priceTv.setText(bean.getPrice()+"万");
        holder.tv3.setText(bean.getFloor());
        holder.tv2.setText(bean.getDirection());
        // An empty string is set when the title is missing, so a recycled row does not keep the
        // previous item's title.
        if (bean.getTitle()!=null)
        holder.titleTv.setText(""+bean.getTitle());
        else holder.titleTv.setText("");
        // Only the exact string "1" marks a verified listing. Any other value hides the badge with
        // GONE, which also frees its space.
        if (bean.getIf_REAL().equals("1")){
            holder.shenheTv.setText("已审核");
            // recycled holders may have been hidden by an earlier item
            holder.shenheTv.setVisibility(View.VISIBLE);
        }else {
            holder.shenheTv.setVisibility(View.GONE);
        }

        holder.addrTv.setText(bean.getRegionname());
        holder.sizeTv.setText(bean.getBuild_AREA());

        holder.tv1.setText(bean.getHouse_TYPE());

        // The listener reads data.get(position) at click time, using the position captured at
        // bind, and passes that bean's id as the "id" extra.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(context, DatingDetailActivity.class);
                intent.putExtra("id",data.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class BottumHolder extends RecyclerView.ViewHolder{
        ImageView logo;
        TextView shenheTv,titleTv,addrTv,sizeTv,priceTv,tv1,tv2,tv3;
        LinearLayout linearLayout;
        public BottumHolder(View itemView) {
            super(itemView);
            logo= (ImageView) itemView.findViewById(R.id.bottum_logo_iv);
            shenheTv= (TextView) itemView.findViewById(R.id.bottum_shenhe_status_iv);
            titleTv= (TextView) itemView.findViewById(R.id.bottum_title_tv);
            tv1=(TextView)itemView.findViewById(R.id.bottum_area_tv1);
            tv2=(TextView)itemView.findViewById(R.id.bottum_area_tv2);
            tv3=(TextView)itemView.findViewById(R.id.bottum_area_tv3);
            sizeTv= (TextView) itemView.findViewById(R.id.bottum_size_tv);
            addrTv= (TextView) itemView.findViewById(R.id.bottum_addr_tv);
            priceTv= (TextView) itemView.findViewById(R.id.bottum_price_tv);
            linearLayout= (LinearLayout) itemView.findViewById(R.id.home_bottum_item_linear);
        }
    }
}
