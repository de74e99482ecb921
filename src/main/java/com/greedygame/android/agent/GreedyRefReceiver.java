/*
 * Receives app broadcasts and routes each one by its action. An install referrer is decoded and
 * its key/value pairs are sent as a referrer event with the package name added. A broadcast with
 * the SDK's own action goes to BroadcastCommandManager. A connectivity change starts or stops the
 * VolleyMan queue. If the agent has not been initialised yet, refInstall is called with the
 * application context before any of these run.
 */
package com.greedygame.android.agent;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.constants.SDKConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.network.requests.EventRequest;
import com.greedygame.android.receivers.BroadcastCommandManager;
import com.greedygame.android.utilities.NetworkUtilities;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Observable;

@SuppressLint("NewApi")
public class GreedyRefReceiver extends BroadcastReceiver{
	
	// Observable for other classes to listen to
	private static final ObservableChanged mObservable = new ObservableChanged();
	
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent == null){
			Logger.getLogger().i("[1.1.0] Intent null");
		}
		else{
			Logger.getLogger().i("[1.1.0] Broadcast Received " + intent.getAction() + " from " + context.getPackageName());
			if(!GreedyGameAgent.isInitialised) {
				GreedyGameAgent.refInstall(context.getApplicationContext());
			}
			
			// The referrer action is matched case-sensitively; the other two actions are compared
			// ignoring case.
			if(intent.getAction().equals("com.android.vending.INSTALL_REFERRER")){
				handleRefInstall(intent);
			}
			else if (intent.getAction().equalsIgnoreCase("com.greedygame.broadcast")){
				BroadcastCommandManager.getInstance().processAction(intent);
			}
			else if(intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)){
				// Queue control happens only once a VolleyMan instance exists; otherwise
				// connectivity changes are ignored.
				if(VolleyMan.getInstance() != null){
					if(NetworkUtilities.isNetworkAvailable(context.getApplicationContext())){
						VolleyMan.getInstance().startQueue();
					}
					else {
						VolleyMan.getInstance().stopQueue();
					}
				}
			}
	    }
	}
	
	/**
	 * Does nothing unless the intent carries a "referrer" extra; if decoding fails, the event is
	 * still sent with only package_name.
	 */
	private void handleRefInstall(Intent intent){
		RequestParams params = new RequestParams();
		
		String ref = intent.getStringExtra("referrer");
		if(ref != null){
			String referer = null;
			try {
				referer = URLDecoder.decode(ref,"UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Logger.getLogger().e("[1.1.1]"+ e1.toString(), e1);
			}
			if(referer != null){
				try{
					Logger.getLogger().i("[1.1.2] ref "+referer);
					// The decoded referrer is appended as a query string so Uri can split it, e.g.
					// "utm_source=a&utm_medium=b" yields params utm_source=a and utm_medium=b.
					Uri mUri = Uri.parse(RequestConstants.getApiBase() + "?referrer=" + referer);
					for (String key : mUri.getQueryParameterNames()) {
						String value = mUri.getQueryParameter(key);
						params.set(key, value);
						Logger.getLogger().i("[1.1.3]Key= "+key+", value= "+value);
					}
				}
				catch (Exception ex){
					Logger.getLogger().e("[1.1.2", ex);
				}
			}
			params.set("package_name", SDKConstants.getInstance().getPackageName());
			EventRequest eventReq = new EventRequest(RequestConstants.EventType.GG_REFFERER);
			eventReq.addRequestParams(params);
			eventReq.submit();
			mObservable.notifyObservers(referer);
		}
	}
	
    private static class ObservableChanged extends Observable
    {
        @Override
		public boolean hasChanged()
        {
            return true;
        }
    }
}
