/*
 * Channel bean with id and val; @Keep keeps the field names.
 */
package com.pelsavo.novel.bean.home;

import androidx.annotation.Keep;

@Keep
public class HomeChannelBean {
    public String id;
    public String val;

    public String getVal() {
        return val;
    }
}
