/*
 * Static helpers that build and show the app's dialogs and pass the user's choice back through
 * listener interfaces. Message and confirm dialogs use the MaterialDialog builder, with the app
 * name as title and the same button color. Picker and text-entry dialogs put a layout into a plain
 * Dialog and set click handlers on views found by id, and each handler calls the listener before
 * dismissing. openDialogSignin validates login input and uses the one-button showDialog to report
 * the first problem it finds. No state is kept between calls, and every method creates a new
 * dialog.
 */
package com.cyrevo.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.listener.ICustomCallbacks;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IDialogStringDataListener;
import com.cyrevo.app.listener.IDialogUploadListener;

public class DialogUtils {

    private static final String TAG = DialogUtils.class.getSimpleName();

    /**
     * Shows a one-button message dialog whose OK button has no callback. The context must be an
     * Activity, or the cast before show throws ClassCastException. Nothing is shown when that
     * activity is finishing, so the dialog is never attached to a window that is going away.
     */
    public static void showDialog(Context context, String message) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(context);
        materialDialog.title(context.getString(R.string.app_name));
        materialDialog.content(message)
                .positiveColorRes(R.color.color_42B757)
                .negativeColorRes(R.color.color_42B757)
                .positiveText(context.getString(R.string.ok));
        if (!((Activity) context).isFinishing()) {
            materialDialog.show();
        }
    }


    /**
     * Two-button confirm dialog in which only the positive button reaches iListener.onClick. The
     * negative handler is empty, so cancelling reports nothing to the caller.
     */
    public static void showDialogDoubleButton(Context context, String message, String positive, String
            negative, final IDialogListener iListener) {

        new MaterialDialog.Builder(context)
                .title(context.getString(R.string.app_name))
                .content(message)
                .positiveColorRes(R.color.color_42B757)
                .positiveText(positive)
                .negativeColorRes(R.color.color_42B757)
                .negativeText(negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        iListener.onClick();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


    /**
     * Checks the input in a fixed order (email empty, email format, password empty, password
     * length), shows a dialog only for the first failure, and returns true only when all checks
     * pass. The length rule rejects five or fewer characters: "abcde" fails and "abcdef" passes.
     * TextUtils.isEmpty treats null as empty, so a null email or password gets its message before
     * any method is called on it.
     */
    public static boolean openDialogSignin(BaseActivity activity, String email, String password) {

        boolean isValid = false;

        if (TextUtils.isEmpty(email)) {
            showDialog(activity, activity.getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            showDialog(activity, activity.getString(R.string.enter_email_validation));
        } else if (TextUtils.isEmpty(password)) {
            showDialog(activity, activity.getString(R.string.please_enter_password));
        } else if (password.length() <= 5) {
            showDialog(activity, activity.getString(R.string.passwordValidation));
        } else {
            isValid = true;
        }
        return isValid;
    }


    /**
     * Confirm dialog that reports both buttons: positive calls onOkClicked and negative calls
     * onCancelClicked. The Activity cast and isFinishing guard are the same as in the one-button
     * overload and run after the builder is fully set up.
     */
    public static void showDialog(Context context, String message, String txtPositiveBtn, String txtNegativeBtn,
                                  final ICustomCallbacks callback) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(context);
        materialDialog.title(context.getString(R.string.app_name));
        materialDialog.content(message)
                .positiveColorRes(R.color.color_42B757)
                .negativeColorRes(R.color.color_42B757)
                .positiveText(txtPositiveBtn)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onOkClicked();
                    }
                })
                .negativeText(txtNegativeBtn)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callback.onCancelClicked();
                    }
                });

        if (!((Activity) context).isFinishing()) {
            materialDialog.show();
        }
    }

    /**
     * Asks whether a photo should come from the camera or the gallery, and reports true for camera
     * and false for gallery.
     */
    public static void openDialogCameraGallery(final BaseActivity activity, final IDialogUploadListener listener) {
        final Dialog photoSourceDialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, because Android throws if a
        // feature is requested after content is added. FEATURE_NO_TITLE drops the default title
        // bar, so only the layout shows.
        photoSourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoSourceDialog.setContentView(R.layout.dialog_camera_photo);

        TextView cameraPhoto = photoSourceDialog.findViewById(R.id.tv_camera);
        TextView galleryPhoto = photoSourceDialog.findViewById(R.id.tv_gallery);

        cameraPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so if it throws, the dialog stays open.
                listener.onClick(true);
                photoSourceDialog.dismiss();
            }
        });

        galleryPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(false);
                photoSourceDialog.dismiss();
            }
        });

        photoSourceDialog.show();

    }

    /**
     * Privacy picker with three rows, each passing its localized label (public, friends, only me)
     * to privacyItem. Callers receive display text, so any comparison on the result depends on the
     * current locale's strings.
     */
    public static void openDialogPrivacy(final BaseActivity activity, final IDialogStringDataListener listener) {
        final Dialog privacyDialog = new Dialog(activity);
        privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privacyDialog.setContentView(R.layout.dialog_privacy);

        LinearLayout ll_public = privacyDialog.findViewById(R.id.ll_public);
        LinearLayout ll_friends = privacyDialog.findViewById(R.id.ll_friends);
        LinearLayout ll_only_me = privacyDialog.findViewById(R.id.ll_only_me);

        ll_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyItem(activity.getString(R.string.privacy_public));
                privacyDialog.dismiss();
            }
        });

        ll_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyItem(activity.getString(R.string.friends));
                privacyDialog.dismiss();
            }
        });

        ll_only_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyItem(activity.getString(R.string.only_me));
                privacyDialog.dismiss();
            }
        });

        privacyDialog.show();

    }

    /**
     * Report dialog with a caller-supplied title. Unlike the other layout dialogs, it requests no
     * window feature before setContentView.
     */
    public static void openReportDialog(final BaseActivity activity, String title, final IDialogStringDataListener listener) {
        final Dialog reportDialog = new Dialog(activity);
        reportDialog.setContentView(R.layout.dialog_report);

        TextView tv_done = reportDialog.findViewById(R.id.tv_report);
        final EditText et_report_message = reportDialog.findViewById(R.id.et_report_message);
        TextView tv_cancel = reportDialog.findViewById(R.id.tv_cancel);
        TextView tv_title = reportDialog.findViewById(R.id.title);
        tv_title.setText(title);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open and shows a toast instead. Only emptiness is
                // checked, so a reason made only of spaces is accepted and passed on unchanged.
                if (TextUtils.isEmpty(et_report_message.getText().toString())) {
                    activity.showToast(activity.getString(R.string.please_enter_a_reason));
                } else {
                    listener.privacyItem(et_report_message.getText().toString());
                    reportDialog.dismiss();
                }
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog.dismiss();
            }
        });

        reportDialog.show();
    }

    /**
     * Room-name entry whose done button is looked up by the id tv_report in chat_room_name_layout.
     * Whatever text is present, including an empty string, goes to privacyItem, so callers must
     * reject empty names themselves.
     */
    public static void openEnterChatRoomNameDialog(BaseActivity activity, final IDialogStringDataListener listener) {
        final Dialog roomNameDialog = new Dialog(activity);
        roomNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        roomNameDialog.setContentView(R.layout.chat_room_name_layout);

        TextView tv_done = roomNameDialog.findViewById(R.id.tv_report);
        final EditText et_grp_name = roomNameDialog.findViewById(R.id.et_grp_name);
        TextView tv_cancel = roomNameDialog.findViewById(R.id.tv_cancel);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyItem(et_grp_name.getText().toString());
                roomNameDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNameDialog.dismiss();
            }
        });

        roomNameDialog.show();
    }


    /**
     * Video link entry that hands the raw text, possibly empty, to privacyItem without any URL
     * check. Cancel only dismisses, and the listener is never called.
     */
    public static void openDialogVideoUrl(final BaseActivity activity, final IDialogStringDataListener listener) {
        final Dialog videoUrlDialog = new Dialog(activity);
        videoUrlDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoUrlDialog.setContentView(R.layout.dialog_video_url);

        TextView tv_done = videoUrlDialog.findViewById(R.id.tv_done);
        TextView tv_cancel = videoUrlDialog.findViewById(R.id.tv_cancel);
        final EditText et_url = videoUrlDialog.findViewById(R.id.et_video_link);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyItem(et_url.getText().toString());
                videoUrlDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoUrlDialog.dismiss();
            }
        });

        videoUrlDialog.show();

    }

    /**
     * Image link entry that uses dialog_image_url but finds its field by the same et_video_link id
     * as the video dialog.
     */
    public static void openDialogImageUrl(final BaseActivity activity, final IDialogStringDataListener listener) {
        final Dialog imageUrlDialog = new Dialog(activity);
        imageUrlDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageUrlDialog.setContentView(R.layout.dialog_image_url);

        TextView tv_done = imageUrlDialog.findViewById(R.id.tv_done);
        TextView tv_cancel = imageUrlDialog.findViewById(R.id.tv_cancel);
        final EditText et_url = imageUrlDialog.findViewById(R.id.et_video_link);
        et_url.setText("https://www.");
        et_url.setSelection(et_url.getText().length());

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.privacyItem(et_url.getText().toString());
                imageUrlDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUrlDialog.dismiss();
            }
        });

        imageUrlDialog.show();

    }
}
