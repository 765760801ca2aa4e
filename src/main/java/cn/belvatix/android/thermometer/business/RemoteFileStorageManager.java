/*
 * Uploads files to Qiniu storage in two stages. First, getUploadInfo asks the business server for
 * an UploadInfo holding the object name and an upload token. Then a startUpload variant builds an
 * UploadManager and puts the bytes or file under a key derived from that name, on the thread pool
 * entry named QINIU. Progress goes as Message objects to an optional Handler, and completion goes
 * to a Callback with the stored key on success. getOneTokenUploadFiles and the
 * uploadFileAfterHasToken overloads split the stages, so a token can be fetched once and then
 * reused.
 */
package cn.belvatix.android.thermometer.business;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.belvatix.android.thermometer.business.network.BusinessServerImpl;
import cn.belvatix.android.thermometer.business.network.IBusinessRestServer;
import cn.belvatix.android.thermometer.network.RestServerAPI;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.be.model.UploadInfo;

import com.basic.thread.LollypopThreadPool;
import com.basic.util.Callback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

public class RemoteFileStorageManager {

    /**
     * Created eagerly, and the constructor is private, so every caller shares one instance and one
     * server client.
     */
    private static RemoteFileStorageManager ourInstance = new RemoteFileStorageManager();

    public static RemoteFileStorageManager getInstance() {
        return ourInstance;
    }

    private final IBusinessRestServer remoteFileStorageRestServer;

    private RemoteFileStorageManager() {
        remoteFileStorageRestServer = new BusinessServerImpl();
    }

    /**
     * Fetches a token for this user and file type, then uploads the bytes under the returned file
     * name. Every failure, whether from the token request or the upload, reaches cb as (false,
     * null).
     */
    public void uploadFiles(final Context context, final byte[] data, final int userId, final int fileType, final Handler handler, final Callback cb) {
        getUploadInfo(context, userId, fileType, new ICallback<UploadInfo>() {
            @Override
            public void onResponse(UploadInfo result, Response response) {
                if (response.isSuccessful()) {
                    // The upload runs on the QINIU pool entry, not on the thread that delivered
                    // the token response.
                    LollypopThreadPool.getInstance().get("QINIU").post(new Runnable() {
                        @Override
                        public void run() {
                            startUpload(data, result, fileType, handler, cb);
                        }
                    });
                } else {
                    cb.doCallback(false, null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                cb.doCallback(false, null);
            }
        });
    }

    /**
     * Stage one only: on success the caller gets the UploadInfo itself, otherwise false with the
     * server or exception message, for later uploadFileAfterHasToken calls.
     */
    public void getOneTokenUploadFiles(final Context context, final int userId, final int fileType, final Callback cb) {
        getUploadInfo(context, userId, fileType, new ICallback<UploadInfo>() {
            @Override
            public void onResponse(UploadInfo result, Response response) {
                if (response.isSuccessful()) {
                    cb.doCallback(true, result);
                } else {
                    cb.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                cb.doCallback(false, throwable.getMessage());
            }
        });
    }

    /**
     * Uploads bytes with an already fetched token under the file name plus filePath, so several
     * uploads can share one token as long as their suffixes differ.
     */
    public void uploadFileAfterHasToken(final byte[] data, final UploadInfo uploadInfo, final String filePath, final Handler handler, final Callback cb) {
        LollypopThreadPool.getInstance().get("QINIU").post(new Runnable() {
            @Override
            public void run() {
                startUpload(data, uploadInfo, filePath, handler, cb);
            }
        });
    }



    /**
     * File-path form of the overload above: the local path also serves as the key suffix.
     */
    public void uploadFileAfterHasToken(final String path, final UploadInfo uploadInfo, final Handler handler, final Callback cb) {
        LollypopThreadPool.getInstance().get("QINIU").post(new Runnable() {
            @Override
            public void run() {
                startUploadMultiFile(path, uploadInfo, handler, cb);
            }
        });
    }


    /**
     * Like the byte form, but uploads the file at path under the bare file name. Failures report
     * the server or exception message instead of null.
     */
    public void uploadFiles(Context context, final String path, final int userId, final int fileType, final Handler handler, final Callback cb) {
        getUploadInfo(context, userId, fileType, new ICallback<UploadInfo>() {
            @Override
            public void onResponse(UploadInfo result, Response response) {
                if (response.isSuccessful()) {
                    LollypopThreadPool.getInstance().get("QINIU").post(new Runnable() {
                        @Override
                        public void run() {
                            startUpload(path, result, handler, cb);
                        }
                    });
                } else {
                    cb.doCallback(false, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                cb.doCallback(false, throwable.getMessage());
            }
        });
    }


    private void startUpload(String path, UploadInfo uploadInfo, final Handler handler, final Callback cb) {
        String key = uploadInfo.getFileName();
        String token = uploadInfo.getUploadToken();

        UploadManager uploadManager = new UploadManager(RestServerAPI.uploadConfiguration());
        // The options carry only the progress handler; the other option slots are null or false.
        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success passes the key under which the object was stored. Any non-OK response
                // gives (false, null) without the error details.
                if (info.isOK()) {
                    cb.doCallback(true, key);
                } else {
                    cb.doCallback(false, null);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            // Each progress report becomes a fresh Message whose obj is the percent as a Double
            // and whose what is left at 0. Receivers must read obj, and without a handler the
            // report is dropped.
            public void progress(String key, double percent) {

                Message msg = Message.obtain();
                msg.obj = percent;

                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

        }, null));

    }

    private void startUpload(byte[] data, UploadInfo uploadInfo, int fileType, final Handler handler, final Callback cb) {
        String key = uploadInfo.getFileName();
        String token = uploadInfo.getUploadToken();

        UploadManager uploadManager = new UploadManager(RestServerAPI.uploadConfiguration());
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    cb.doCallback(true, key);
                } else {
                    cb.doCallback(false, null);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            public void progress(String key, double percent) {

                Message msg = Message.obtain();
                msg.obj = percent;

                if (handler != null) {
                    handler.sendMessage(msg);
                }

            }

        }, null));
    }

    private void startUpload(byte[] data, UploadInfo uploadInfo, String filePath, final Handler handler, final Callback cb) {
        // The key is the server file name followed by filePath; for example, name uploads/abc and
        // path _1.jpg give uploads/abc_1.jpg.
        String key = uploadInfo.getFileName() + filePath;
        String token = uploadInfo.getUploadToken();

        UploadManager uploadManager = new UploadManager(RestServerAPI.uploadConfiguration());
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    cb.doCallback(true, key);
                } else {
                    cb.doCallback(false, null);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            public void progress(String key, double percent) {

                Message msg = Message.obtain();
                msg.obj = percent;

                if (handler != null) {
                    handler.sendMessage(msg);
                }

            }

        }, null));
    }


    private void startUploadMultiFile(String path, UploadInfo uploadInfo, final Handler handler, final Callback cb) {
        // The key is the server file name with the full local path appended, so the same local
        // path gives the same key each time a given token is reused.
        String key = uploadInfo.getFileName() +path;
        String token = uploadInfo.getUploadToken();

        UploadManager uploadManager = new UploadManager(RestServerAPI.uploadConfiguration());
        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    cb.doCallback(true, key);
                } else {
                    cb.doCallback(false, null);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {

            public void progress(String key, double percent) {

                Message msg = Message.obtain();
                msg.obj = percent;

                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

        }, null));
    }

    /**
     * Shared first stage for every method that fetches a token. The callback gets the server's
     * UploadInfo or the failure unchanged.
     */
    public void getUploadInfo(final Context context, int userId, int type, final ICallback<UploadInfo> callback) {
        remoteFileStorageRestServer.getUploadInfo(context, userId, type, callback);
    }
}
