package com.app.iview;

/**
 * What a presenter drives: a screen, a tab or a dialog.
 */
public interface IView {
}
