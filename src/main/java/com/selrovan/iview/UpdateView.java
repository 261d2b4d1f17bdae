/*
 * A progress-capable view told, without any data, when a user detail update succeeds.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;

/**
 * 修改信息
 */

public interface UpdateView extends ProgressView {
    void updateSuccess();
}
