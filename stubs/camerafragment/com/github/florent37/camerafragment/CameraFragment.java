/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A camera without a camera: its preview is a grey area, a photo is a grey placeholder JPEG, a
 * video an empty file. It keeps the mode, camera and flash it was set to, and tells the listeners
 * as a real camera would: the set-up when it resumes, each change, and each capture. A capture is
 * saved in the given folder when that folder exists and can be written, else in the app's
 * external pictures folder.
 */
public class CameraFragment extends Fragment implements CameraFragmentApi {

    private static final String ARG_CONFIGURATION = "camera_configuration";
    private static final int FLASH_AUTO = 0;
    private static final int FLASH_ON = 1;
    private static final int FLASH_OFF = 2;

    private int mediaAction = Configuration.MEDIA_ACTION_PHOTO;
    private int camera = Configuration.CAMERA_FACE_REAR;
    private int flashMode = FLASH_AUTO;
    private File recordingFile;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CameraFragmentStateListener stateListener;
    private CameraFragmentControlsListener controlsListener;
    private CameraFragmentVideoRecordTextListener textListener;

    public static CameraFragment newInstance(Configuration configuration) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getArguments() == null ? null
                : (Configuration) getArguments().getSerializable(ARG_CONFIGURATION);
        if (configuration != null) {
            mediaAction = configuration.getMediaAction();
            camera = configuration.getCamera();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The preview is a plain dark grey frame in this stub, unlike the library's fragment,
        // which shows the live picture from the device camera.
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stateListener != null) {
            if (camera == Configuration.CAMERA_FACE_FRONT) {
                stateListener.onCurrentCameraFront();
            } else {
                stateListener.onCurrentCameraBack();
            }
        }
        reportMediaAction();
        reportFlashMode();
        if (controlsListener != null) {
            controlsListener.unLockControls();
            controlsListener.allowCameraSwitching(true);
            controlsListener.allowRecord(true);
            controlsListener.setMediaActionSwitchVisible(true);
        }
    }

    public void setStateListener(CameraFragmentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setControlsListener(CameraFragmentControlsListener controlsListener) {
        this.controlsListener = controlsListener;
    }

    public void setTextListener(CameraFragmentVideoRecordTextListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public void switchActionPhotoVideo() {
        if (recordingFile != null) {
            return;
        }
        mediaAction = mediaAction == Configuration.MEDIA_ACTION_PHOTO
                ? Configuration.MEDIA_ACTION_VIDEO : Configuration.MEDIA_ACTION_PHOTO;
        reportMediaAction();
    }

    @Override
    public void toggleFlashMode() {
        flashMode = (flashMode + 1) % 3;
        reportFlashMode();
    }

    @Override
    public void takePhotoOrCaptureVideo(final CameraFragmentResultListener resultListener,
                                        final String directoryPath, final String fileName) {
        if (mediaAction == Configuration.MEDIA_ACTION_VIDEO) {
            toggleRecording(resultListener, directoryPath, fileName);
            return;
        }
        if (controlsListener != null) {
            controlsListener.lockControls();
        }
        // the shutter answers a moment later, as a camera does
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The photo is always the same grey 640 x 480 JPEG in this stub, not a picture
                    // taken by the camera as in the library.
                    byte[] bytes = placeholderJpeg();
                    File file = outputFile(directoryPath, fileName, ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    if (resultListener != null) {
                        resultListener.onPhotoTaken(bytes, file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (controlsListener != null) {
                        controlsListener.unLockControls();
                    }
                }
            }
        });
    }

    private void toggleRecording(CameraFragmentResultListener resultListener, String directoryPath, String fileName) {
        if (recordingFile == null) {
            try {
                recordingFile = outputFile(directoryPath, fileName, ".mp4");
                // A video here is only an empty file created when recording starts; the library
                // records camera video into the file instead.
                if (!recordingFile.exists() && !recordingFile.createNewFile()) {
                    throw new IOException("cannot create " + recordingFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
                recordingFile = null;
                return;
            }
            if (stateListener != null) {
                stateListener.onStartVideoRecord(recordingFile);
                stateListener.onRecordStateVideoInProgress();
            }
            if (controlsListener != null) {
                controlsListener.allowCameraSwitching(false);
            }
            if (textListener != null) {
                textListener.setRecordDurationTextVisible(true);
                // The duration text is set to 00:00 once and never advanced in this stub, whereas
                // the library counts the time up while recording.
                textListener.setRecordDurationText("00:00");
            }
        } else {
            String path = recordingFile.getAbsolutePath();
            recordingFile = null;
            if (stateListener != null) {
                stateListener.onStopVideoRecord();
                stateListener.onRecordStateVideoReadyForRecord();
            }
            if (controlsListener != null) {
                controlsListener.allowCameraSwitching(true);
            }
            if (textListener != null) {
                textListener.setRecordDurationTextVisible(false);
            }
            if (resultListener != null) {
                resultListener.onVideoRecorded(path);
            }
        }
    }

    private void reportMediaAction() {
        if (stateListener == null) {
            return;
        }
        if (mediaAction == Configuration.MEDIA_ACTION_VIDEO) {
            stateListener.onCameraSetupForVideo();
            stateListener.onRecordStateVideoReadyForRecord();
        } else {
            stateListener.onCameraSetupForPhoto();
            stateListener.onRecordStatePhoto();
        }
    }

    private void reportFlashMode() {
        if (stateListener == null) {
            return;
        }
        if (flashMode == FLASH_ON) {
            stateListener.onFlashOn();
        } else if (flashMode == FLASH_OFF) {
            stateListener.onFlashOff();
        } else {
            stateListener.onFlashAuto();
        }
    }

    /**
     * directoryPath/fileName, with the extension added when the name has none. A folder that does
     * not exist or cannot be written is replaced by the app's external pictures folder.
     */
    private File outputFile(String directoryPath, String fileName, String extension) throws IOException {
        File dir = directoryPath == null ? null : new File(directoryPath);
        if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
            Context context = getContext();
            if (context == null) {
                throw new IOException("camera fragment is not attached");
            }
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
        }
        String name = fileName.contains(".") ? fileName : fileName + extension;
        return new File(dir, name);
    }

    /**
     * A 640 x 480 grey picture as JPEG.
     */
    private static byte[] placeholderJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
