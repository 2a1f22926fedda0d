/*
 * Moves the download service through its pending video list one request at a time. Each response,
 * success or failure, raises the shared index and either starts the next item or marks the run
 * finished and stops the service.
 */
package com.base.activity;

import com.zenmevo.retrofit.api.ResponseListener;

/**
 * Moves on to the next pending video after each response
 */
class DownloadCallback implements ResponseListener {
    final DownloadTask task;

    DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String message, Object target) {
        // Failure below takes the same path, so a failed item is skipped, not retried.
        task.service.index++;
        if(task.service.index<task.service.pending.size())
        {
            task.service.downloadItem(task.service.pending.get(task.service.index));
        }else {
            // This static flag tells MainActivity.onActivityResult not to start the service again
            // once every item has been tried.
            DownloadService.finished = true;

            task.service.stopSelf();
        }

    }

    @Override
    public void onFailure(String message, Object target) {

        task.service.index++;
        if(task.service.index<task.service.pending.size())
        {
            task.service.downloadItem(task.service.pending.get(task.service.index));
        }else {
            DownloadService.finished = true;
            task.service.stopSelf();
        }
    }
}
