/*
 * Supplies a ListView with one row per coupon and reuses inflated rows through a ViewHolder stored
 * as the row's tag. Each row shows the creation date reformatted by sdfTwo, the title, the match
 * count, a colored status label, a lock icon and a price label. The lock and price depend on the
 * purchased coupon ids passed to setUserOrders; replacing that list redraws the rows. The coupon
 * list itself is held by reference from the constructor.
 */
package com.quatelio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelio.app.R;
import com.quatelio.app.util.Utils;
import com.quatelio.app.vo.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<Coupon> coupons;
    String langCode;
    /**
     * Input pattern for createDate; sdfTwo is the pattern shown in the row.
     */
    SimpleDateFormat sdf;
    SimpleDateFormat sdfTwo;
    /**
     * Holds coupon ids as strings, so lookups compare against String.valueOf(coupon.getId()).
     */
    List<String> userOrders;
    int sonuc;

    public CouponListAdapter(Context context, List<Coupon> mCoupons) {

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfTwo = new SimpleDateFormat("dd.MM.yyyy");
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        coupons = mCoupons;
        langCode = Utils.getShortLanguageCode(mContext);
        userOrders = new ArrayList<>();
    }

    /**
     * The list is stored by reference, not copied; notifyDataSetChanged makes visible rows redraw
     * with the new purchase state.
     */
    public void setUserOrders(List<String> list) {
        userOrders = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        System.out.println("@@@@@@@@@@@@@:  "+coupons.size());
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        Coupon coupon = (Coupon) getItem(i);
        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the layout root's layout parameters are not
            // applied.
            convertView = mInflater.inflate(R.layout.row_coupon_list_yeni, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder from setTag, so no new view lookups are
            // needed.
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // On a parse failure, createDate is shown unchanged, so a date in another format still
            // appears.
            Date tarih = sdf.parse(coupon.getCreateDate());
            String dateText = sdfTwo.format(tarih);
            holder.dateTV.setText(dateText);

        } catch (ParseException e) {
            holder.dateTV.setText(coupon.getCreateDate());
        }

        holder.couponNameTV.setText(coupon.getTitleTr());
        holder.totalMatchTV.setText(mContext.getString(R.string.total_match_with_param, coupon.getMatchSize()));


        // Statuses 0, 1 and 2 each set the status text, its color and the lock icon; any other
        // value leaves those views as they were.
        if (coupon.getStatus() == 0) {  //Bekliyor

            holder.statusTV.setText(mContext.getString(R.string.wait));
            holder.statusTV.setTextColor(ContextCompat.getColor(mContext, R.color.wait_color));
            // A waiting coupon is shown locked only if it costs credits and its id is not in
            // userOrders. For example, purchaseLoan 5 with id 12 absent from userOrders gives
            // ic_locked, and adding "12" gives ic_un_locked.
            if (coupon.getPurchaseLoan() != 0 && !userOrders.contains(String.valueOf(coupon.getId())))
                holder.lockImageIV.setImageResource(R.drawable.ic_locked);
            else
                holder.lockImageIV.setImageResource(R.drawable.ic_un_locked);

        } else if (coupon.getStatus() == 1) { //Kazandı

            holder.statusTV.setText(mContext.getString(R.string.won));
            holder.statusTV.setTextColor(ContextCompat.getColor(mContext, R.color.won_color));
            holder.lockImageIV.setImageResource(R.drawable.ic_un_locked);

        } else if (coupon.getStatus() == 2) { //Kaybetti

            holder.statusTV.setText(mContext.getString(R.string.lost));
            holder.statusTV.setTextColor(ContextCompat.getColor(mContext, R.color.lost_color));
            holder.lockImageIV.setImageResource(R.drawable.ic_un_locked);

        }

        // Free coupons (couponFree == 1) show the free label whatever their status or purchase
        // state.
        if (coupon.getCouponFree() == 1) { //Kupon ücretsiz

            holder.priceTV.setText(mContext.getString(R.string.free_coupon));
            holder.priceTV.setTextColor(ContextCompat.getColor(mContext, R.color.won_color));

        } else {

            if (userOrders.contains(String.valueOf(coupon.getId()))) { //Kupon satın alınmış

                holder.priceTV.setText(mContext.getString(R.string.purchased));
                holder.priceTV.setTextColor(ContextCompat.getColor(mContext, R.color.won_color));

            } else {
                // An unpurchased coupon that is still waiting shows its price through
                // credit_with_param; settled ones show the fixed credit_with_param_2 text.
                String s = (coupon.getStatus() == 0 ? mContext.getString(R.string.credit_with_param, coupon.getPurchaseLoan()) : mContext.getString(R.string.credit_with_param_2));
                holder.priceTV.setText(s);
                holder.priceTV.setTextColor(ContextCompat.getColor(mContext, R.color.lost_color));

            }

        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.couponNameTV)
        TextView couponNameTV;
        @BindView(R.id.lockImageIV)
        ImageView lockImageIV;
        @BindView(R.id.statusTV)
        TextView statusTV;
        @BindView(R.id.priceTV)
        TextView priceTV;
        @BindView(R.id.totalMatchTV)
        TextView totalMatchTV;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
