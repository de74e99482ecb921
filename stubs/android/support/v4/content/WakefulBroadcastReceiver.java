// Stand-in for android.support.v4.content.WakefulBroadcastReceiver (support library): starts a service holding a wake lock until it completes.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> active_wake_locks = new SparseArray<>();
    private static int next_id = 1;

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (active_wake_locks) {
            int id = next_id++;
            if (next_id <= 0) next_id = 1;
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            ComponentName comp = context.startService(intent);
            if (comp == null) return null;
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + comp.flattenToShortString());
            wl.setReferenceCounted(false);
            wl.acquire(60 * 1000);
            active_wake_locks.put(id, wl);
            return comp;
        }
    }

    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) return false;
        synchronized (active_wake_locks) {
            PowerManager.WakeLock wl = active_wake_locks.get(id);
            if (wl == null) return true;
            wl.release();
            active_wake_locks.remove(id);
            return true;
        }
    }
}
