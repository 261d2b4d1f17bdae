/*
 * A progress-capable view that receives one list of strings on success.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;

import java.util.List;

public interface StringListView extends ProgressView {
    void getDataSucess(List<String> list);
}
