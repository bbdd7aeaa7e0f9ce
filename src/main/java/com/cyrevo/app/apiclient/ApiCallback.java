package com.cyrevo.app.apiclient;

import android.util.Log;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.Error;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the app server's {@link BaseResponse} envelope: a reply with status true goes to
 * {@link #onSuccess(Object)} with its data (which may be null), anything else, including a failed
 * connection, goes to {@link #onError(Error)} with a message fit for a toast.
 */
public abstract class ApiCallback<T> implements Callback<BaseResponse<T>> {

    private static final String TAG = ApiCallback.class.getSimpleName();
    private final BaseActivity activity;

    public ApiCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T data);

    public abstract void onError(Error error);

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        // A 2xx reply whose status is false takes the error path too.
        if (body != null && body.isStatus()) {
            onSuccess(body.getData());
            return;
        }
        // With no parsed body (an HTTP error status or an empty 2xx reply) the error body is read
        // instead.
        Error error = body != null ? body.getError() : errorOf(response);
        if (error == null || error.getMsg() == null) {
            // For example a 404 with no readable envelope becomes "404 Not Found"; a 2xx with none
            // gets the generic text.
            error = new Error(response.isSuccessful() ? activity.getString(R.string.api_request_failed)
                    : response.code() + " " + response.message());
        }
        onError(error);
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        Log.e(TAG, "request failed: " + call.request().url(), t);
        onError(new Error(activity.getString(R.string.api_request_failed)));
    }

    /**
     * The server sends the same envelope with its error on an HTTP error status.
     */
    private Error errorOf(Response<BaseResponse<T>> response) {
        if (response.errorBody() == null) {
            return null;
        }
        try {
            // Read as a raw envelope, since only its error is used.
            BaseResponse<?> envelope = new Gson().fromJson(response.errorBody().charStream(), BaseResponse.class);
            return envelope != null ? envelope.getError() : null;
        } catch (JsonParseException e) {
            // Malformed JSON yields null, so the fallback message is built.
            return null;
        }
    }
}
