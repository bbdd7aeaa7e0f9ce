/*
 * Shows a user profile in one of two modes, a read-only summary or an edit form, chosen by the
 * updateProfile flag. On creation it picks the mode and header, fetches the profile from the
 * server and stores it, then refreshes the summary from the stored User. The header's right button
 * either switches the summary into the form or, after confirmation, sends the form. Sending the
 * form can upload a newly picked picture and always sends the text fields plus spinner state. On
 * success the form sends, it stores the result and returns to the summary. The fields gender,
 * genderInt, country and profilePic are shared state: listeners write them and the update calls
 * read them.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.adapters.CustomSpinnerAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EDate;
import com.cyrevo.app.listener.ICustomCallbacks;
import com.cyrevo.app.listener.IDataListener;
import com.cyrevo.app.listener.IDatePickerListner;
import com.cyrevo.app.listener.IDialogUploadListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.ProfilePicResponse;
import com.cyrevo.app.model.response.ProfileResponse;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.DatePickerDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ProfileFragment extends BaseFragment implements IDatePickerListner {
    private static final String TAG = ProfileFragment.class.getSimpleName();
    @Bind(R.id.rl_my_profile)
    RelativeLayout rl_my_profile;
    @Bind(R.id.edt_tv_dob)
    TextView edt_dob;
    @Bind(R.id.rl_edit_profile)
    RelativeLayout rl_edit_profile;
    @Bind(R.id.edt_name)
    EditText edt_name;
    @Bind(R.id.edt_email)
    EditText edt_email;
    @Bind(R.id.spin_gender)
    Spinner spin_gender;
    @Bind(R.id.edt_city)
    EditText edt_city;
    @Bind(R.id.edt_state)
    EditText edt_state;
    @Bind(R.id.spin_country)
    Spinner spin_country;
    @Bind(R.id.edt_about_me)
    EditText edt_about_me;
    @Bind(R.id.civ_user_pic)
    ImageView civ_user_pic;
    @Bind(R.id.iv_select_profile_pic)
    ImageView iv_select_profile_pic;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_user_name_profile)
    TextView tv_user_name_profile;
    @Bind(R.id.tv_dob)
    TextView tv_birthdate;
    @Bind(R.id.tv_email)
    TextView tv_email;
    @Bind(R.id.tv_gender)
    TextView tv_gender;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_about_me)
    TextView tv_about_me;

    /**
     * Boxed and null until initSetView sets it, which is why initSetView must run before
     * setProfileScreenHeader.
     */
    private Integer leftIconImageId;
    private int rightIconImageId;
    private String headerTitle;

    private String gender, state, country, userName, dob, city, aboutMe, profilePic;
    /**
     * One-based gender code sent to the server: spinner position 0 gives 1, position 1 gives 2.
     */
    private Integer genderInt;

    /**
     * Starts false, so the fragment opens in the read-only summary.
     */
    private boolean updateProfile;
    private Calendar myCalendar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Fills the @Bind fields; every later method relies on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults that match onNothingSelected, so an update sent before the spinner reports a
        // choice still has a gender.
        gender = activity.getResources().getString(R.string.male);
        genderInt = 1;
        // initSetView comes first because it sets the header title and icon ids that
        // setProfileScreenHeader reads. The fetch is asynchronous, so its updateView runs later.
        initSetView();
        getUserProfileData();
        setProfileScreenHeader();
        initGenderSpinner();
        initCountrySpinner();
    }

    @OnClick(R.id.iv_select_profile_pic)
    void imageSelection() {
        // The picked image is only shown and remembered here; it is uploaded when the form is
        // sent.
        DialogUtils.openDialogCameraGallery(activity, new IDialogUploadListener() {
            @Override
            public void onClick(boolean isCamera) {
                // 0 = camera, 1 = gallery
                int mediaState = isCamera ? 0 : 1;
                ((SubActivity) activity).captureMedia(isCamera, mediaState, new IDataListener() {
                    @Override
                    public void getImagePath(Object imagepath) {
                        activity.loadCircleImageGlide((String) imagepath, civ_user_pic, R.drawable.user_pic);
                        // A local path is stored, which updateUserProfile later tells apart from
                        // an http URL.
                        profilePic = (String) imagepath;
                    }
                });
            }
        });
    }

    /**
     * Called both on creation and on every mode switch. It also updates the header text and icon
     * in place, so a switch needs no new header listener.
     */
    public void initSetView() {
        if (isUpdateProfile()) {
            headerTitle = activity.getResources().getString(R.string.edit_profile);
            rightIconImageId = R.drawable.edit_profile_icon;
            setEditProfileView();
        } else {
            headerTitle = activity.getResources().getString(R.string.my_profile);
            rightIconImageId = R.drawable.update_profile_icon;
            setMyProfileView();
        }
        leftIconImageId = R.drawable.back;
        updateHeader();
    }

    private void updateHeader() {
        activity.setHeaderCenterText(headerTitle);
        activity.setRightIconImage(rightIconImageId);
    }

    private void setProfileScreenHeader() {
        activity.setHeader(headerTitle, leftIconImageId, rightIconImageId, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                // The mode is checked at click time, so the same listener serves both modes.
                if (isUpdateProfile()) {
                    DialogUtils.showDialog(activity, "Do you want to update to your profile", "Ok", "Cancel", new ICustomCallbacks() {
                        @Override
                        public void onOkClicked() {
                            // Cancel does nothing and leaves the form open.
                            updateUserProfile();
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                } else {
                    // Only runs in summary mode, so this always switches the screen into the form.
                    setUpdateProfile(!updateProfile);
                    initSetView();
                }
            }

            @Override
            public void onLeftMenuClicked() {
                activity.onBackPressed();
            }
        });
    }

    private void setMyProfileView() {
        rl_edit_profile.setVisibility(View.GONE);
        rl_my_profile.setVisibility(View.VISIBLE);
        iv_select_profile_pic.setVisibility(View.GONE);
    }

    private void setEditProfileView() {
        rl_edit_profile.setVisibility(View.VISIBLE);
        rl_my_profile.setVisibility(View.GONE);
        iv_select_profile_pic.setVisibility(View.VISIBLE);

        // The form is filled from the stored User, not from the summary views; this assumes a User
        // is already stored.
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        User user = keeper.getUser();

        edt_name.setText(user.getName());
        edt_email.setText(user.getEmail());
        edt_state.setText(user.getState());
        edt_city.setText(user.getCity());
        edt_dob.setText(user.getDob());
        edt_about_me.setText(user.getAboutMe());

        String[] array = activity.getResources().getStringArray(R.array.country_arr);
        ArrayList<String> cList = new ArrayList<>(Arrays.asList(array));
        int countryid = 0;
        for (String countryName : cList) {
            // The comparison ignores case, and the last matching entry wins. A null or unmatched
            // country leaves index 0.
            if (countryName.toLowerCase().equalsIgnoreCase(user.getCountry())) {
                countryid = cList.indexOf(countryName);
            }
        }
        spin_country.setSelection(countryid);


        // Stored gender is one-based: 2 selects position 1, while 0 (unset) falls back to position
        // 0. setSelection then fires onItemSelected, which updates gender and genderInt.
        if (user.getGender() != 0) {
            spin_gender.setSelection(user.getGender() - 1);
        } else {
            spin_gender.setSelection(0);
        }
    }


    private void initGenderSpinner() {
        String[] array = activity.getResources().getStringArray(R.array.gender_array);
        ArrayList<String> genderArray = new ArrayList<>(Arrays.asList(array));
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(activity, genderArray);
        spin_gender.setAdapter(customSpinnerAdapter);
        spin_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gender = parent.getItemAtPosition(position).toString();
                // For example, position 0 gives 1 and position 1 gives 2, the codes updateView
                // maps to male and female.
                genderInt = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                gender = activity.getResources().getString(R.string.male);
                genderInt = 1;
            }
        });
    }

    private void initCountrySpinner() {
        final String[] array = activity.getResources().getStringArray(R.array.country_arr);
        ArrayList<String> countryList = new ArrayList<>(Arrays.asList(array));
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(activity, countryList);
        spin_country.setAdapter(customSpinnerAdapter);
        spin_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                country = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the second entry, so the country array must hold at least two
                // items.
                country = array[1];
            }
        });
    }

    /**
     * Reads everything from the stored User, so it must run after saveUser.
     */
    private void updateView() {
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        User user = keeper.getUser();

        tv_user_name.setText(user.getName());
        tv_user_name_profile.setText(user.getName());
        tv_email.setText(user.getEmail());
        tv_birthdate.setText(user.getDob());

        // Codes other than 1 and 2 show an empty gender.
        if (user.getGender() == 1) {
            tv_gender.setText(activity.getResources().getString(R.string.male));
        } else if (user.getGender() == 2) {
            tv_gender.setText(activity.getResources().getString(R.string.female));
        } else {
            tv_gender.setText("");
        }

        tv_city.setText(user.getCity());
        tv_state.setText(user.getState());
        tv_country.setText(user.getCountry());
        tv_about_me.setText(user.getAboutMe());

        // The picture comes from its own preference rather than from the User, and any locally
        // picked path in profilePic is replaced.
        profilePic = keeper.getProfilePicture();
        Log.d(TAG, "profile1" + PreferenceKeeper.getInstance().getUser().getProfilePic());
        Log.d(TAG, "profile2" + user.getProfilePic());

        if (profilePic != null) {
            activity.loadCircleImageGlide(profilePic, civ_user_pic, R.drawable.user_pic);
        } else {
            civ_user_pic.setImageResource(R.drawable.user_pic);
        }

    }


    public boolean isUpdateProfile() {
        return updateProfile;
    }

    public void setUpdateProfile(boolean updateProfile) {
        this.updateProfile = updateProfile;
    }

    @OnClick({R.id.edt_tv_dob, R.id.rl_date})
    void openDatePicker() {
        // edt_dob is handed to the dialog so that setDate receives it back as view; EDate.PAST is
        // passed as the range mode.
        DialogFragment fragment = DatePickerDialogFragment.newInstance(edt_dob, EDate.PAST, this);
        fragment.show(activity.getSupportFragmentManager(), "datePicker");
    }

    @Override
    public void setDate(View view, int year, int monthOfYear, int dayOfMonth) {
        ((TextView) view).setText(AppUtils.getFormattedDateStringInProfileFragment(dayOfMonth, monthOfYear, year));
    }

    private void getUserProfileData() {
        final PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        User user = keeper.getUser();
        // The stored User's id selects which profile the server returns.
        String id = user.getId();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<ProfileResponse>> call = request.getProfileData(id);
        call.enqueue(new ApiCallback<ProfileResponse>(activity) {
            @Override
            public void onSuccess(ProfileResponse response) {
                // Saves the User and copies its picture URL into the separate preference before
                // updateView, because updateView reads both.
                keeper.saveUser(response.getUser());
                PreferenceKeeper.getInstance().setProfilePic(response.getUser().getProfilePic());
                Log.d(TAG, "profile_api" + PreferenceKeeper.getInstance().getUser().getProfilePic());
                updateView();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                DialogUtils.showDialog(activity, msg.getMsg());
            }
        });
    }


    public void hitUpdateUserProfile() {
        activity.showProgressBar();
        final PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        IApiRequest request = ApiClient.getRequest();
        // Sends the values gathered by updateUserProfile and the spinner listeners. The picture
        // goes through its own call.
        Call<BaseResponse<ProfileResponse>> call = request.updateUserProfile(userName, dob, genderInt, country, state, city, aboutMe);
        call.enqueue(new ApiCallback<ProfileResponse>(activity) {
            @Override
            public void onSuccess(ProfileResponse response) {
                Log.d(TAG, "profile_api_response" + response.getUser().getProfilePic());
                Log.d(TAG, "profile_pref_keeper" + PreferenceKeeper.getInstance().getUser().getProfilePic());
                // The progress bar was shown before enqueueing and is hidden on both outcomes.
                activity.hideProgressBar();
                keeper.saveUser(response.getUser());
                PreferenceKeeper.getInstance().setProfilePic(response.getUser().getProfilePic());
                // Starts a further fetch whose callback runs updateView again once it returns.
                getUserProfileData();
                DialogUtils.showDialog(activity, "Your profile is updated successfully.");
                // Called only from form mode, so this flips the flag back to false and initSetView
                // then shows the summary.
                setUpdateProfile(!updateProfile);
                updateView();
                initSetView();
                Bundle bundle = new Bundle();
                bundle.putString("message", "Your profile is updated successfully.");
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                DialogUtils.showDialog(activity, msg.getMsg());
            }
        });
    }


    private void hitProfilePicUploadApi() {
        File file = new File(profilePic);
        if (file != null) {
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
            Log.d("image : ", image.toString());
            IApiRequest request = ApiClient.getRequest();
            Call<BaseResponse<ProfilePicResponse>> call = request.updateProfilePic(image);
            call.enqueue(new ApiCallback<ProfilePicResponse>(activity) {
                @Override
                public void onSuccess(ProfilePicResponse profilePicResponse) {
                    // On success the picture takes the server URL in the field, the image view,
                    // the stored User and the picture preference alike.
                    profilePic = profilePicResponse.getUrl();
                    activity.loadCircleImageGlide(profilePic, civ_user_pic, R.drawable.user_pic);
                    PreferenceKeeper keeper = PreferenceKeeper.getInstance();
                    User user = keeper.getUser();
                    // The stored User and the profile picture preference both take the new URL.
                    user.setProfilePic(profilePicResponse.getUrl());
                    keeper.saveUser(user);
                    PreferenceKeeper.getInstance().setProfilePic(profilePicResponse.getUrl());
                }

                @Override
                public void onError(com.cyrevo.app.model.response.Error msg) {
                    // Hides the progress bar shown by hitUpdateUserProfile, which is enqueued
                    // right after this call.
                    activity.hideProgressBar();
                    DialogUtils.showDialog(activity, msg.getMsg());
                }
            });
        }
    }


    private void updateUserProfile() {
        // Text fields are trimmed. Gender and country are not read here because their spinner
        // listeners already keep them current.
        userName = edt_name.getText().toString().trim();
        dob = edt_dob.getText().toString().trim();
        city = edt_city.getText().toString().trim();
        state = edt_state.getText().toString().trim();
        aboutMe = edt_about_me.getText().toString().trim();
        // A local path means a newly picked image that still has to be uploaded
        if (!TextUtils.isEmpty(profilePic) && !profilePic.startsWith("http")) {
            hitProfilePicUploadApi();
        }
        // Both requests are enqueued without waiting on each other, so their callbacks may arrive
        // in either order.
        hitUpdateUserProfile();
    }
}
