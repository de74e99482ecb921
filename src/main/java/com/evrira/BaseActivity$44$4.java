package com.evrira;

class BaseActivity$44$4 implements Runnable {
    final BaseActivity$44 this$1;
    
    BaseActivity$44$4(final BaseActivity$44 this$1) {
        this.this$1 = this$1;
    }
    
    /**
     * Runnable that re-runs addMatchTrackers(true) on the activity when executed.
     */
    @Override
    public void run() {
        this.this$1.activity.addMatchTrackers(true);
    }
}
