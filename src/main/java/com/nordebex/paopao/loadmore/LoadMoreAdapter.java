/*
 * Footer adapter whose row text follows state.
 */
package com.nordebex.paopao.loadmore;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nordebex.paopao.viewholder.BaseViewHolder;
import com.nordebex.paopao.vlayout.SingleLayoutAdapter;
import com.pelsavo.novel.R;

/** The list's footer: state 1 while more can load, 2 once the list has ended. */
public class LoadMoreAdapter extends SingleLayoutAdapter {
    public int state;

    public LoadMoreAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }

    public void setState(int state) {
        this.state = state;
        // Rebinding makes the footer text follow the new state at once.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // States 1 and 2 each show their own text; any other value, including the initial 0, shows
        // empty text.
        holder.setText(R.id.loadtitle_tv, state == 1 ? "加载中…" : state == 2 ? "没有更多了" : "");
    }
}
