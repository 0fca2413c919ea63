/*
 * View callbacks for the hot page: selected books, a page of hot books or the end of the list, two
 * kinds of class types, and an empty state.
 */
package com.nordebex.paopao.hotcontract;

import com.nordebex.paopao.base.BaseView;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;

import java.util.ArrayList;

public interface HomeHotContract {
    interface HomeHotView extends BaseView {
        void onSelectedBooks(ArrayList<BookItemBean> books);

        void onHotBooksLoaded(ArrayList<BookItemBean> books);

        void showLoadEnd();

        void onClassTypes(ArrayList<HomeClassTypeBean> data);

        void onClassTypesExtra(ArrayList<HomeClassTypeBean> data);

        void onNoData();
    }
}
