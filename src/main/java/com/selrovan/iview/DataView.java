/*
 * A progress-capable view with one success callback that carries no data.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;

public interface DataView extends ProgressView {
    void getDataSucceed();

}
