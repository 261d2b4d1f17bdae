/*
 * A progress-capable view told, without any data, when a feedback submission succeeds.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;

public interface FeedbackView extends ProgressView {

    void dataSuccess();
}
