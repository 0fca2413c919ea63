/*
 * Row holder that looks up its views by id on demand.
 */
package com.nordebex.paopao.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        // findViewById runs on every call; nothing is cached.
        return itemView.findViewById(id);
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
