package com.evrira;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

        /**
         * Click handler that saves the club logo, but first checks the storage read permission on
         * Android 6.0 and later.
         */
        class TeamViewActivity$58 implements View.OnClickListener
        {
            final TeamViewActivity activity;

            TeamViewActivity$58(TeamViewActivity activity)
            {
                this.activity = activity;
            }

            @Override
            public void onClick(View view)
             {
                 String permissionsReadExternalStorage = "android.permission.READ_EXTERNAL_STORAGE";

                // Below API 23 permissions are granted at install time, so checkSelfPermission is
                // skipped and the save runs directly.
                if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(permissionsReadExternalStorage ) != PackageManager.PERMISSION_GRANTED)
                {
                    String[] permissions = { permissionsReadExternalStorage };

                    // The request is asynchronous, and the outcome goes to the activity's
                    // permission result callback with request code 200. saveClubLogo is not called
                    // on this path.
                    activity.requestPermissions(permissions, 200);
                }
                else
                {
                    activity.saveClubLogo();
                }
            }
        }
