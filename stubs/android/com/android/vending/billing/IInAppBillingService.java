/*
 * Stand-in for the Play Store billing service interface, a billing service that is not rebuilt
 * here. It holds no purchase: whatever binder it is given, the user has paid for nothing.
 */
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {

    abstract class Stub {

        public static IInAppBillingService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IInAppBillingService() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
