/*
 * Runs a login screen where the user signs in with a phone number and a verification code, with
 * one-click and loginWithWeChat as other routes. onCreate calls initOneClickLogin first and then
 * initViews, which wires the buttons and enables the get-code button only while the phone field
 * holds exactly 11 characters. Requesting a code goes through sendVerificationCode and then
 * submitLogin, which creates the LoginHandler and starts a 60-second countdown. loginWithCode
 * reuses that handler, so the code step does nothing until a code request has created it. All
 * three routes share one loading dialog field, and each one that succeeds opens MainActivity and
 * finishes this activity.
 */
package ad.flow.card;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetec.cameraaccts.R;

import auth.sdk.core.wechat.DownloadResult;
import auth.sdk.core.api.handler.LoginHandler;
import auth.sdk.core.api.handler.LoginListener;
import auth.sdk.core.api.model.DownloadData;
import auth.sdk.core.api.error.REvent;
import auth.sdk.core.api.store.UserStore;

import app.widget.core.base.dialog.util.helper.ActivityUtils;
import app.common.core.dialog.ApplicationHolder;
import app.common.core.account.VoidResult;
import app.common.core.account.ResourceLoader;
import app.common.core.account.AppResources;
import app.ui.base.BaseActivity;
import lib.text.codec.strings.StringDecoder;
import app.common.core.util.event.TaskViewModel;
import app.ui.base.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

// 登录页面 手机 + 验证码

public final class LoginActivity extends BaseActivity {
    /**
     * Created on the first loginWithWeChat call and reused by later taps; onDestroy releases it.
     */
    public DownloadResult wechatLogin;
    public TextView getCodeButton;
    /**
     * The countdown's onFinish clears this, and setRedirectPending writes it from outside the
     * instance.
     */
    public boolean redirectPending;
    /**
     * showLoading creates this on demand, and dismissLoadingDialog sets it back to null, so a show
     * after a dismiss builds a new dialog for the activity passed at that time.
     */
    public ApplicationHolder loadingDialog;

    /**
     * Counts down 60 seconds, one tick per second; sendVerificationCode starts it after disabling
     * the get-code button, so another code can't be requested until onFinish enables the button
     * again.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getCodeButton != null) {
                // Integer division truncates the seconds, so 59,400 ms remaining shows 59.
                getCodeButton.setText(StringDecoder.decode("") + millisUntilFinished / 1000 + StringDecoder.decode(""));
            }
        }

        @Override
        public void onFinish() {
            if (getCodeButton != null) {
                getCodeButton.setText(StringDecoder.decode(""));
            }
            if (getCodeButton != null) {
                getCodeButton.setEnabled(true);
            }
            if (getCodeButton != null) {
                getCodeButton.setSelected(false);
            }
            redirectPending = false;
        }
    };

    public EditText phoneInput;

    public EditText codeInput;

    public TextView loginButton;

    /**
     * Starts false, so the user must tap iv_agree before sendVerificationCode, loginWithCode or
     * loginWithWeChat will proceed; initOneClickLogin does not check it.
     */
    public boolean agreed;

    /**
     * Only submitLogin assigns this; loginWithCode does nothing while it is null.
     */
    public LoginHandler  loginHandler;

    /**
     * Keeps submitLogin from sending a second code request while one is pending; every callback
     * outcome of that request clears it, and so does a failed handler creation.
     */
    public boolean loginInProgress;

    static {
        StringDecoder.decode("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before initViews; its callbacks use only the loading dialog and navigation, not the
        // view fields that initViews assigns.
        initOneClickLogin();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        countDownTimer.cancel();
        if (wechatLogin != null) {
            wechatLogin.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    public final void initViews() {
        // Each listener calls a static helper and passes the activity explicitly.
        findViewById(com.filter.camera.lite.R.id.back).setOnClickListener(v -> onBackClicked(LoginActivity.this, v));
        findViewById(com.filter.camera.lite.R.id.get_code).setOnClickListener(v -> onGetCodeClicked(LoginActivity.this, v));
        findViewById(com.filter.camera.lite.R.id.iv_agree).setOnClickListener(v -> onAgreeClicked(LoginActivity.this, v));
        phoneInput = findViewById(com.filter.camera.lite.R.id.input_phone);
        loginButton = findViewById(com.filter.camera.lite.R.id.login_btn);
        codeInput = findViewById(com.filter.camera.lite.R.id.input_code);
        // The same get_code view whose click listener was set above.
        getCodeButton = findViewById(com.filter.camera.lite.R.id.get_code);
        findViewById(com.filter.camera.lite.R.id.tv_we_chat_login).setOnClickListener(v -> onWeChatLoginClicked(LoginActivity.this, v));
        if (loginButton != null) {
            loginButton.setOnClickListener(v -> onLoginButtonClicked(LoginActivity.this, v));
        }
        if (phoneInput != null) {
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Length counts every character, spaces included; 10 or 12 characters both
                    // disable the button, and only exactly 11 enables it.
                    if (s != null && s.length() == 11) {
                        if (getCodeButton != null) {
                            getCodeButton.setSelected(false);
                        }
                        if (getCodeButton != null) {
                            getCodeButton.setEnabled(true);
                        }
                    } else {
                        if (getCodeButton != null) {
                            // In this class the get-code button is marked selected whenever it is
                            // disabled and unselected whenever it is enabled.
                            getCodeButton.setSelected(true);
                        }
                        if (getCodeButton != null) {
                            getCodeButton.setEnabled(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // The button starts disabled until the TextWatcher sees 11 characters.
        if (getCodeButton != null) {
            getCodeButton.setSelected(true);
        }
        if (getCodeButton != null) {
            getCodeButton.setEnabled(false);
        }
        // When no listener is registered, the agreement text is left unbound.
        if (ResourceLoader.listener() != null) {
            ResourceLoader.listener().bindAgreementText(this, findViewById(com.filter.camera.lite.R.id.tv_agree_content));
        }
        // The gradient width is computed from the title text as it is at this point.
        applyTitleGradient(findViewById(com.filter.camera.lite.R.id.tv_phone));
    }

    public static final void onBackClicked(LoginActivity loginActivity, View v) {
        loginActivity.finish();
    }

    public static final void onGetCodeClicked(LoginActivity loginActivity, View v) {
        loginActivity.sendVerificationCode();
    }

    public static final void onAgreeClicked(LoginActivity loginActivity, View v) {
        loginActivity.toggleAgreement();
    }

    public static final void onWeChatLoginClicked(LoginActivity loginActivity, View v) {
        loginActivity.loginWithWeChat();
    }

    public static final void onLoginButtonClicked(LoginActivity loginActivity, View v) {
        // The code stays null if the input or its text is missing; loginWithCode handles null like
        // empty through TextUtils.isEmpty.
        String code = null;
        if (loginActivity.codeInput != null && loginActivity.codeInput.getText() != null) {
            code = loginActivity.codeInput.getText().toString();
        }
        loginActivity.loginWithCode(code);
    }

    /**
     * These static accessors let the anonymous listeners reach this instance's fields and methods
     * through an explicit reference.
     */
    public static final EditText getCodeInput(LoginActivity loginActivity) {
        return loginActivity.codeInput;
    }

    public static final void setLoginInProgress(
            LoginActivity loginActivity, boolean loginInProgress){
        loginActivity.loginInProgress = loginInProgress;
    }

    public static final void resetLoginUi(LoginActivity loginActivity) {
        loginActivity.clearPending();
    }

    public static final void onLoginFinished(LoginActivity loginActivity) {
        loginActivity.enableLoginButton();
    }

    public static final void hideLoading(LoginActivity loginActivity) {
        loginActivity.dismissLoadingDialog();
    }

    public static final EditText getPhoneInput(LoginActivity loginActivity) {
        return loginActivity.phoneInput;
    }

    public static final void setRedirectPending(LoginActivity loginActivity, boolean value) {
        loginActivity.redirectPending = value;
    }

    public static final void showLoadingFor(LoginActivity loginActivity, Activity caller, String message){
        loginActivity.showLoading(caller, message);
    }

    public static final TextView getGetCodeButton(LoginActivity loginActivity) {
        return loginActivity.getCodeButton;
    }


    /**
     * Checks run in this order: agreement, input present, non-empty, length, first character; an
     * empty field returns without a toast.
     */
    public final void sendVerificationCode() {
        if (!agreed) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }
        if (phoneInput == null) {
            return;
        }
        if (phoneInput.length() == 0) {
            return;
        }
        // This is safe because the zero-length case has already returned.
        String first = phoneInput.getText().toString().substring(0, 1);
        // Input longer than 11 characters matches neither branch and returns without any message;
        // for example, 12 characters does nothing.
        if (phoneInput.length() < 11) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        } else if (phoneInput.length() == 11) {
            // The number must start with one specific decoded character, or a toast is shown and
            // nothing is sent.
            if (!first.equals(StringDecoder.decode(""))) {
                ToastUtil.show(StringDecoder.decode(""));
                return;
            } else {
                // The button is disabled and the countdown started before the request; the failure
                // path does not cancel the timer.
                if (getCodeButton != null) {
                    getCodeButton.setSelected(true);
                }
                if (getCodeButton != null) {
                    getCodeButton.setEnabled(false);
                }
                countDownTimer.start();
                // Spaces are stripped only after the 11-character check, so that check counts
                // them.
                String phone = phoneInput.getText().toString().replace(" ", "");
                submitLogin(phone);
            }
        }
    }

    /**
     * Needs agreement and a non-empty code, and then a loginHandler from an earlier submitLogin;
     * with no handler nothing happens and no message is shown.
     */
    public final void loginWithCode(String code) {
        if (!agreed) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }
        if (loginHandler != null) {
            // The loading dialog shown here is hidden by both onLoginSuccess and onLoginFailed.
            showLoading(this, "");
            loginHandler.login(code, new LoginListener() {
                public void onLoginSuccess(DownloadData userInfo) {
                    ToastUtil.show(StringDecoder.decode(""));
                    hideLoading(LoginActivity.this);
                    EditText input = getPhoneInput(LoginActivity.this);
                    // String.valueOf turns a null input into the text "null", so the length test
                    // below fails and the value is not changed.
                    String phone = String.valueOf(input == null ? null : input.getText()).replace(" ", "");
                    // An 11-digit number keeps its first three and last four digits around a
                    // decoded middle, e.g. 13812345678 becomes 138 + middle + 5678.
                    if (phone.length() == 11) {
                        String firstHalf = phone.substring(0, 3);
                        String middle = StringDecoder.decode("");
                        String lastHalf = phone.substring(7, 11);
                        phone = firstHalf + middle + lastHalf;
                    }
                    // An event with id 10 is posted before navigation, the same as in the
                    // loginWithWeChat success path.
                    TaskViewModel.post(new TaskViewModel.Event<>(10));
                    MainActivity.Companion.start$default(MainActivity.Companion, LoginActivity.this, false, 2, null);
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                }

                public void onLoginFailed(int code, String message) {
                    hideLoading(LoginActivity.this);
                    EditText textView =  getCodeInput(LoginActivity.this);
                    // The rejected code is cleared so the user types it again.
                    if(textView != null) textView.setText("");
                    ToastUtil.show(StringDecoder.decode(""));
                }

                @Override
                public void onPreLogin(int i) {

                }

                @Override
                public void onPrePrepare(int i) {

                }

                @Override
                public void onPrepareFinish() {

                }
            });
        }
    }

    /**
     * Needs agreement and an installed package named by the decoded string before DownloadResult
     * is created or used.
     */
    public final void loginWithWeChat() {
        if (!agreed) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }
        if (!isPackageInstalled(StringDecoder.decode(""))) {
            ToastUtil.show(StringDecoder.decode(""));
            return;
        }
        if (wechatLogin == null) {
            wechatLogin = new DownloadResult(this);
        }
        if (wechatLogin != null) {
            wechatLogin.login(new LoginListener() {
                @Override
                public void onLoginSuccess(DownloadData userInfo) {
                    DownloadData currentUserInfo = VoidResult.INSTANCE.getUserInfo();
                    if (currentUserInfo != null) {
                        currentUserInfo.userId.length();
                    }
                    TaskViewModel.post(new TaskViewModel.Event<>(10));
                    MainActivity.Companion.start$default(MainActivity.Companion, LoginActivity.this, false, 2, null);
                    hideLoading(LoginActivity.this);
                    ToastUtil.show(StringDecoder.decode(""));
                    finish();
                }

                @Override
                public void onLoginFailed(int code, String message) {
                    hideLoading(LoginActivity.this);
                    ToastUtil.show(StringDecoder.decode(""));
                }

                @Override
                public void onPreLogin(int i) {
                }

                @Override
                public void onPrePrepare(int i) {

                    // The loading dialog appears when the flow starts preparing, and both
                    // onLoginSuccess and onLoginFailed hide it.
                    showLoadingFor(LoginActivity.this, LoginActivity.this, "");
                }

                @Override
                public void onPrepareFinish() {
                }
            });
        }
    }

    public final void toggleAgreement() {
        // The image and the flag change together, so the checkbox icon always shows the current
        // agreement state.
        ImageView iv = findViewById(com.filter.camera.lite.R.id.iv_agree);
        if (agreed) {
            iv.setImageResource(R.drawable.axd);
            agreed = false;
        } else {
            iv.setImageResource(R.drawable.axc);
            agreed = true;
        }
    }

    public final void hideKeyboard() {
        // With no focused view the token passed is null.
        Object systemService = getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        ((InputMethodManager) systemService).hideSoftInputFromWindow(getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * An existing dialog is reused with a new message; the activity argument matters only when a
     * dialog is created.
     */
    public final void showLoading(Activity activity, String message) {
        if (loadingDialog == null) {
            loadingDialog = new ApplicationHolder(activity);
        }
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
        ActivityUtils.showDialog(loadingDialog);
    }

    public final void dismissLoadingDialog() {
        // Clearing the field makes the next showLoading create a new dialog.
        ActivityUtils.dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    /**
     * Each call creates a fresh handler with type 8; if creation throws REvent, loginHandler keeps
     * whatever an earlier call stored, and the request goes ahead only if that is non-null.
     */
    public final void submitLogin(String phone) {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        showLoading(this, "");
        try {
            loginHandler = LoginHandler.Factory.create(this,8);
        } catch (REvent re) {
            re.printStackTrace();
        }
        if(loginHandler != null){
            // The request bundle carries the stripped phone number under one decoded key and a
            // decoded constant under another.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), phone);
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            if (loginHandler != null) {
                loginHandler.requestCode(bundle, new LoginListener() {
                    @Override
                    public void onLoginSuccess(DownloadData userInfo) {
                        setLoginInProgress(LoginActivity.this, false);
                        hideLoading(LoginActivity.this);
                       // On success the login button is enabled and marked selected, so the user
                       // can submit the received code.
                       onLoginFinished(LoginActivity.this);
                    }

                    @Override
                    public void onLoginFailed(int code, String message) {
                        setLoginInProgress(LoginActivity.this, false);
                        hideLoading(LoginActivity.this);
                       resetLoginUi(LoginActivity.this);
                        // Codes 40022 and 20002 share one message, 40023 shows two toasts in a
                        // row, and any other code shows a generic toast.
                        if (code != 40022 && code != 20002) {
                            if (code == 40023) {
                                ToastUtil.show(StringDecoder.decode(""));
                                ToastUtil.show(StringDecoder.decode(""));
                            } else {
                                ToastUtil.show(StringDecoder.decode(""));
                            }
                        } else {
                            ToastUtil.show(StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onPreLogin(int i) {
                    }

                    @Override
                    public void onPrePrepare(int i) {
                    }

                    @Override
                    public void onPrepareFinish() {
                       // Clearing the guard here lets a new request start before onLoginSuccess or
                       // onLoginFailed arrives.
                       setLoginInProgress(LoginActivity.this, false);
                    }
                });
            }
        } else {
            // When no handler exists, the guard and the loading dialog are undone so the user can
            // try again.
            setLoginInProgress(this, false);
            hideLoading(this);
        }
    }

    // 开启状态栏
    @Override
    public void setupSystemBar() {
        // ImmersionBar sets fitsSystemWindows to keep content out from under the status bar and
        // paints the status bar black.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(org.hulk.mediation.ssp.R.color.black);
        statusBar.init();
    }

    public final void clearPending() {
    }

    /**
     * Returns false for an empty name and when the package manager throws NameNotFoundException;
     * otherwise it returns true when package info comes back.
     */
    public final boolean isPackageInstalled (String packageName) {
        boolean installed ;
        if(TextUtils.isEmpty(packageName)){
            installed=false;
        }else {
            try {
              PackageInfo  packageInfo = getPackageManager().getPackageInfo(packageName, 0);
              if(packageInfo !=null){
                  installed=true;
              }else {
                  installed=false;
              }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installed=false;
            }

        }
        return installed;
    }

    /**
     * Here selected is set together with enabled, the reverse of the get-code button's convention.
     */
    public final void enableLoginButton() {
        if (loginButton != null) {
            loginButton.setSelected(true);
        }
        if (loginButton != null) {
            loginButton.setEnabled(true);
        }
    }

    public final void initOneClickLogin(){
        // Runs only when one-click login is available; otherwise the screen stays on the
        // phone-and-code form.
        if (VoidResult.INSTANCE.isOneClickLoginAvailable()) {
            VoidResult.INSTANCE.startOneClickLogin(this, new AppResources() {
                @Override
                public void onFailed(Integer i, String str) {
                    hideLoading(LoginActivity.this);
                }

                @Override
                public void onSuccess(DownloadData userInfo) {
                    hideLoading(LoginActivity.this);
                    DownloadData currentUserInfo = UserStore.load(LoginActivity.this);
                    // The listener gets state 1 only when the stored user has a non-empty userId,
                    // but MainActivity opens either way.
                    if (currentUserInfo != null && !TextUtils.isEmpty(currentUserInfo.userId)) {
                        if(ResourceLoader.listener() != null){
                            ResourceLoader.listener().onLoginStateChanged(1);
                        }
                    }
                    MainActivity.Companion.start$default(MainActivity.Companion, LoginActivity.this, false, 2, null);
                    finish();
                }

                @Override
                public void onStart() {
                    // onStart shows the loading dialog, and both onSuccess and onFailed hide it.
                    showLoadingFor(LoginActivity.this, LoginActivity.this, "");
                }
            });
        }

    }

    public final void applyTitleGradient(TextView view) {
        // The gradient runs from x=0 to text size times character count; at 20 px and 5 characters
        // it ends at 100 px, and CLAMP repeats the end colours beyond that.
        LinearGradient shader = new LinearGradient(0, 0, view.getPaint().getTextSize() * view.getText().length(), 0, Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Shader.TileMode.CLAMP);
        TextPaint paint = view.getPaint();
        paint.setShader(shader);
        view.invalidate();
    }
}
