/*
 * Gson bean: book_id and book_name fill bookId and bookName; author maps by its own name.
 */
package com.pelsavo.novel.bean.book;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BookItemBean {
    @SerializedName("book_id")
    public String bookId;
    @SerializedName("book_name")
    public String bookName;
    public String author;
}
