/*
 * Builds a menu screen of eight image buttons, each given a throttled click handler through
 * ClickDebounce. The back button finishes the activity, the info button passes the activity to the
 * router's route call, and the about button opens ThirdPage. The remaining five ask the router for
 * a URL built from this activity and open it with PageLauncher. Status bar setup runs before any
 * handler is attached, and Companion.start launches the screen.
 */
package ad.flow.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.ClickDebounce;
import app.ui.base.StatusBar;

import app.ui.base.BaseBindingActivity;
import app.ui.LinkRouter;
import app.ui.binding.AboutUsBinding;

public final class MenuActivity extends BaseBindingActivity<AboutUsBinding> {
    public static final Companion Companion = new Companion(null);

    @Override
    public void onBindingCreated(
        AboutUsBinding binding,
    Bundle savedInstanceState) {
        // The status bar is set up twice, once with the activity and once with the inflated
        // binding, before any button is wired.
        StatusBar.setup(this);
        StatusBar.setup(binding);

        ImageView backButton = binding.back;
        // Every handler has one shape: invoke casts its untyped argument to View, calls a named
        // method and returns Unit.INSTANCE because Function1 must yield a value. An argument that
        // is not a View would throw ClassCastException.
        ClickDebounce.setThrottledClick(backButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.finishOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void finishOnClick(View view) {
                    // MenuActivity.this is required because plain this inside the anonymous
                    // Function1 names the handler, not the activity.
                    MenuActivity.this.finish();
            }
        }, 1, null);

        ImageView infoButton = binding.infoAndPolicy;
        ClickDebounce.setThrottledClick(infoButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.routeOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void routeOnClick(View view) {
                    // The router is fetched through get() on each click rather than once at setup,
                    // so every tap uses whatever instance that call returns at that moment.
                    LinkRouter.router.get().route(MenuActivity.this);
            }
        }, 1, null);

        ImageView personalInfoButton = binding.personalInfoManifest;
        ClickDebounce.setThrottledClick(personalInfoButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.openPersonalInfoOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void openPersonalInfoOnClick(View view) {
                // The URL is requested with the activity as context and handed straight to
                // PageLauncher; the third sharing, terms, privacy and feedback buttons below
                // follow the same pattern.
                PageLauncher.companion.start(MenuActivity.this, LinkRouter.router.get().personalInfoUrl(MenuActivity.this));
            }
        }, 1, null);

        ImageView thirdSharingButton = binding.thirdSharing;
        ClickDebounce.setThrottledClick(thirdSharingButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.openThirdSharingOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void openThirdSharingOnClick(View view) {
                    PageLauncher.companion.start(MenuActivity.this, LinkRouter.router.get().thirdSharingUrl(MenuActivity.this));
            }
        }, 1, null);

        ImageView aboutUsButton = binding.aboutUs;
        ClickDebounce.setThrottledClick(aboutUsButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.openAboutOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void openAboutOnClick(View view) {
                    // Unlike its neighbours, the about button opens ThirdPage directly and asks
                    // the router for nothing.
                    ThirdPage.companion.start(MenuActivity.this);
            }
        }, 1, null);

        ImageView termsButton = binding.termsService;
        ClickDebounce.setThrottledClick(termsButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.openTermsOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void openTermsOnClick(View view) {
                PageLauncher.companion.start(MenuActivity.this, LinkRouter.router.get().termsUrl(MenuActivity.this));
            }
        }, 1, null);

        ImageView privacyButton = binding.privacyPolicy;
        ClickDebounce.setThrottledClick(privacyButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.openPrivacyOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void openPrivacyOnClick(View view) {
                PageLauncher.companion.start(MenuActivity.this, LinkRouter.router.get().privacyUrl(MenuActivity.this));
            }
        }, 1, null);

        ImageView feedbackButton = binding.feedback;
        ClickDebounce.setThrottledClick(feedbackButton, 0L, new Function1() {
            @Override
            public Object invoke(Object view) {
                this.openFeedbackOnClick(((View)view));
                return Unit.INSTANCE;
            }

            public final void openFeedbackOnClick(View view) {
                PageLauncher.companion.start(MenuActivity.this, LinkRouter.router.get().feedbackUrl(MenuActivity.this));
            }
        }, 1, null);
    }

    @Override  // app.ui.base.BaseBindingActivity
    public AboutUsBinding inflateBinding(LayoutInflater inflater) {
        return AboutUsBinding.inflate(inflater);
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bare explicit intent sets no flags, so the caller should pass an Activity context;
         * starting from any other context needs a new-task flag that this call does not add.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, MenuActivity.class));
        }
    }

}
