/*
 * Runs an in-app APK update. A notice dialog shows the description from an AppVersionInfo, and its
 * confirm button opens a progress dialog that starts a background download to a fixed file on
 * external storage. The worker thread touches no views. It writes the shared progress field and
 * posts DOWNLOADING, DOWNLOADED or DOWNLOAD_FAILED to mHandler, which moves the bar, closes the
 * progress dialog and starts installation on the handler's thread. cancelFlag is set by the
 * dialog's cancel button and read by the download loop between chunks. showDownloadDialog assigns
 * mProgress before it calls downloadAPK, so the bar exists when the first DOWNLOADING message
 * arrives.
 */
package com.renvotor.armourgangdriver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.bean.AppVersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

    /* 下载中 */
    private static final int DOWNLOADING = 1;
    /* 下载结束 */
    private static final int DOWNLOADED = 2;
    /* 下载失败 */
    private static final int DOWNLOAD_FAILED = 3;
    /**
     * Used to build both dialogs, show the failure toast, resolve the FileProvider authority and
     * start the install activity.
     */
    private Context mContext;
    /* 更新进度条 */
    private ProgressBar mProgress;
    /* 存储更新提示Dialog */
    private AlertDialog alertDialog1;
    /**
     * The progress dialog, kept so the DOWNLOADED case can dismiss it before installing.
     */
    private AlertDialog alertDialog2;
    /* 下载包安装路径 */
    private final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateAPK/";
    /* 下载的apk名字 */
    private final String saveFileName = savePath + "lb_user.apk";
    /* 进度值 */
    private int progress;
    /* 取消下载标志 */
    private boolean cancelFlag = false;
    /**
     * apkurl
     */
    private String apkUrl;
    /**
     * 更新说明
     */
    private String updateDescription = "";

    /**
     * Built without an explicit Looper, so it handles messages on the looper of the thread that
     * constructs this object; the download thread posts here instead of touching views.
     * DOWNLOADING carries no data: the bar reads the shared progress field when the message is
     * handled, so several queued messages may all show the latest value.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // 设置进度条
                    mProgress.setProgress(progress);
                    break;
                // Posted once, when read returns zero or less; the progress dialog is closed
                // first, then installAPK checks the saved file before launching the installer.
                case DOWNLOADED:
                    // 隐藏当前下载对话框
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                    }
                    // 安装apk
                    installAPK();
                    break;
                // Posted from the catch block for any exception during connect, read or write;
                // neither dialog is dismissed here.
                case DOWNLOAD_FAILED:
                    // 下载失败
                    Toast.makeText(mContext, "下载失败，请退出重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 显示更新对话框
     */
    public void showNoticeDialog(final AppVersionInfo appVersionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本");
        // The description is stored in updateDescription and shown as the message; the progress
        // dialog later reads the same text again from appVersionInfo.
        updateDescription = appVersionInfo.getBusDescribeAndroid();
        builder.setMessage(updateDescription);
        // Confirm closes this dialog and at once opens the progress dialog, which starts the
        // download; the negative button only closes, so nothing is fetched.
        builder.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 显示下载对话框
                showDownloadDialog(appVersionInfo);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog1 = builder.create();
        // Back does not close it, so the user must choose one of the two buttons.
        alertDialog1.setCancelable(false);
        alertDialog1.show();
    }

    /**
     * 显示更新进度条
     *
     * @param appVersionInfo
     */
    public void showDownloadDialog(AppVersionInfo appVersionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("项目正在更新中...");
        builder.setMessage(appVersionInfo.getBusDescribeAndroid());
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // mProgress is assigned here before the download starts, because every DOWNLOADING message
        // writes to it.
        View v = inflater.inflate(R.layout.apk_update_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        if (!appVersionInfo.getBusCompulsoryAndroid()) {
            // Added only when the update is not compulsory; it sets cancelFlag, the loop stops
            // after the chunk in progress is written, and neither DOWNLOADED nor installation
            // follows.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 设置取消状态
                    cancelFlag = true;
                }
            });
        }
        alertDialog2 = builder.create();
        // With no cancel button (compulsory update) nothing in the dialog can close it, so it
        // stays until the DOWNLOADED case dismisses it.
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        // 下载文件
        downloadAPK(appVersionInfo);
    }

    /**
     * 下载apk文件
     */
    public void downloadAPK(AppVersionInfo appVersionInfo) {
        // Stored in a field that the anonymous Runnable reads; all network and file work runs on
        // the new thread.
        apkUrl = appVersionInfo.getBusAddressAndroid();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    // If the directory cannot be created, opening the output stream below throws,
                    // and the catch posts DOWNLOAD_FAILED.
                    File file = new File(savePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(saveFileName);
                    // Writing starts from an empty file, so any earlier lb_user.apk at this path
                    // is replaced.
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // Each pass reads up to 1024 bytes and recomputes progress as count /
                        // length * 100, truncated; e.g. 512000 of 1024000 bytes gives 50. length
                        // comes from the Content-Length header.
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        // read returns -1 at end of stream; that case posts DOWNLOADED and leaves
                        // the loop before anything is written.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelFlag);// 点击取消就停止下载.

                    // Reached both after end of stream and after cancellation.
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    // 下载失败
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 安装APK文件
     */
    public void installAPK() {
        File apkFile = new File(saveFileName);
        // If nothing was saved at saveFileName, no installer is started.
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 (API 24) a file Uri cannot be handed to another app, so the APK is
            // shared through a FileProvider whose authority is the process name plus ".provider",
            // with read permission granted to the receiver.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, AppInfoUtils.getAppProcessName(mContext) + ".provider", apkFile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions take a plain file Uri; FLAG_ACTIVITY_NEW_TASK lets the activity start
            // from a non-Activity context.
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(i);
    }
}
