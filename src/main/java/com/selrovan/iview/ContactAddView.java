/*
 * Receives a loaded contact page and the success of an add or a removal.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;
import com.app.model.protocol.UserP;

/**
 * 添加紧急联系人
 */

public interface ContactAddView extends ProgressView {
    void dataSuccess(UserP userP);

    void addSuccess();
}
