/*
 * Adapter that binds each book's name and author into a row. On a tap, it posts a click event with
 * the book id and the current channel.
 */
package com.nordebex.paopao.bookadapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.nordebex.paopao.api.ApiEndpoints;
import com.nordebex.paopao.api.EventLogger;
import com.nordebex.paopao.viewholder.BaseViewHolder;
import com.nordebex.paopao.vlayout.SingleLayoutAdapter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;
import java.util.HashMap;

/** One row per book of the list it was given; a tap reports event/clickBook with the channel. */
public class BookGridAdapter extends SingleLayoutAdapter {
    public ArrayList<BookItemBean> books;
    public int channelIndex;

    public BookGridAdapter(Context context, LayoutHelper layoutHelper, ArrayList<BookItemBean> books, int layoutId, int viewType) {
        // 0 is passed as the count because getItemCount reads the list size instead.
        super(context, layoutHelper, layoutId, 0, viewType);
        this.books = books;
    }

    public void setChannelIndex(int channelIndex) {
        // Read at tap time, so a change also applies to rows already bound; it stays 0 until set.
        this.channelIndex = channelIndex;
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so after its owner changes the list the adapter must be
        // notified.
        return books.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // book is captured on each bind, so a recycled row reports the book it shows now.
        final BookItemBean book = books.get(position);
        holder.setText(R.id.book_name_tv, book.bookName);
        holder.setText(R.id.book_author_tv, book.author);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("book_id", book.bookId);
                // Sent as a string: channel 3 becomes "3".
                map.put("ch", "" + channelIndex);
                EventLogger.postEvent(context, map, ApiEndpoints.dataBaseUrl, ApiEndpoints.eventClickBookPath);
            }
        });
    }
}
