/*
 * Lets the user write a daily note of up to 500 characters and attach up to nine photos, then
 * gives the text and the uploaded image URLs to a caller. Photos picked in the gallery come back
 * through onActivityResult and are compressed on a worker thread into localUrlList. setPics then
 * shows them, together with the server images, in a WrapLayout. When local photos exist,
 * uploadImage must run before getNotes: it fetches one upload token, uploads each local file, and
 * moves each finished path from localUrlList to the returned URL in remoteUrlList. getNotes
 * reports only remoteUrlList, so photos that are not yet uploaded are left out of the note.
 */
package cn.belvatix.android.smarthermo.view.fragment.record;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.widgets.ImageViewWithDelete;
import cn.belvatix.android.smarthermo.view.widgets.WrapLayout;
import cn.belvatix.android.thermometer.business.RemoteFileStorageManager;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.BelvatixPhotoPicker;
import cn.belvatix.android.thermometer.sys.widgets.preview.LollyPreviewManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.bodystatus.DailyNotes;

import com.basic.util.Callback;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.UriUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 正文
 */
public class NoteFragment extends BaseRecordFragment {

    /**图片最大张数*/
    private final int maxPicCount = 9;
    private EditText editNote;
    private TextView textRemain;
    private WrapLayout wrapLayout;

    /**
     * Side length in pixels of each square thumbnail and of the add tile, converted from 65dp in
     * onCreateView.
     */
    private int imageTagWidth;
    private int imageTagMargin;

    /**
     * Square layout params shared by the add tile and every thumbnail, so all cells in the grid
     * have the same size.
     */
    private LinearLayout.LayoutParams params;
    /**
     * The tile that opens the picker; setPics adds it back as the last cell while fewer than nine
     * images are shown.
     */
    private View addView;
    private LayoutInflater inflater;

    /**
     * Remote URLs followed by local paths, in the order they are drawn; setPics rebuilds it, and
     * it gives preview positions and the remaining photo count in showGallery.
     */
    private List<String> urlList = new ArrayList<>();

    /**选择的本地图片*/
    private List<String> localUrlList = new ArrayList<>();
    /**服务器图片*/
    private List<String> remoteUrlList = new ArrayList<>();

    /**
     * Set by onVisible and onInvisible; onActivityResult ignores picker results that arrive while
     * it is false.
     */
    private boolean isVisible;
    /**
     * Number of photos in the current picked batch that were added or failed compression; setPics
     * resets it.
     */
    private int count = 0;

    private UploadInfo uploadInfo;
    /**
     * Number of local files when the current upload starts; it is the denominator of the progress
     * text.
     */
    private int localSize = 0;
    /**
     * Uploads finished so far when more than one file is sent; startUpload resets it to 0.
     */
    private int successCount = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call must run first, because initView reads mainView and timeDescribe, which
        // this method does not set.
        super.onCreateView(inflater, container, savedInstanceState);

        imageTagWidth = DisplayUtil.dip2px(activity, 65);
        imageTagMargin = DisplayUtil.dip2px(activity, 5);
        initView();

        return mainView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isVisible = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    private void initView() {
        inflater = LayoutInflater.from(activity);
        editNote = (EditText) mainView.findViewById(R.id.edit);
        textRemain = (TextView) mainView.findViewById(R.id.text_remain);
        wrapLayout = (WrapLayout) mainView.findViewById(R.id.wrap_layout);
        wrapLayout.setMargin(imageTagMargin, imageTagMargin, imageTagMargin, imageTagMargin);

        timeDescribe.setText(getString(R.string.record_note_time));
        // Limits the note to 500 characters; textRemain and the string resource are passed for the
        // remaining-count display.
        setTextLengthLimit(editNote, textRemain, 500, R.string.record_input_less_than_500);

        // Inflated with no parent, so its layout params are set explicitly on the next lines.
        addView = inflater.inflate(R.layout.note_add_view, null);
        params = new LinearLayout.LayoutParams(imageTagWidth, imageTagWidth);
        addView.setLayoutParams(params);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGallery();
            }
        });

        // The grid starts with only the add tile; setPics later rebuilds it.
        addImage();
    }

    private void addImage() {
        wrapLayout.addView(addView);
    }

    /**
     * 展示图库
     */
    private void showGallery() {
        // Asks for at most nine minus the images already shown, e.g. 4 shown allows 5 more;
        // onActivityResult handles the result under request code 233.
        BelvatixPhotoPicker.builder()
                .setPhotoCount(9 - urlList.size())
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .start(activity);
    }

    /**
     * 获取笔记内容和图片url
     */
    public DailyNotes getNotes() {
        DailyNotes notes;
        // Returns null when the text is empty and no uploaded image exists; local photos that are
        // not yet uploaded do not count.
        if (TextUtils.isEmpty(editNote.getText().toString()) && remoteUrlList.size() == 0) {
            notes = null;
        } else {
            notes = new DailyNotes();
            notes.setContent(editNote.getText().toString());
            notes.setImageUrls(remoteUrlList);
        }
        return notes;
    }

    public void setNotes(DailyNotes notes, int timestamp) {
        editNote.setText(notes.getContent());
        // The list from notes replaces the current one, and later uploads append to it. A note
        // written without photos may carry no list: it keeps the empty one.
        if (notes.getImageUrls() != null) {
            remoteUrlList = notes.getImageUrls();
        }
        setPics();
        timePicker.setText(TimeFormatUtil.formatTime(timestamp));
    }

    /**
     * 只上传照片（若存在本地图片）
     */
    public void uploadImage(final Callback cb) {

        // With no local photos there is nothing to send; the second flag is false here and is true
        // only after a completed upload in startUpload.
        if (localUrlList.size() == 0) {
            cb.doCallback(true, false);
            return;
        }

        showPd(getString(R.string.remind_uploading_pic));
        // One token is requested for the user and the daily-notes image type, and startUpload
        // shares it across all files.
        RemoteFileStorageManager.getInstance().getOneTokenUploadFiles(activity, UserBusinessManager.getInstance().getUserId(), UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                // A token failure is told and, as a failed file, hides the dialog and calls
                // cb(false, false).
                if (result) {
                    uploadInfo = (UploadInfo) obj;
                    startUpload(cb);
                } else {
                    Toast.makeText(activity, obj.toString(), Toast.LENGTH_SHORT).show();
                    hidePd();
                    cb.doCallback(false, false);
                }
            }
        });
    }

    private void startUpload(final Callback cb) {
        successCount = 0;
        localSize = localUrlList.size();
        // With one file, percentHandler receives the progress and the dialog shows a percentage.
        // With several files the handler stays null and the dialog counts finished files instead,
        // e.g. "2/3".
        Handler myHandler = null;
        if (localSize == 1) {
            myHandler = percentHandler;
        } else {
            setMessage("0/" + localSize + " " + getString(R.string.remind_uploading_pic));
        }
        // Each file uploads with its own callback, and completion is judged by localUrlList
        // becoming empty rather than by the end of the loop.
        for (final String url: localUrlList) {
            RemoteFileStorageManager.getInstance().uploadFileAfterHasToken(url, uploadInfo, myHandler, new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    if (result) {
                        if (localSize > 1) {
                            successCount++;
                            setMessage(successCount + "/" + localSize + " " + getString(R.string.remind_uploading_pic));
                        }
                        // Swapping the local path for the returned URL keeps the image total
                        // unchanged, and a later uploadImage call sends only the files still
                        // local.
                        localUrlList.remove(url);
                        remoteUrlList.add(obj.toString());
                        if (localUrlList.size() == 0) {
                            hidePd();
                            cb.doCallback(true, true);
                        }
                    } else {
                        hidePd();
                        cb.doCallback(false, false);
                    }
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_note;
    }

    /**
     * Turns the fractional progress in msg.obj into a whole percentage; intValue truncates, so
     * 0.456 becomes 45.
     */
    private final Handler percentHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips the update once the activity is finishing or destroyed, so the dialog is not
            // touched on a closed screen.
            if (activity.isFinishing() || activity.isDestroyed()) return false;

            Double percent = (Double) msg.obj;
            int p = (Double.valueOf(percent * 100)).intValue();
            setMessage(p + "%  " + getString(R.string.remind_uploading_pic));
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;
        if (!isVisible) return;

        if (requestCode == 233) {
            // The SELECTED_PHOTOS extra carries the file paths of the picked photos.
            final ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

            // Compression runs off the main thread; the dialog stays up until the batch is counted
            // as done in compressImages.
            showPd(getString(R.string.remind_please_wait));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    compressImages(photos);
                }
            }).start();
        }
    }

    private void compressImages(final ArrayList<String> photos) {
        // compressMulti reports each photo through one of the two listener methods; both count
        // toward count so the batch can finish.
        BelvatixImageUtils.compressMulti(activity, photos, new BelvatixImageUtils.CompressListener() {
            @Override
            public void doCompressSuccess(File file) {
                // Keeps local plus remote images at nine or fewer; a compressed photo past that
                // limit is dropped.
                if (localUrlList.size() + remoteUrlList.size() < 9) {
                    localUrlList.add(file.getPath());
                    count++;
                }
                // The grid is rebuilt only after every picked photo has been added or has failed;
                // setPics resets count to 0.
                if (count == photos.size()) {
                    hidePd();
                    setPics();
                }
            }

            @Override
            public void doCompressError(Throwable e) {
                hidePd();
                count++;
                if (count == photos.size()) {
                    setPics();
                }
            }
        });
    }

    /**展示图片信息*/
    private void setPics() {
        // Rebuilds the grid from scratch: remote images first, then local paths, one thumbnail
        // each, and the add tile last. Resetting count here ends the batch count kept by
        // compressImages.
        count = 0;
        wrapLayout.removeAllViews();
        urlList.clear();
        urlList.addAll(remoteUrlList);
        urlList.addAll(localUrlList);

        for (final String url: urlList) {
            // An entry with a path segment equal to the user id is treated as a server path and
            // expanded with UriUtil.getFullString; e.g. "notes/42/a.jpg" expands for user 42.
            // Other entries, such as local file paths, are used as they are.
            String[] urls = url.split("/");

            String fullUrl = url;
            for (String spUrl : urls) {
                if (spUrl.equals(String.valueOf(UserBusinessManager.getInstance().getUserId()))) {
                    fullUrl = UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), url);
                    break;
                }
            }
            ImageViewWithDelete image = new ImageViewWithDelete(activity);
            // setUrl keeps the raw entry so the delete callback can match it in urlList, while
            // setImage gets the loadable address.
            image.setUrl(url);
            image.setImage(fullUrl);
            image.setLayoutParams(params);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview opens at the first index of this entry in urlList.
                    preview(urlList, urlList.indexOf(url));
                }
            });
            image.setOnDeleteListen(new Callback() {
                @Override
                public void doCallback(Boolean result, Object obj) {
                    // The deleted entry is looked up in urlList by value, removed from whichever
                    // list holds it, and the grid is redrawn.
                    String delUrl = "";
                    for (String url : urlList) {
                        if (url.equals(obj.toString())) {
                            delUrl = url;
                        }
                    }
                    if (localUrlList.contains(delUrl)) {
                        localUrlList.remove(delUrl);
                    } else if (remoteUrlList.contains(delUrl)) {
                        remoteUrlList.remove(delUrl);
                        setPics();
                    }
                    setPics();
                }
            });
            wrapLayout.addView(image);
        }
        // The add tile appears only while fewer than nine images are shown.
        if (urlList.size() < 9) {
            wrapLayout.addView(addView);
        }
    }

    /**
     * 大图预览
     * @param urlList 列表
     * @param position 点击项
     */
    private void preview(List<String> urlList, int position) {

        // Expands server paths the same way setPics does, so the previewer gets loadable addresses
        // in the order of urlList.
        List<String> realUrls = new ArrayList<>();
        for (String url : urlList) {
            String[] urls = url.split("/");
            for (int i = 0; i< urls.length; i++) {
                String spUrl = urls[i];
                if (spUrl.equals(String.valueOf(UserBusinessManager.getInstance().getUserId()))) {
                    realUrls.add(UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES.getValue(), url));
                    break;
                }
                // Reaching the last segment without a match means the entry is not a server path,
                // so it is added unchanged.
                if (i == urls.length - 1) {
                    realUrls.add(url);
                }
            }
        }

        // 弹出图片浏览器
        LollyPreviewManager.preview(activity, realUrls, position);
    }
}
