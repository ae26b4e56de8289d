/*
 * Handles Firebase Cloud Messaging events: a message with a notification payload is shown as a
 * system notification that opens NotificationActivity, and a new messaging token triggers a
 * registration POST through ApiClient carrying device and locale details. Both notification paths
 * use fixed notification ID 1 and request code 1, so a newer notification replaces the one before
 * it.
 */
package com.velviza.rewards.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velviza.rewards.R;
import com.velviza.rewards.activityclass.NotificationActivity;
import com.velviza.rewards.apiclass.ApiClient;
import com.velviza.rewards.apiclass.InserUserApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        SendNotificatios(remoteMessage.getNotification().getBody(),remoteMessage.getNotification().getTitle());
    }

    @Override
    public void onNewToken(@NonNull String tokenid) {
        super.onNewToken(tokenid);
        // The registration is enqueued, so this returns before the server replies.
        getUserInfo(tokenid);
    }
    public void SendNotificatios (String msg,String title) {
        NotificationManager notificationManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pi = PendingIntent.getActivity(this, 1, intent,PendingIntent.FLAG_ONE_SHOT |PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder's channel ID is the package name, matching the channel created below on
        // Android 8 and later, where a notification on an unknown channel is not shown.
        NotificationCompat.Builder mBuilder = new  NotificationCompat.Builder(this, getPackageName())
                .setSmallIcon(R.drawable.rewards_logo_48)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(pi);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            notificationManager.notify(1, mBuilder.build());
        }
        else {


            String channelId = getPackageName();
            String channelName = "HUUUGE_CASINO_REWARDS";
            NotificationChannel channel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription(msg);

            // Creating a channel with an existing ID does not add a second channel, so this runs
            // on every message.
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(1, mBuilder.build());
        }
    }
    public void getUserInfo(String tokenid){
        Calendar c = Calendar.getInstance();
        // The pattern gives a two-digit day, an abbreviated month name in the device's default
        // locale, and a four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String currentuserdate = df.format(c.getTime());
        Locale userLocale=this.getResources().getConfiguration().locale;
       // The country code comes from the configuration locale and can be an empty string when the
       // locale names no country.
       String countryCode=userLocale.getCountry();

        ApiClient apiClient=new ApiClient();
         InserUserApi apiService=apiClient.getApiService();


        // The config_key string resource must hold a whole number, since Integer.parseInt throws
        // NumberFormatException otherwise.
        apiService.InsertUsers(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),countryCode,currentuserdate,
                tokenid, Build.VERSION.RELEASE,Build.MODEL,true,Integer.parseInt(getString(R.string.config_key))).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
