/*
 * Receives task details, and sign box data together with an int type.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.SignBoxP;
import com.app.model.protocol.TaskDetailsP;

public interface TaskView extends BaseView {

    void showTaskDetails(TaskDetailsP p);

    void showSignBox(SignBoxP p, int type);

}
