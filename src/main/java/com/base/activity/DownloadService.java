/*
 * Works through the videos the database reports as pending, fetching each on its own thread.
 * onStartCommand loads the list and starts item 0. DownloadCallback then raises index and starts
 * the next item, so only one request is out at a time. When there is no network, nothing is
 * pending or the list is done, the service stops itself.
 */
package com.base.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.base.common.CommonAplication;
import com.base.util.NetworkChecker;
import com.zenmevo.retrofit.storage.AppDatabase;
import com.zenmevo.youtube.YoutubeVideo;

import java.util.ArrayList;

/**
 * Youtube item downloading in background
 */
public class DownloadService extends Service {

    private boolean running = false;
    AppDatabase database;
    /**
     * Position in pending of the item being fetched now; DownloadCallback advances it.
     */
    int index;
    /**
     * Static so MainActivity can see that a full pass is done without binding; each new pass
     * resets it.
     */
    public static boolean finished = false;
    ArrayList<YoutubeVideo>pending;


    /**
     * Each item gets a new thread; the next item starts only from the callback of the one before.
     */
    final void  downloadItem(YoutubeVideo item)
    {
        Thread t = new Thread(new DownloadTask(this,item));
        t.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("HelloService", "Service onBind");
        // Returning null means no client can bind; the service is driven only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("HelloService", "Service onCreate");

        running = true;
        database = new AppDatabase(CommonAplication.getInstance());
    }

    @Override
    public void onDestroy() {
        running = false;
        Log.i("HelloService", "Service onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags,
                              int startId) {

        if(NetworkChecker.isNetworkAvailable(this))
        {
          // A start while a run is still going leaves that run alone.
          if(pending!=null && index<pending.size()) return START_STICKY;
          finished = false;
          pending = database.getPendingVideos();
          index = 0;
            Log.i("HelloService", "Service onStartCommand");

            if(pending!=null && pending.size()>0)
            {
                downloadItem(pending.get(index));
            }else
            {
                stopSelf();
            }
        }else {
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance reloads the pending list.
        return START_STICKY;
    }
}
