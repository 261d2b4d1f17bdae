package com.app.camera;

/**
 * Base of the tool tabs: a page of the app (BaseFragment2) whose progress texts the subclass
 * chooses.
 */
public abstract class NetworkFragment extends BaseFragment2 {
}
