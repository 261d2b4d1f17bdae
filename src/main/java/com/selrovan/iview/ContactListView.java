/*
 * Receives loaded contact pages and success notices for deletion and for the help request.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;
import com.app.model.protocol.UserP;

/**
 * 联系人列表
 */

public interface ContactListView extends ProgressView {
    void dataSuccess(UserP userP);

    void deleteSuccess();

    void helpSuccess();
}
