// Stand-in for the Facebook SDK's LoginManager. There is no Facebook login screen here: a login
// answers the activity that asked, through its onActivityResult (request code
// LOGIN_REQUEST_CODE), as if the user had accepted; the callback manager then gives the
// registered callback a plain test identity (AccessToken.TEST_TOKEN holding the permissions
// asked for), so the app's own code carries on to the game server. When user_cancels is set
// (tests only) the user backs out instead and the callback's cancel path runs.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static boolean user_cancels = false;
    private static LoginManager instance;

    private final Set<String> requested = new LinkedHashSet<String>();
    private boolean pending;

    /** The CallbackManager the factory makes. */
    public static class Manager implements com.facebook.CallbackManager {
        FacebookCallback<LoginResult> callback;

        public boolean onActivityResult(int request_code, int result_code, Intent data) {
            if (request_code != LOGIN_REQUEST_CODE)
                return false;
            if (result_code != Activity.RESULT_OK) {
                if (callback != null)
                    callback.onCancel();
                return true;
            }
            if (callback != null)
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            return true;
        }
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void registerCallback(com.facebook.CallbackManager callback_manager, FacebookCallback<LoginResult> callback) {
        ((Manager) callback_manager).callback = callback;
    }

    // Logins asked for in one go (read, then publish) end in one answer, as one login screen.
    private void logIn(final Activity activity, Collection<String> permissions) {
        requested.addAll(permissions);
        if (pending)
            return;
        pending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                pending = false;
                int result_code = Activity.RESULT_CANCELED;
                if (!user_cancels) {
                    Set<String> permissions = new LinkedHashSet<String>(requested);
                    if (AccessToken.getCurrentAccessToken() != null)
                        permissions.addAll(AccessToken.getCurrentAccessToken().getPermissions());
                    AccessToken.setCurrent(new AccessToken(AccessToken.TEST_TOKEN, permissions));
                    result_code = Activity.RESULT_OK;
                }
                requested.clear();
                deliverResult(activity, LOGIN_REQUEST_CODE, result_code);
            }
        });
    }

    /** Hands a result to the activity the way the system does when a started screen finishes. */
    public static void deliverResult(Activity activity, int request_code, int result_code) {
        try {
            Method on_result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            on_result.setAccessible(true);
            on_result.invoke(activity, request_code, result_code, null);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
