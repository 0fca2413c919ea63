/*
 * Callbacks every MVP view gives presenters: a finished request and an error message.
 */
package com.nordebex.paopao.base;

public interface BaseView {
    void complete();

    void showError(String error);
}
