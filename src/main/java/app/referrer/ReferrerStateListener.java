/*
 * Handles the install referrer callbacks by writing a REFERRER entry to a private preferences
 * file, then ends the application's client connection. A setup response of 0 stores the real
 * referrer, or an empty string if the referrer is null or reading it throws RemoteException.
 * Responses 1 and 2, and a disconnect, store an empty string, while any other setup code stores
 * nothing. Each path ends the connection once the null checks pass.
 */
package app.referrer;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Intrinsics;

// Stores the install referrer (or an empty value) in preferences, then closes the connection.
public final class ReferrerStateListener implements InstallReferrerStateListener {

   public final IxveLioApplication application;

   public ReferrerStateListener(IxveLioApplication application) {
      this.application = application;
   }

   @Override
   public void onInstallReferrerServiceDisconnected() {
      Context context = IxveLioApplication.instance;
      if(context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("instance");
         throw null;
      } else {
         // Mode 0 makes the file private to the app; apply updates memory at once and writes to
         // disk in the background.
         context.getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
         InstallReferrerClient client = this.application.referrerClient;
         if(client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
            throw null;
         }
         client.endConnection();
      }
   }

   @Override
   public void onInstallReferrerSetupFinished(int responseCode) {
      Context context;
      switch(responseCode) {
      // 0 is the library's OK response and the only case that reads referrer details from the
      // client.
      case 0:
         try {
            InstallReferrerClient client = this.application.referrerClient;
            if(client == null) {
               Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
               throw null;
            }
            String referrer = client.getInstallReferrer().getInstallReferrer();
            // A null referrer becomes "", so a missing referrer and an unavailable service leave
            // the same stored value.
            if(referrer == null) {
               referrer = "";
            }

            context = IxveLioApplication.instance;
            if(context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("instance");
               throw null;
            }

            context.getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", referrer).apply();
         } catch (RemoteException e) {
            context = IxveLioApplication.instance;
            if(context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("instance");
               throw null;
            }

            context.getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
         }
         break;
      // 1 and 2 are the library's service-unavailable and feature-not-supported responses.
      case 1:
         context = IxveLioApplication.instance;
         if(context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
         }

         context.getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
         break;
      case 2:
         context = IxveLioApplication.instance;
         if(context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
         }

         context.getSharedPreferences("snap_edit", 0).edit().putString("REFERRER", "").apply();
         break;
      // Other codes leave any earlier stored value untouched.
      default:
         break;
      }

      // This runs after every case, including the default, so the connection is closed however
      // setup ended.
      InstallReferrerClient client = this.application.referrerClient;
      if(client == null) {
         Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
         throw null;
      }
      client.endConnection();
   }
}
