/*
 * Class-type bean with id and name; @Keep keeps the names.
 */
package com.pelsavo.novel.bean.home;

import androidx.annotation.Keep;

@Keep
public class HomeClassTypeBean {
    public String id;
    public String name;
}
