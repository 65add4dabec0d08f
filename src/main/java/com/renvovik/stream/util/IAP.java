/*
 * Holds the binder connection to the in-app billing service. On connect, the raw IBinder is
 * wrapped as IInAppBillingService; on disconnect, mService returns to null, so callers must check
 * it before each use.
 */
package com.renvovik.stream.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public class IAP {
    IInAppBillingService mService;

    ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };
}
