/*
 * Gives UI code access to stored videos through the DAO that ArmyDB.getInstance hands back in the
 * constructor. Each public method wraps one DAO call in its own single-use AsyncTask subclass, and
 * every one of those tasks shares that DAO. The insert and clear calls start their task and return
 * at once. Every read calls get() on its task and blocks the calling thread until the query's
 * result comes back. If that wait is interrupted or the task throws, a read prints the stack trace
 * and returns null.
 */
package com.ixlatix.room.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ixlatix.room.ArmyDB;
import com.ixlatix.room.dao.VideoDao;
import com.ixlatix.room.entities.Videos;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideosViewModel extends AndroidViewModel {

    /**
     * Set once in the constructor and passed into every task this ViewModel starts.
     */
    private VideoDao videoDao;

    public VideosViewModel(Application application) {
        super(application);

        // The context comes from the Application given to AndroidViewModel, so no Activity
        // reference is held here.
        videoDao = ArmyDB.getInstance(application).getVideosDao();
    }

    public void insertVideo(Videos video) {
        // Returns before the row is written, and there is no callback to report when the write is
        // done.
        new InsertVideoAsync(videoDao).execute(video);
    }

    public void clearVideos() {
        // Runs clearVideo off the calling thread, with no result or completion signal.
        new ClearVideoAsync(videoDao).execute();
    }

    public Videos getVideo(String id) {
        try {
            // The id reaches doInBackground as strings[0], and get() waits there, so the caller
            // receives the DAO's row directly; whatever the DAO returns for an unknown id is
            // passed through unchanged.
            return new GetVideoAsync(videoDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only when the wait or the task fails, so callers must treat null as no result.
        return null;
    }

    public LiveData<List<Videos>> getAllVideos() {
        try {
            // The LiveData comes straight from the DAO; this call only waits for the holder, and
            // observers read its values later.
            return new GetAllVideoAsync(videoDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Videos> getVideosList() {
        try {
            // Unlike getAllVideos, this returns a plain List read once at call time.
            return new GetVideoListAsync(videoDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public LiveData<List<Videos>> getParentVideos(String id) {
        try {
            // The id is handed to the DAO's getParentVideos as the parent id.
            return new GetParentVideosAsync(videoDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Videos> getParentVideosList(String id) {
        try {
            return new GetParentVideoListAsync(videoDao).execute(id).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public LiveData<List<Videos>> getFavoriteVideos(String clientId) {
        try {
            // Same pattern, with both exceptions in one catch and the same null fallback.
            return new GetFavoriteVideosAsync(videoDao).execute(clientId).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each task class is static, so it keeps only the DAO it is given and no reference to the
     * ViewModel.
     */
    private static class GetParentVideoListAsync extends AsyncTask<String, Void, List<Videos>> {
        private VideoDao videoDao;

        public GetParentVideoListAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected List<Videos> doInBackground(String... parentIds) {
            // Only the first argument is read, so exactly one parent id must be passed to
            // execute(); any extra ids are ignored.
            return videoDao.getParentVideosList(parentIds[0]);
        }
    }

    private static class GetParentVideosAsync extends AsyncTask<String, Void, LiveData<List<Videos>>> {
        private VideoDao videoDao;

        public GetParentVideosAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected LiveData<List<Videos>> doInBackground(String... parentIds) {
            return videoDao.getParentVideos(parentIds[0]);
        }
    }

    private static class GetVideoListAsync extends AsyncTask<Void, Void, List<Videos>> {
        private VideoDao videoDao;

        public GetVideoListAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected List<Videos> doInBackground(Void... voids) {
            return videoDao.getVideosList();
        }
    }

    private static class GetAllVideoAsync extends AsyncTask<Void, Void, LiveData<List<Videos>>> {
        private VideoDao videoDao;

        public GetAllVideoAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected LiveData<List<Videos>> doInBackground(Void... voids) {
            return videoDao.getAllVideos();
        }
    }

    private static class GetVideoAsync extends AsyncTask<String, Void, Videos> {
        private VideoDao videoDao;

        public GetVideoAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected Videos doInBackground(String... strings) {
            return videoDao.getVideo(strings[0]);
        }
    }

    private static class ClearVideoAsync extends AsyncTask<Void, Void, Void> {
        private VideoDao videoDao;

        public ClearVideoAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            videoDao.clearVideo();
            // AsyncTask's Void result type requires an explicit null return.
            return null;
        }
    }

    private static class InsertVideoAsync extends AsyncTask<Videos, Void, Void> {
        private VideoDao videoDao;

        public InsertVideoAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected Void doInBackground(Videos... videos) {
            // Only videos[0] is inserted, and any further arguments are ignored.
            videoDao.insertVideo(videos[0]);
            return null;
        }
    }

    private static class GetFavoriteVideosAsync extends AsyncTask<String, Void, LiveData<List<Videos>>> {
        private VideoDao videoDao;

        public GetFavoriteVideosAsync(VideoDao videoDao) {
            this.videoDao = videoDao;
        }

        @Override
        protected LiveData<List<Videos>> doInBackground(String... strings) {
            // strings[0] carries the client id from getFavoriteVideos.
            return videoDao.getFavoriteVideos(strings[0]);
        }
    }
}
