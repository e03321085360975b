/*
 * Shows an array of strings in a ListView, one per row, using a layout chosen by the caller that
 * must contain a titleTV. Text size and color come from resource ids given to the constructor.
 * They are applied once, when a row is first inflated; later calls only set the text.
 */
package com.quatelio.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelio.app.R;

public class StringDefaultAdapter extends BaseAdapter {

    Context mContext;
    String[] items;
    LayoutInflater mInflater;
    /**
     * Holds a dimension resource id, not a size; getDimension resolves it to pixels, hence
     * COMPLEX_UNIT_PX below.
     */
    int textSize;
    int colorResId;
    int layoutResId;

    public StringDefaultAdapter(Context context, String[] items, int layoutResId, int textSize, int colorResId) {
        mContext = context;
        this.items = items;
        mInflater = LayoutInflater.from(mContext);
        this.textSize = textSize;
        this.colorResId = colorResId;
        this.layoutResId = layoutResId;
    }

    /**
     * Stores the array by reference and redraws the list.
     */
    public void setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(layoutResId, null);
            holder = new ViewHolder(convertView);
            // Styling is applied only on inflation because recycled rows keep it, and every row
            // shares the same size and color.
            holder.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(textSize));
            holder.titleTV.setTextColor(ContextCompat.getColor(mContext, colorResId));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String str = (String) getItem(i);
        holder.titleTV.setText(str);

        return convertView;
    }

    final static class ViewHolder {

        @BindView(R.id.titleTV)
        TextView titleTV;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
