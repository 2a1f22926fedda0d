package com.base.activity;

import android.os.AsyncTask;

import com.base.common.AppSettings;
import com.base.common.CommonAplication;
import com.base.util.Logger;
import com.zenmevo.retrofit.storage.AppDatabase;

/**
 * Loading items to nav drawer
 */
class LoadGroupsTask extends AsyncTask<String, Void, String>
{
    final MainActivity activity;

    LoadGroupsTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread. For each group in group.xml, it reads that group's sub_group.xml and
     * stores its videos in AppDatabase.
     */
    @Override
    protected String doInBackground(String... params) {

        String src;

        com.xmldata.GroupList psGroup = com.xmldata.XmlParser.parseGroups("group.xml",activity);

        for (int i = 0;i<psGroup.getGroups().size();i++)
        {
            // Folder numbers are 1-based: group 0 reads "layer1/sub_group.xml".
            src = "layer"+(i+1)+"/sub_group.xml";

            com.xmldata.SubGroup subGroup = com.xmldata.XmlParser.parseSubGroups(src, activity);
            psGroup.getGroups().get(i).setSource(src);

            AppDatabase database = new AppDatabase(activity);

            if(subGroup.getVideos()!=null) {
                for (int j = 0; j < subGroup.getVideos().size(); j++) {

                    String video_code = subGroup.getVideos().get(j).getYoutubeId().toString();
                    String video_url = "https://img.youtube.com/vi/" + video_code + "/mqdefault.jpg";

                    // The ID is (group+1)*1000 + video, e.g. group 1, video 4 gives 2004. IDs stay
                    // distinct only while a group holds fewer than 1000 videos.
                    int videoID = (i+1)*1000+j;
                    Logger.logValue(this,videoID);
                    // The title number is 1-based ("Video 1" for j = 0), while the group index is
                    // stored 0-based.
                    database.insertYoutubeVideo(videoID,"Video "+(j+1),video_url,video_code,i);
                }
            }
        }

        // Set only once every group is stored, so partial data never counts as loaded.
        AppSettings.getInstance().setDataLoaded(true);

        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    /**
     * Fills the drawer only while the activity is visible and its drawer is still empty. Otherwise
     * onResume fills it (or already has), since the data-loaded flag is already set.
     */
    @Override
    protected void onPostExecute(String result) {
         if(CommonAplication.activityVisible && activity.items.size() == 0) {
             activity.populateDrawer();
         }
    }


    @Override
    protected void onPreExecute() {
    }
}
