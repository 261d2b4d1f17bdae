/*
 * A progress-capable view that receives time type data, plus a no-data save success.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;
import com.app.model.protocol.TimeTypeP;

/**
 * 时间
 */

public interface TimeTypeView extends ProgressView {

    void getDataSucceed(TimeTypeP timeTypeP);

    void saveSucess();
}
