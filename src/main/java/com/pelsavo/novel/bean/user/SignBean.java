/*
 * Empty bean kept by @Keep, with nothing to read.
 */
package com.pelsavo.novel.bean.user;

import androidx.annotation.Keep;

@Keep
public class SignBean {
}
