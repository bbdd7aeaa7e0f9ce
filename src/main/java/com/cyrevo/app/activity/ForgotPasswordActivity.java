/*
 * Collects an email address and checks it locally. Only when it passes does it send a
 * forgot-password request, closing the screen once the server accepts it. submit runs the checks
 * and forgotPasswordAPI makes the call, with the progress bar shown from the enqueue until either
 * callback.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrevo.app.R;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.Validator;

/**
 * Asks the server to send a password reset to the typed email address.
 */
public class ForgotPasswordActivity extends BaseActivity {

    private EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setBackHeader(getString(R.string.forgot_password_title));
        etEmail = (EditText) findViewById(R.id.et_forgot_email);
        findViewById(R.id.tv_forgot_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed so input of only spaces counts as empty and gets the enter-email prompt, not the
        // validation one.
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            DialogUtils.showDialog(this, getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            DialogUtils.showDialog(this, getString(R.string.enter_email_validation));
        } else {
            forgotPasswordAPI(email);
        }
    }

    private void forgotPasswordAPI(String email) {
        hideKeyBoard();
        // Both callbacks below hide this progress bar again.
        showProgressBar();
        ApiClient.getRequest().forgotPasswordAPI(email).enqueue(new ApiCallback<CommonApiResponse>(this) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                hideProgressBar();
                // A null response or blank message falls back to the local confirmation text, so a
                // toast appears before the screen closes.
                String message = response == null ? null : response.getMessage();
                showToast(TextUtils.isEmpty(message) ? getString(R.string.forgot_password_sent) : message);
                // Only success closes the screen. On error it stays open so the address can be
                // corrected and sent again.
                finish();
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }
}
