/*
 * Supplies a ListView with one row per match and reuses inflated rows through a ViewHolder stored
 * as the row's tag. Each row fills five labelled fields from string resources that take a match
 * value as their parameter, plus a "host - guest" title. setItems replaces the list by reference
 * and redraws it.
 */
package com.quatelio.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelio.app.R;
import com.quatelio.app.util.Utils;
import com.quatelio.app.vo.Match;

import java.util.List;

public class MatchListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<Match> matches;
    String langCode;

    public MatchListAdapter(Context mContext, List<Match> matches) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.matches = matches;
        this.langCode = Utils.getShortLanguageCode(this.mContext);
    }

    /**
     * The new list is stored by reference; notifyDataSetChanged makes the ListView query getCount
     * and getView again.
     */
    public void setItems(List<Match> items) {
        matches = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int i) {
        return matches.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_match_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // All six views are set on every call, so nothing from a recycled row's previous match
        // remains.
        Match match = (Match) getItem(i);

        holder.codeTV.setText(mContext.getString(R.string.code_with_param, match.getCodeTr()));
        holder.rateTV.setText(mContext.getString(R.string.rate_with_param, match.getRateTr()));
        holder.betTV.setText(mContext.getString(R.string.bet_with_param, match.getCommentTr()));
        holder.categoryTV.setText(mContext.getString(R.string.category_with_param, match.getCategoryTr()));
        holder.leagueTV.setText(mContext.getString(R.string.league_with_param, match.getLeagueNameTr()));
        // Host and guest are joined with " - "; for example, host "A" and guest "B" give "A - B".
        holder.matchNameTV.setText(match.getHostTr() + " - " + match.getGuestTr());

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.codeTV)
        TextView codeTV;
        @BindView(R.id.matchNameTV)
        TextView matchNameTV;
        @BindView(R.id.rateTV)
        TextView rateTV;
        @BindView(R.id.betTV)
        TextView betTV;
        @BindView(R.id.categoryTV)
        TextView categoryTV;
        @BindView(R.id.leagueTV)
        TextView leagueTV;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
