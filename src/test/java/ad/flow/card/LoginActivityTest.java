/*
 * Drives LoginActivity through phone-and-code sign-in, bad input, a WeChat attempt and one-click
 * carrier sign-in, then checks the next started activity, whether the screen is finishing, toasts,
 * and fields the activity exposes. The test object itself subscribes to the default EventBus for
 * each test and records every TaskViewModel.Event code, so a test can check which events a flow
 * posted. Helpers click through the UI and then drain the main looper, because the activity's
 * results are posted there and assertions must run after them.
 */
package ad.flow.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.filter.camera.lite.R;
import com.photo.edit.free.CameraApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.core.util.event.TaskViewModel;
import auth.sdk.core.api.handler.LoginHandler;
import auth.sdk.core.api.store.UserStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class, shadows = HiddenColorShadow.class)
public class LoginActivityTest {
    /**
     * JUnit makes a new test object per test, so this list starts empty in every test.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaskViewModel.Event<?> event) {
        events.add(event.getCode());
    }

    @Before
    public void register() {
        // Registered before any activity opens, so events posted during setup are caught;
        // unregistering afterwards stops this object hearing later tests on the shared default
        // bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private LoginActivity open() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(LoginActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Agreement ticked and a code sent for the number, as sendVerificationCode does once the number passes. */
    private static void agreeAndSendCode(LoginActivity activity) {
        activity.findViewById(R.id.iv_agree).performClick();
        // A valid 11-digit number; the code it sends is read back later with
        // LoginHandler.lastSentCode.
        activity.submitLogin("13800138000");
        idle();
    }

    private static void enterCodeAndLogin(LoginActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.input_code)).setText(code);
        activity.findViewById(R.id.login_btn).performClick();
        idle();
    }

    @Test
    public void phoneAndSmsCodeSignInAndOpenMain() {
        LoginActivity activity = open();
        agreeAndSendCode(activity);
        enterCodeAndLogin(activity, LoginHandler.lastSentCode());

        // Success means MainActivity starts, this screen finishes, exactly one event with code 10
        // is posted and a user is stored.
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(List.of(10), events);
        assertNotNull(UserStore.load(activity));
    }

    @Test
    public void emptyCodeShowsMessageAndDoesNotSignIn() {
        LoginActivity activity = open();
        agreeAndSendCode(activity);
        ShadowToast.reset();
        enterCodeAndLogin(activity, "");

        assertNotNull(ShadowToast.getLatestToast());
        assertNull(activity.loadingDialog);
        // The sent code is still held, so the empty input was turned away before any sign-in
        // attempt.
        assertNotNull(LoginHandler.lastSentCode());
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortPhoneNumberShowsMessageAndSendsNoCode() {
        LoginActivity activity = open();
        activity.findViewById(R.id.iv_agree).performClick();
        ((EditText) activity.findViewById(R.id.input_phone)).setText("138");
        activity.sendVerificationCode();
        idle();

        assertNotNull(ShadowToast.getLatestToast());
        // No handler was made, so no code was sent for the three-digit number.
        assertNull(activity.loginHandler);
    }

    @Test
    public void refusedCodeClearsInputAndStays() {
        LoginActivity activity = open();
        agreeAndSendCode(activity);
        // Any value unequal to the sent code: if the code is 1 this gives 2, otherwise 1.
        String wrong = "1".equals(LoginHandler.lastSentCode()) ? "2" : "1";
        enterCodeAndLogin(activity, wrong);

        assertEquals("", ((EditText) activity.findViewById(R.id.input_code)).getText().toString());
        assertNull(activity.loadingDialog);
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
        // A refused code posts no event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void weChatWithoutTheAppShowsMessageAndStays() {
        // WeChat's package name is a hidden string ("" here), so the app counts WeChat as not installed
        LoginActivity activity = open();
        activity.findViewById(R.id.iv_agree).performClick();
        ShadowToast.reset();
        activity.findViewById(R.id.tv_we_chat_login).performClick();
        idle();

        assertNotNull(ShadowToast.getLatestToast());
        assertNull(activity.wechatLogin);
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oneClickSignInOpensMainWhenCarrierIsReady() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // SIM and data state are set before the activity opens, so the one-click path finds the
        // carrier ready with no click; idle lets its posted result start MainActivity.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
        LoginActivity activity = open();
        idle();

        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
