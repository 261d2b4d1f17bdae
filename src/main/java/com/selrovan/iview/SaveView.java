/*
 * A view with a single no-data callback that reports a successful save.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;

public interface SaveView extends BaseView {
    void savaSucess();

}
