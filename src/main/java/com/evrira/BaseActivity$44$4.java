package com.evrira;

/**
 * Runnable that rebuilds the activity's match trackers by calling addMatchTrackers(true) each time
 * it runs.
 */
class BaseActivity$44$4 implements Runnable {
    final BaseActivity$44 parent;
    
    BaseActivity$44$4(final BaseActivity$44 parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        this.parent.activity.addMatchTrackers(true);
    }
}
