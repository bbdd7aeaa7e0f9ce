package com.cyrevo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevo.app.R;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.BlurBuilder;
import com.cyrevo.app.utils.PreferenceKeeper;

/**
 * Base of every screen: the shared header (res/layout/header_layout.xml, looked up when a method
 * runs, so a screen without it just skips the header calls), the progress bar, toasts, Glide
 * loading, screen launching and the API calls that adapters start through their activity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Intent extra naming the screen to host: an {@link EScreenType} ordinal.
     */
    public static final String FRAGMENT_VAL = "fragmentVal";

    /**
     * Single listener for the next successful unfriend call; a later registration replaces it.
     */
    private IUnfriendApiListener unfriendApiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen may be the first one a process starts, so the preferences get their
        // context here, before any getInstance().
        PreferenceKeeper.setContext(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    // ---------------------------------------------------------------------------------- header

    /**
     * Sets the whole header: title, left icon and right icon (null hides an icon), and sends
     * their clicks to the listener.
     */
    public void setHeader(String title, Integer leftIconRes, Integer rightIconRes, final IOptionMenuListener listener) {
        setHeaderCenterText(title);
        setIcon(R.id.iv_header_left, leftIconRes);
        setRightIconImage(rightIconRes);
        View left = findViewById(R.id.iv_header_left);
        View right = findViewById(R.id.iv_header_right);
        // The icons were already set or hidden by setIcon; only the click wiring needs both views.
        if (left == null || right == null) {
            return;
        }
        // A null listener clears any handler from an earlier setHeader call rather than leaving it
        // active.
        left.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftMenuClicked();
            }
        });
        right.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightMenuClicked();
            }
        });
    }

    /**
     * Header with a title and a back icon that acts as the Back key.
     */
    public void setBackHeader(String title) {
        setHeader(title, R.drawable.back, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                // no right icon on this header
            }

            @Override
            public void onLeftMenuClicked() {
                onBackPressed();
            }
        });
    }

    /**
     * Shows the page in the web view: links open inside it, with the progress bar while loading.
     */
    protected void showPage(WebView webView, String url) {
        // onPageStarted can fire again for redirects and new links; showProgressBar tolerates
        // repeats, and each page's finish hides the bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressBar();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressBar();
            }
        });
        webView.loadUrl(url);
    }

    public void setHeaderCenterText(String text) {
        TextView center = (TextView) findViewById(R.id.tv_header_center);
        if (center != null) {
            center.setText(text);
        }
    }

    /**
     * Shows the given drawable as the header's right icon; null hides it.
     */
    public void setRightIconImage(Integer iconRes) {
        setIcon(R.id.iv_header_right, iconRes);
    }

    private void setIcon(int viewId, Integer iconRes) {
        ImageView icon = (ImageView) findViewById(viewId);
        if (icon == null) {
            return;
        }
        if (iconRes == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the header progress bar and blocks touches until hideProgressBar. Calling it again
     * while shown changes nothing.
     */
    public void showProgressBar() {
        View progress = findViewById(R.id.pb_header);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            // This blocks touches on the whole window. Every showProgressBar needs a matching
            // hideProgressBar, or the screen stays untouchable. Without pb_header in the layout,
            // nothing is blocked.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void hideProgressBar() {
        View progress = findViewById(R.id.pb_header);
        if (progress != null) {
            progress.setVisibility(View.GONE);
            // The flag is not counted, so one hide undoes any number of shows. With two calls in
            // flight, the first one to finish unlocks the screen while the other is still running.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void hideKeyBoard() {
        View focus = getCurrentFocus();
        // With no focused view, the decor view's window token still lets the keyboard be closed.
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the color int of a color resource.
     */
    public int setColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    // ------------------------------------------------------------------------------ images

    public void loadCircleImageGlide(String url, ImageView imageView) {
        Glide.with(this).load(url).transform(new CircleTransform(this)).into(imageView);
    }

    public void loadCircleImageGlide(String url, ImageView imageView, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CircleTransform(this)).into(imageView);
    }

    public void loadImageGlide(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    public void loadImageGlide(String url, ImageView imageView, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * Group banners fill their view.
     */
    public void loadImageGlideInGroup(String url, ImageView imageView, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).centerCrop().into(imageView);
    }

    /**
     * The whole image, scaled to fit.
     */
    public void loadFullImageGlide(String url, ImageView imageView, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).fitCenter().into(imageView);
    }

    public void loadBlurImageInOtherProfile(String url, ImageView imageView, int placeholderRes) {
        // Transforms run in the given order: the image is cropped to the view first, and the blur
        // then works on that smaller bitmap.
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CenterCrop(this), new BlurTransform(this)).into(imageView);
    }

    /**
     * Crops the center square of the image to a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The shorter side sets the circle. For a 200x100 source, size is 100, and the shift
            // at matrix.setTranslate is (-50, 0), so columns 50 to 149 are drawn. The output is
            // size x size whatever outWidth and outHeight ask for.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in the cache key for transformed images, so each transform needs
            // an id of its own. Two transforms with the same id would share cached results.
            return "com.cyrevo.app.circle";
        }
    }

    private static class BlurTransform extends BitmapTransformation {
        private final Context context;

        BlurTransform(Context context) {
            super(context);
            // Holds the application context, so a pending blur does not keep the activity alive.
            this.context = context.getApplicationContext();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            return BlurBuilder.blur(context, source);
        }

        @Override
        public String getId() {
            return "com.cyrevo.app.blur";
        }
    }

    // ----------------------------------------------------------------------------- launching

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Opens a main screen as the root of a new task, so Back from it leaves the app instead of
     * returning to the screen that opened it.
     */
    public void launchActivityMain(Class<?> cls) {
        launchActivityMain(cls, null);
    }

    public void launchActivityMain(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // CLEAR_TASK removes every activity of the task, this one included, so callers need not
        // finish themselves.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Opens a fragment host on the screen with this {@link EScreenType} ordinal; the args travel
     * as intent extras, beside {@link #FRAGMENT_VAL}.
     */
    public void launchSubActivity(int screenOrdinal, Bundle args) {
        launchScreen(SubActivity.class, screenOrdinal, args);
    }

    public void launchChatActivity(int screenOrdinal, Bundle args) {
        launchScreen(ChatActivity.class, screenOrdinal, args);
    }

    public void launchGroupInfoActivity(int screenOrdinal, Bundle args) {
        launchScreen(GroupInfoActivity.class, screenOrdinal, args);
    }

    public void launchOtherProfileActivity(int screenOrdinal, Bundle args) {
        launchScreen(OtherProfileActivity.class, screenOrdinal, args);
    }

    private void launchScreen(Class<?> cls, int screenOrdinal, Bundle args) {
        // The copy keeps FRAGMENT_VAL out of the caller's bundle. A FRAGMENT_VAL already in args
        // is overwritten.
        Bundle extras = args == null ? new Bundle() : new Bundle(args);
        extras.putInt(FRAGMENT_VAL, screenOrdinal);
        launchActivity(cls, extras);
    }

    public void openOtherUserProfileDetail(String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putString("user_name", userName);
        launchOtherProfileActivity(EScreenType.OTHER_PROFILE_SCREEN.ordinal(), bundle);
    }

    // ------------------------------------------------------------------------------------ API

    /**
     * Posts the field's text as a comment on the post; on success the field is cleared and the
     * listener told.
     */
    public void addCommentApi(final EditText commentField, String postId, final IDialogListener onPosted) {
        // Whitespace-only text counts as empty, and the trimmed text is what gets sent.
        String message = commentField.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            showToast(getString(R.string.enter_comment));
            return;
        }
        showProgressBar();
        ApiClient.getRequest().addComment(postId, message).enqueue(new ApiCallback<Post>(this) {
            @Override
            public void onSuccess(Post post) {
                hideProgressBar();
                // The field is cleared only on success, so a failed comment can be sent again as
                // typed.
                commentField.setText("");
                hideKeyBoard();
                if (onPosted != null) {
                    onPosted.onClick();
                }
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Removes a friend; the listener registered through setUnfriendApiResponselistener hears of
     * the success.
     */
    public void unfriendApiHit(String userId) {
        showProgressBar();
        ApiClient.getRequest().unfriendApi(userId).enqueue(new ApiCallback<CommonApiResponse>(this) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                hideProgressBar();
                // Only the last registered listener hears of it; with none registered, success
                // passes silently.
                if (unfriendApiListener != null) {
                    unfriendApiListener.onSuccessfullResponse();
                }
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    public void setUnfriendApiResponselistener(IUnfriendApiListener listener) {
        this.unfriendApiListener = listener;
    }

    public interface IUnfriendApiListener {
        void onSuccessfullResponse();
    }
}
